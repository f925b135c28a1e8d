package app.injection;

import android.content.Context;

import app.session.Repository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the session Repository from the Context; this factory adds no scoping.
 */
public final class RepositoryProvider implements Factory<Repository> {
  private final Provider<Context> contextProvider;

  public RepositoryProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(contextProvider.get());
  }

  public static RepositoryProvider create(Provider<Context> contextProvider) {
    return new RepositoryProvider(contextProvider);
  }

  public static Repository provideRepository(Context context) {
    // checkNotNullFromProvides makes a null repository fail fast.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideDebugConfig(context));
  }
}
