package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Scheduler binding with no dependencies; one factory instance is reused.
 */
public final class SchedulerProvider implements Factory<CoroutineExceptionHandler> {
  @Override
  public CoroutineExceptionHandler get() {
    return provideScheduler();
  }

  public static SchedulerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineExceptionHandler provideScheduler() {
    // A null scheduler from the module throws here.
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.provideCoroutineExceptionHandler());
  }

  private static final class InstanceHolder {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();
  }
}
