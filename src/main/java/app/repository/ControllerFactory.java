package app.repository;

import app.dao.MovieDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for MovieRepository. It takes the session store, the auth interceptor and the movie DAO,
 * in that order.
 */
public final class ControllerFactory implements db.d_2<MovieRepository> {
  private final ub.a_2<SessionStore> firstProvider;

  private final ub.a_2<AuthInterceptor> secondProvider;

  private final ub.a_2<MovieDao> thirdProvider;

  public ControllerFactory(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<MovieDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ControllerFactory create(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<MovieDao> thirdProvider) {
    return new ControllerFactory(firstProvider, secondProvider, thirdProvider);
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
