/*
 * Dagger factory that supplies the string list returned by AppModule.getAppSignatures for the
 * graph's Context, and throws if the module returns null.
 */
package app.injection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.List;

public final class StringListProvider implements Factory<List<String>> {
  private final Provider<Context> contextProvider;

  public StringListProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public List<String> get() {
    // The Context is fetched again on each call before the module is invoked, so no list is held
    // between calls.
    return provideStringList(contextProvider.get());
  }

  public static StringListProvider create(Provider<Context> contextProvider) {
    return new StringListProvider(contextProvider);
  }

  public static List<String> provideStringList(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getAppSignatures(context));
  }
}
