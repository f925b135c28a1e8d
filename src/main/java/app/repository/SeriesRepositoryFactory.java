/*
 * Builds SeriesRepository from providers for a session store, an auth interceptor and a SeriesDao.
 * The constructor and create only store the providers. Each time get() is called, it resolves them
 * in that order and passes the results to provide, which returns a new SeriesRepository.
 */
package app.repository;

import app.dao.SeriesDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

public final class SeriesRepositoryFactory implements dagger.internal.Factory<SeriesRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<SeriesDao> seriesDaoProvider;

  public SeriesRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SeriesDao> seriesDaoProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.seriesDaoProvider = seriesDaoProvider;
  }

  public static SeriesRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SeriesDao> seriesDaoProvider) {
    return new SeriesRepositoryFactory(sessionStoreProvider, authInterceptorProvider, seriesDaoProvider);
  }

  /**
   * Static entry point that takes ready instances; parameter order mirrors the SeriesRepository
   * constructor, and because all three types differ, a swapped call does not compile.
   */
  public static SeriesRepository provide(SessionStore sessionStore, AuthInterceptor authInterceptor,
      SeriesDao seriesDao) {
    return new SeriesRepository(sessionStore, authInterceptor, seriesDao);
  }

  @Override
  public SeriesRepository get() {
    // If an earlier provider throws, the later ones are never queried, since arguments are
    // evaluated left to right.
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), seriesDaoProvider.get());
  }
}
