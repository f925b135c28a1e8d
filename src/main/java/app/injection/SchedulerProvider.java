package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import te.h0_2;

/**
 * Scheduler binding with no dependencies; one factory instance is reused.
 */
public final class SchedulerProvider implements Factory<h0_2> {
  @Override
  public h0_2 get() {
    return provideScheduler();
  }

  public static SchedulerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static h0_2 provideScheduler() {
    // A null scheduler from the module throws here.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideScheduler());
  }

  private static final class InstanceHolder {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();
  }
}
