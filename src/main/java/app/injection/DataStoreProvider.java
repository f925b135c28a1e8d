package app.injection;

import android.content.Context;

import com.toddway.shelf.Shelf;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the data store from the Context; each get() calls the module again.
 */
public final class DataStoreProvider implements Factory<Shelf> {
  private final Provider<Context> contextProvider;

  public DataStoreProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Shelf get() {
    // The Context is fetched on every get(), so each call builds a new Shelf over the same
    // filesDir.
    return provideDataStore(contextProvider.get());
  }

  public static DataStoreProvider create(Provider<Context> contextProvider) {
    return new DataStoreProvider(contextProvider);
  }

  public static Shelf provideDataStore(Context context) {
    // A null data store from the module throws at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStore(context));
  }
}
