package app.repository;

import app.dao.ProgramDao;

import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for ProgramRepository. It has the same dependency shape as the movie and series
 * factories, but uses the ProgramDao.
 */
public final class ProgramRepositoryFactory implements dagger.internal.Factory<ProgramRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<ProgramDao> thirdProvider;

  public ProgramRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<ProgramDao> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ProgramRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<ProgramDao> thirdProvider) {
    return new ProgramRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static ProgramRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, ProgramDao programDao) {
    return new ProgramRepository(sessionStore, authInterceptor, programDao);
  }

  @Override
  public ProgramRepository get() {
    // Resolves the session store, the interceptor and the DAO in order, and builds a new
    // repository on each call.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
