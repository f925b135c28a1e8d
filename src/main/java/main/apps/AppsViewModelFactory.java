/*
 * Builds AppsViewModel instances for Dagger from four providers: a remote repository, an app
 * repository, a favourite repository and a coroutine exception handler. The constructor and create
 * only store the providers, and nothing is fetched from them until get. get reads each provider
 * once and passes the four values, in that order, to newInstance, which calls the AppsViewModel
 * constructor directly.
 */
package main.apps;

import app.repository.AppRepository;
import app.repository.FavoriteRepository;
import app.repository.RemoteRepository;

import kotlinx.coroutines.CoroutineExceptionHandler;

import javax.inject.Provider;

public final class AppsViewModelFactory implements dagger.internal.Factory<AppsViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

  public AppsViewModelFactory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  public static AppsViewModelFactory create(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider, Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
    return new AppsViewModelFactory(remoteRepositoryProvider, appRepositoryProvider, favoriteRepositoryProvider, exceptionHandlerProvider);
  }

  /**
   * Static, so code that already holds the four values can build the view model without a factory
   * instance.
   */
  public static AppsViewModel newInstance(RemoteRepository remoteRepository, AppRepository appRepository,
      FavoriteRepository favoriteRepository, CoroutineExceptionHandler exceptionHandler) {
    return new AppsViewModel(remoteRepository, appRepository, favoriteRepository, exceptionHandler);
  }

  @Override
  public AppsViewModel get() {
    // Each call reads all four providers afresh, so whether two view models share a repository
    // depends on how those providers are scoped, not on this factory.
    return newInstance(remoteRepositoryProvider.get(), appRepositoryProvider.get(), favoriteRepositoryProvider.get(), exceptionHandlerProvider.get());
  }
}
