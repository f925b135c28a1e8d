package app.injection;

import android.content.Context;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the cache from the Context; each get() calls the module again.
 */
public final class CacheProvider implements Factory<Shelf> {
  private final Provider<Context> contextProvider;

  public CacheProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Shelf get() {
    return provideCache(contextProvider.get());
  }

  public static CacheProvider create(Provider<Context> contextProvider) {
    return new CacheProvider(contextProvider);
  }

  public static Shelf provideCache(Context context) {
    // A null cache from the module throws at this point.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideDataStore(context));
  }
}
