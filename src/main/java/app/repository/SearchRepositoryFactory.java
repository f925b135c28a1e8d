/*
 * Builds SearchRepository from a session store, an auth interceptor and a SearchDao, each held
 * behind a provider. Nothing is resolved when the factory is constructed. Each get() call queries
 * the three providers in parameter order and passes the values to the static provide, which
 * constructs a new SearchRepository.
 */
package app.repository;

import app.dao.SearchDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

public final class SearchRepositoryFactory implements dagger.internal.Factory<SearchRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<SearchDao> searchDaoProvider;

  public SearchRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SearchDao> searchDaoProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.searchDaoProvider = searchDaoProvider;
  }

  public static SearchRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SearchDao> searchDaoProvider) {
    return new SearchRepositoryFactory(sessionStoreProvider, authInterceptorProvider, searchDaoProvider);
  }

  /**
   * provide takes concrete instances, so callers can build a SearchRepository without any
   * providers; because the parameter types are distinct, a misordered call is a compile error.
   */
  public static SearchRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, SearchDao searchDao) {
    return new SearchRepository(sessionStore, authInterceptor, searchDao);
  }

  @Override
  public SearchRepository get() {
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), searchDaoProvider.get());
  }
}
