/*
 * Builds ProgramRepository from a session store, an auth interceptor and a ProgramDao, each held
 * behind a provider that is not resolved until get() runs. Every get() call queries the three
 * providers in parameter order and hands the results to the static provide, which constructs a new
 * ProgramRepository. ChannelRepositoryFactory in this package also takes a ProgramDao provider.
 */
package app.repository;

import app.dao.ProgramDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

public final class ProgramRepositoryFactory implements dagger.internal.Factory<ProgramRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<ProgramDao> programDaoProvider;

  public ProgramRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<ProgramDao> programDaoProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.programDaoProvider = programDaoProvider;
  }

  public static ProgramRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<ProgramDao> programDaoProvider) {
    return new ProgramRepositoryFactory(sessionStoreProvider, authInterceptorProvider, programDaoProvider);
  }

  /**
   * All argument types are distinct, so the compiler rejects a call that swaps sessionStore and
   * authInterceptor.
   */
  public static ProgramRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, ProgramDao programDao) {
    return new ProgramRepository(sessionStore, authInterceptor, programDao);
  }

  @Override
  public ProgramRepository get() {
    // Resolution follows the argument list: first the session store, then the interceptor, then
    // the DAO.
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), programDaoProvider.get());
  }
}
