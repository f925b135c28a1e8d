package app.injection;

import android.content.Context;

import ab.g_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the cache from the Context; each get() calls the module again.
 */
public final class CacheProvider implements Factory<g_2> {
  private final Provider<Context> contextProvider;

  public CacheProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public g_2 get() {
    return provideCache(contextProvider.get());
  }

  public static CacheProvider create(Provider<Context> contextProvider) {
    return new CacheProvider(contextProvider);
  }

  public static g_2 provideCache(Context context) {
    // A null cache from the module throws at this point.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideCache(context));
  }
}
