package app.repository;

import app.dao.MovieDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for MovieRepository. It takes the session store, the auth interceptor and the movie DAO,
 * in that order.
 */
public final class MovieRepositoryFactory implements dagger.internal.Factory<MovieRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<MovieDao> thirdProvider;

  public MovieRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<MovieDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static MovieRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<MovieDao> thirdProvider) {
    return new MovieRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static MovieRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, MovieDao movieDao) {
    return new MovieRepository(sessionStore, authInterceptor, movieDao);
  }

  @Override
  public MovieRepository get() {
    // Each call resolves all three providers and returns a new MovieRepository. Any caching has to
    // come from the caller.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
