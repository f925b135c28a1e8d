package app.repository;

import app.dao.SearchDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for SearchRepository, built from the session store, the auth interceptor and the search
 * DAO.
 */
public final class SearchRepositoryFactory implements dagger.internal.Factory<SearchRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<SearchDao> thirdProvider;

  public SearchRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SearchDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static SearchRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SearchDao> thirdProvider) {
    return new SearchRepositoryFactory(firstProvider, secondProvider, thirdProvider);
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
