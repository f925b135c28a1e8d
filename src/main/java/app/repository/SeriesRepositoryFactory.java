package app.repository;

import app.dao.SeriesDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for SeriesRepository, built from the session store, the auth interceptor and the series
 * DAO.
 */
public final class SeriesRepositoryFactory implements dagger.internal.Factory<SeriesRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<SeriesDao> thirdProvider;

  public SeriesRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SeriesDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SeriesRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SeriesDao> thirdProvider) {
    return new SeriesRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SeriesRepository provide(SessionStore sessionStore, AuthInterceptor authInterceptor,
      SeriesDao seriesDao) {
    return new SeriesRepository(sessionStore, authInterceptor, seriesDao);
  }

  @Override
  public SeriesRepository get() {
    // Resolves all three providers on each call and returns a new SeriesRepository.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
