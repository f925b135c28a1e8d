/*
 * Builds MovieRepository from three providers: the session store, the auth interceptor and a
 * MovieDao. The constructor and create only capture them; get() resolves each in that order and
 * passes the values to provide, which returns a new MovieRepository per call. The program, search
 * and series factories in this package follow the same three-provider shape and differ only in the
 * DAO type.
 */
package app.repository;

import app.dao.MovieDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

public final class MovieRepositoryFactory implements dagger.internal.Factory<MovieRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<MovieDao> movieDaoProvider;

  public MovieRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<MovieDao> movieDaoProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.movieDaoProvider = movieDaoProvider;
  }

  public static MovieRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<MovieDao> movieDaoProvider) {
    return new MovieRepositoryFactory(sessionStoreProvider, authInterceptorProvider, movieDaoProvider);
  }

  public static MovieRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, MovieDao movieDao) {
    return new MovieRepository(sessionStore, authInterceptor, movieDao);
  }

  @Override
  public MovieRepository get() {
    // Left-to-right argument evaluation means a failing session store provider stops the call
    // before the DAO provider is reached.
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), movieDaoProvider.get());
  }
}
