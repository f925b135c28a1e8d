/*
 * Dagger factory that yields the Application by passing the graph's Context to
 * AppModule.getApplication.
 */
package app.injection;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationProvider implements Factory<Application> {
  private final Provider<Context> contextProvider;

  public ApplicationProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Application get() {
    // The Context provider is asked again on every call, so whether each call sees the same
    // Context depends on that provider and its scope.
    return provideApplication(contextProvider.get());
  }

  public static ApplicationProvider create(Provider<Context> contextProvider) {
    return new ApplicationProvider(contextProvider);
  }

  public static Application provideApplication(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getApplication(context));
  }
}
