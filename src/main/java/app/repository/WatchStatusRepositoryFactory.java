/*
 * Builds WatchStatusRepository from a MovieStatusDao provider and a SeriesStatusDao provider. Both
 * are stored at construction and resolved only inside get(), the movie DAO first and then the
 * series DAO, with each call returning a new repository.
 */
package app.repository;

import app.dao.MovieStatusDao;
import app.dao.SeriesStatusDao;

public final class WatchStatusRepositoryFactory implements dagger.internal.Factory<WatchStatusRepository> {
  private final javax.inject.Provider<MovieStatusDao> movieStatusDaoProvider;

  private final javax.inject.Provider<SeriesStatusDao> seriesStatusDaoProvider;

  public WatchStatusRepositoryFactory(javax.inject.Provider<MovieStatusDao> movieStatusDaoProvider,
      javax.inject.Provider<SeriesStatusDao> seriesStatusDaoProvider) {
    this.movieStatusDaoProvider = movieStatusDaoProvider;
    this.seriesStatusDaoProvider = seriesStatusDaoProvider;
  }

  public static WatchStatusRepositoryFactory create(javax.inject.Provider<MovieStatusDao> movieStatusDaoProvider,
      javax.inject.Provider<SeriesStatusDao> seriesStatusDaoProvider) {
    return new WatchStatusRepositoryFactory(movieStatusDaoProvider, seriesStatusDaoProvider);
  }

  /**
   * The two DAO parameters have different types, so the compiler rejects a swapped call rather
   * than letting movie and series status data be mixed up.
   */
  public static WatchStatusRepository provide(MovieStatusDao movieStatusDao,
      SeriesStatusDao seriesStatusDao) {
    return new WatchStatusRepository(movieStatusDao, seriesStatusDao);
  }

  @Override
  public WatchStatusRepository get() {
    return provide(movieStatusDaoProvider.get(), seriesStatusDaoProvider.get());
  }
}
