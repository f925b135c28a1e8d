/*
 * Dagger factory that builds a Config by handing a string list from the graph to
 * AppModule.createHeaders, and throws if null comes back.
 */
package app.injection;

import app.config.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class ConfigListProvider implements Factory<Config> {
  private final Provider<List<String>> listProvider;

  public ConfigListProvider(Provider<List<String>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public Config get() {
    // The list is fetched from its provider on each call, so every get builds a new Config from
    // whatever list that provider returns.
    return provideConfigList(listProvider.get());
  }

  public static ConfigListProvider create(Provider<List<String>> listProvider) {
    return new ConfigListProvider(listProvider);
  }

  public static Config provideConfigList(List<String> list) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createHeaders(list));
  }
}
