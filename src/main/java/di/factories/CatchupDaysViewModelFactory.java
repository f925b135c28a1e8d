package di.factories;

import app.repository.RemoteRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Builds a CatchupDaysViewModel from the remote repository and the coroutine exception handler bound by
 * CoroutineExceptionHandlerProvider.
 */
public final class CatchupDaysViewModelFactory implements Factory<CatchupDaysViewModel> {
  /**
   * In the app component both providers are double-checked, so every view model built here shares
   * one repository and one handler.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

  public CatchupDaysViewModelFactory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  /**
   * Each call returns a new view model. The factory keeps no instance.
   */
  @Override
  public CatchupDaysViewModel get() {
    // The repository and the handler are resolved on every call; any scoping comes from the
    // bindings themselves.
    return provideCatchupDaysViewModel(remoteRepositoryProvider.get(), exceptionHandlerProvider.get());
  }

  /**
   * The component binds create(...)::get into its view model map under CatchupDaysViewModel.
   */
  public static CatchupDaysViewModelFactory create(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
    return new CatchupDaysViewModelFactory(remoteRepositoryProvider, exceptionHandlerProvider);
  }

  public static CatchupDaysViewModel provideCatchupDaysViewModel(RemoteRepository remoteRepository,
      CoroutineExceptionHandler exceptionHandler) {
    // Constructor order is the repository first, then the exception handler.
    return new CatchupDaysViewModel(remoteRepository, exceptionHandler);
  }
}
