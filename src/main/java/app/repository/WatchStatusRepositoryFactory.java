package app.repository;

import app.dao.MovieStatusDao;
import app.dao.SeriesStatusDao;

/**
 * Factory for WatchStatusRepository, combining the movie and series status DAOs. It creates a new
 * repository on each get().
 */
public final class WatchStatusRepositoryFactory implements dagger.internal.Factory<WatchStatusRepository> {
  private final javax.inject.Provider<MovieStatusDao> firstProvider;

  private final javax.inject.Provider<SeriesStatusDao> secondProvider;

  public WatchStatusRepositoryFactory(javax.inject.Provider<MovieStatusDao> firstProvider,
      javax.inject.Provider<SeriesStatusDao> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static WatchStatusRepositoryFactory create(javax.inject.Provider<MovieStatusDao> firstProvider,
      javax.inject.Provider<SeriesStatusDao> secondProvider) {
    return new WatchStatusRepositoryFactory(firstProvider, secondProvider);
  }

  public static WatchStatusRepository provide(MovieStatusDao movieStatusDao,
      SeriesStatusDao seriesStatusDao) {
    return new WatchStatusRepository(movieStatusDao, seriesStatusDao);
  }

  @Override
  public WatchStatusRepository get() {
    // The movie DAO provider is resolved before the series DAO provider.
    return provide(firstProvider.get(), secondProvider.get());
  }
}
