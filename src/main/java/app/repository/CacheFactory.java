package app.repository;

import app.dao.SearchDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for SearchRepository, built from the session store, the auth interceptor and the search
 * DAO.
 */
public final class CacheFactory implements db.d_2<SearchRepository> {
  private final ub.a_2<SessionStore> firstProvider;

  private final ub.a_2<AuthInterceptor> secondProvider;

  private final ub.a_2<SearchDao> thirdProvider;

  public CacheFactory(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SearchDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CacheFactory create(ub.a_2<SessionStore> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SearchDao> thirdProvider) {
    return new CacheFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SearchRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, SearchDao searchDao) {
    return new SearchRepository(sessionStore, authInterceptor, searchDao);
  }

  @Override
  public SearchRepository get() {
    // Resolves all three providers on each call and returns a new SearchRepository.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
