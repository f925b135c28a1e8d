package app.wiring;

import coroutines.CoroutineDispatcherHandler;

import app.repository.FavoriteRepository;
import app.repository.RemoteRepository;

import javax.inject.Provider;

/**
 * Factory for ThemesViewModel. Holds five providers and resolves all of them on every get(), so
 * each call yields a fresh view model.
 */
public final class ComponentFactory implements dagger.internal.Factory<ThemesViewModel> {
  private final a_2<RemoteRepository> firstProvider;

  private final a_2<app.repository.AppRepository> secondProvider;

  private final a_2<app.core.Settings> thirdProvider;

  private final a_2<FavoriteRepository> fourthProvider;

  private final a_2<CoroutineDispatcherHandler> fifthProvider;

  public ComponentFactory(a_2<RemoteRepository> firstProvider,
      a_2<app.repository.AppRepository> secondProvider,
      a_2<app.core.Settings> thirdProvider,
      a_2<FavoriteRepository> fourthProvider,
      a_2<CoroutineDispatcherHandler> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static ComponentFactory create(a_2<RemoteRepository> firstProvider,
      a_2<app.repository.AppRepository> secondProvider,
      a_2<app.core.Settings> thirdProvider,
      a_2<FavoriteRepository> fourthProvider,
      a_2<CoroutineDispatcherHandler> fifthProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * Static entry point that takes already-resolved dependencies. The argument order must match the
   * ThemesViewModel constructor, because swapping two parameters of the same type would compile
   * but wire them wrongly.
   */
  public static ThemesViewModel provide(RemoteRepository remoteRepository,
      app.repository.AppRepository appRepository, app.core.Settings settings,
      FavoriteRepository favoriteRepository, CoroutineDispatcherHandler coroutineDispatcherHandler) {
    return new ThemesViewModel(remoteRepository, appRepository, settings, favoriteRepository, coroutineDispatcherHandler);
  }

  @Override
  public ThemesViewModel get() {
    // All five providers are called in declaration order. If any one of them throws, no view model
    // is built.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }
}
