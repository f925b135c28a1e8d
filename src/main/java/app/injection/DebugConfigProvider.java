package app.injection;

import android.content.Context;

import app.session.DebugConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the debug config from the Context; this factory adds no scoping.
 */
public final class DebugConfigProvider implements Factory<DebugConfig> {
  private final Provider<Context> contextProvider;

  public DebugConfigProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DebugConfig get() {
    // Each call sets the shared debug flag again from the debuggable bit. The returned object is
    // the same every time.
    return provideDebugConfig(contextProvider.get());
  }

  public static DebugConfigProvider create(Provider<Context> contextProvider) {
    return new DebugConfigProvider(contextProvider);
  }

  public static DebugConfig provideDebugConfig(Context context) {
    // checkNotNullFromProvides makes a null debug config fail fast.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDebugConfig(context));
  }
}
