/*
 * Dagger factory that takes the plugin from its provider on every get() and passes it to
 * AppModule.provideHttpClientBuilder. Each call returns the builder the module produces for that
 * plugin.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

/**
 * Builds an OkHttpClient.Builder from the BugsnagOkHttpPlugin binding, so OkHttpPluginProvider
 * must be bound first.
 */
public final class HttpClientBuilderProvider implements Factory<OkHttpClient.Builder> {
  private final Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> pluginProvider;

  public HttpClientBuilderProvider(Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> pluginProvider) {
    this.pluginProvider = pluginProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideHttpClientBuilder(pluginProvider.get());
  }

  public static HttpClientBuilderProvider create(Provider<com.bugsnag.android.okhttp.BugsnagOkHttpPlugin> pluginProvider) {
    return new HttpClientBuilderProvider(pluginProvider);
  }

  public static OkHttpClient.Builder provideHttpClientBuilder(com.bugsnag.android.okhttp.BugsnagOkHttpPlugin plugin) {
    // checkNotNullFromProvides throws when the module returns null, so null never reaches a
    // dependent binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpClientBuilder(plugin));
  }
}
