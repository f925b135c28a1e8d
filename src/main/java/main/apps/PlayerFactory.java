package main.apps;

import app.repository.AppRepository;
import app.repository.FavoriteRepository;
import app.repository.RemoteRepository;

import kotlinx.coroutines.CoroutineExceptionHandler;

import javax.inject.Provider;

/**
 * Each get() builds a new AppsViewModel. All four providers are queried once per call, in
 * constructor-argument order.
 */
public final class PlayerFactory implements dagger.internal.Factory<AppsViewModel> {
  private final Provider<RemoteRepository> rendererProvider;

  private final Provider<AppRepository> streamProvider;

  private final Provider<FavoriteRepository> settingsProvider;

  private final Provider<CoroutineExceptionHandler> eventsProvider;

  public PlayerFactory(Provider<RemoteRepository> rendererProvider,
      Provider<AppRepository> streamProvider, Provider<FavoriteRepository> settingsProvider,
      Provider<CoroutineExceptionHandler> eventsProvider) {
    this.rendererProvider = rendererProvider;
    this.streamProvider = streamProvider;
    this.settingsProvider = settingsProvider;
    this.eventsProvider = eventsProvider;
  }

  public static PlayerFactory create(Provider<RemoteRepository> rendererProvider,
      Provider<AppRepository> streamProvider, Provider<FavoriteRepository> settingsProvider,
      Provider<CoroutineExceptionHandler> eventsProvider) {
    return new PlayerFactory(rendererProvider, streamProvider, settingsProvider, eventsProvider);
  }

  /**
   * Arguments go to the AppsViewModel constructor by position. The four types all differ, so a
   * reordered call fails to compile.
   */
  public static AppsViewModel newInstance(RemoteRepository renderer, AppRepository stream,
      FavoriteRepository settings, CoroutineExceptionHandler events) {
    return new AppsViewModel(renderer, stream, settings, events);
  }

  @Override
  public AppsViewModel get() {
    return newInstance(rendererProvider.get(), streamProvider.get(), settingsProvider.get(), eventsProvider.get());
  }
}
