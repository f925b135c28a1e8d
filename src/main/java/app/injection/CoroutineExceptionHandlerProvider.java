package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler binding with no dependencies; one factory instance is reused.
 */
public final class CoroutineExceptionHandlerProvider implements Factory<CoroutineExceptionHandler> {
  @Override
  public CoroutineExceptionHandler get() {
    // The factory is shared, but each get() builds a new CrashReportingHandler.
    return provideCoroutineExceptionHandler();
  }

  public static CoroutineExceptionHandlerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineExceptionHandler provideCoroutineExceptionHandler() {
    // A null handler from the module throws here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineExceptionHandler());
  }

  private static final class InstanceHolder {
    private static final CoroutineExceptionHandlerProvider INSTANCE = new CoroutineExceptionHandlerProvider();
  }
}
