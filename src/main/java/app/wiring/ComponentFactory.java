package app.wiring;

import kotlinx.coroutines.CoroutineExceptionHandler;

import app.repository.FavoriteRepository;
import app.repository.RemoteRepository;

import javax.inject.Provider;

/**
 * Factory for ThemesViewModel. Holds five providers and resolves all of them on every get(), so
 * each call yields a fresh view model.
 */
public final class ComponentFactory implements dagger.internal.Factory<ThemesViewModel> {
  private final Provider<RemoteRepository> firstProvider;

  private final Provider<app.repository.AppRepository> secondProvider;

  private final Provider<app.core.Settings> thirdProvider;

  private final Provider<FavoriteRepository> fourthProvider;

  private final Provider<CoroutineExceptionHandler> fifthProvider;

  public ComponentFactory(Provider<RemoteRepository> firstProvider,
      Provider<app.repository.AppRepository> secondProvider,
      Provider<app.core.Settings> thirdProvider,
      Provider<FavoriteRepository> fourthProvider,
      Provider<CoroutineExceptionHandler> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static ComponentFactory create(Provider<RemoteRepository> firstProvider,
      Provider<app.repository.AppRepository> secondProvider,
      Provider<app.core.Settings> thirdProvider,
      Provider<FavoriteRepository> fourthProvider,
      Provider<CoroutineExceptionHandler> fifthProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies. The argument order must match the
   * ThemesViewModel constructor, because swapping two parameters of the same type would compile
   * but wire them wrongly.
   */
  public static ThemesViewModel provide(RemoteRepository remoteRepository,
      app.repository.AppRepository appRepository, app.core.Settings settings,
      FavoriteRepository favoriteRepository, CoroutineExceptionHandler coroutineDispatcherHandler) {
    return new ThemesViewModel(remoteRepository, appRepository, settings, favoriteRepository, coroutineDispatcherHandler);
  }

  @Override
  public ThemesViewModel get() {
    // All five providers are called in declaration order. If any one of them throws, no view model
    // is built.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
