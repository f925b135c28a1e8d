package di.factories;

import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import te.h0_2;

/**
 * Builds a Manager from the remote repository and the scheduler bound by SchedulerProvider.
 */
public final class ManagerProvider implements Factory<Manager> {
  private final Provider<RemoteRepository> sourceProvider;

  private final Provider<h0_2> schedulerProvider;

  public ManagerProvider(Provider<RemoteRepository> sourceProvider,
      Provider<h0_2> schedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Manager get() {
    // The source and the scheduler are resolved on every call; any scoping comes from the bindings
    // themselves.
    return provideManager(sourceProvider.get(), schedulerProvider.get());
  }

  public static ManagerProvider create(Provider<RemoteRepository> sourceProvider,
      Provider<h0_2> schedulerProvider) {
    return new ManagerProvider(sourceProvider, schedulerProvider);
  }

  public static Manager provideManager(RemoteRepository source,
      h0_2 scheduler) {
    // Constructor order is source first, then scheduler.
    return new Manager(source, scheduler);
  }
}
