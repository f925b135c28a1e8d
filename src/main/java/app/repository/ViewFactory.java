package app.repository;

import app.dao.SeriesDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for SeriesRepository, built from the session store, the auth interceptor and the series
 * DAO.
 */
public final class ViewFactory implements db.d_2<SeriesRepository> {
  private final ub.a_2<SessionStore> firstProvider;

  private final ub.a_2<AuthInterceptor> secondProvider;

  private final ub.a_2<SeriesDao> thirdProvider;

  public ViewFactory(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SeriesDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ViewFactory create(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SeriesDao> thirdProvider) {
    return new ViewFactory(firstProvider, secondProvider, thirdProvider);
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
