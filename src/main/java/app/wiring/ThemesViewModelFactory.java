/*
 * Supplies ThemesViewModel instances from five providers: the remote repository, the app
 * repository, the settings, the favourites repository and the coroutine exception handler. create
 * only wraps the providers in a new factory. get reads each provider once per call, in that order,
 * and hands the values to provide, which calls the view model's constructor. Nothing is kept
 * between calls, so each get yields a new view model, though the objects passed into it are
 * whatever the providers return.
 */
package app.wiring;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.repository.FavoriteRepository;
import app.repository.RemoteRepository;

import javax.inject.Provider;

/**
 * Implements the graph's Factory interface, so the graph calls get whenever it needs a
 * ThemesViewModel.
 */
public final class ThemesViewModelFactory implements dagger.internal.Factory<ThemesViewModel> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<app.repository.AppRepository> appRepositoryProvider;

  private final Provider<app.core.Settings> settingsProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<CoroutineExceptionHandler> coroutineExceptionHandlerProvider;

  public ThemesViewModelFactory(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<app.repository.AppRepository> appRepositoryProvider,
      Provider<app.core.Settings> settingsProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoroutineExceptionHandler> coroutineExceptionHandlerProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.coroutineExceptionHandlerProvider = coroutineExceptionHandlerProvider;
  }

  public static ThemesViewModelFactory create(Provider<RemoteRepository> remoteRepositoryProvider,
      Provider<app.repository.AppRepository> appRepositoryProvider,
      Provider<app.core.Settings> settingsProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<CoroutineExceptionHandler> coroutineExceptionHandlerProvider) {
    return new ThemesViewModelFactory(remoteRepositoryProvider, appRepositoryProvider, settingsProvider, favoriteRepositoryProvider, coroutineExceptionHandlerProvider);
  }

  /**
   * Parameter order mirrors the ThemesViewModel constructor; because the three repository types
   * differ, swapping them would not compile.
   */
  public static ThemesViewModel provide(RemoteRepository remoteRepository,
      app.repository.AppRepository appRepository, app.core.Settings settings,
      FavoriteRepository favoriteRepository, CoroutineExceptionHandler coroutineExceptionHandler) {
    return new ThemesViewModel(remoteRepository, appRepository, settings, favoriteRepository, coroutineExceptionHandler);
  }

  @Override
  public ThemesViewModel get() {
    // Calls the providers in the constructor's order, so a provider that builds its value lazily
    // does so here.
    return provide(remoteRepositoryProvider.get(), appRepositoryProvider.get(), settingsProvider.get(), favoriteRepositoryProvider.get(), coroutineExceptionHandlerProvider.get());
  }
}
