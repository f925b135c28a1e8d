package di.factories;

import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Builds a Manager from the remote repository and the coroutine exception handler bound by
 * CoroutineExceptionHandlerProvider.
 */
public final class ManagerProvider implements Factory<Manager> {
  private final Provider<RemoteRepository> sourceProvider;

  private final Provider<CoroutineExceptionHandler> schedulerProvider;

  public ManagerProvider(Provider<RemoteRepository> sourceProvider,
      Provider<CoroutineExceptionHandler> schedulerProvider) {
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
      Provider<CoroutineExceptionHandler> schedulerProvider) {
    return new ManagerProvider(sourceProvider, schedulerProvider);
  }

  public static Manager provideManager(RemoteRepository source,
      CoroutineExceptionHandler scheduler) {
    // Constructor order is source first, then scheduler.
    return new Manager(source, scheduler);
  }
}
