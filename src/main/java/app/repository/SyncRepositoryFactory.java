package app.repository;

import com.welbera.dataprovider.local.DPDatabase;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.SessionStore;
import app.session.XmltvParser;

/**
 * Factory for SyncRepository. It combines the API service, the database, the session store, the
 * XMLTV parser and the auth interceptor.
 */
public final class SyncRepositoryFactory implements dagger.internal.Factory<SyncRepository> {
  private final javax.inject.Provider<ApiService> firstProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  private final javax.inject.Provider<SessionStore> secondProvider;

  private final javax.inject.Provider<XmltvParser> thirdProvider;

  private final javax.inject.Provider<AuthInterceptor> fourthProvider;

  public SyncRepositoryFactory(javax.inject.Provider<ApiService> firstProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<SessionStore> secondProvider,
      javax.inject.Provider<XmltvParser> thirdProvider, javax.inject.Provider<AuthInterceptor> fourthProvider) {
    this.firstProvider = firstProvider;
    this.databaseProvider = databaseProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public static SyncRepositoryFactory create(javax.inject.Provider<ApiService> firstProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<SessionStore> secondProvider,
      javax.inject.Provider<XmltvParser> thirdProvider, javax.inject.Provider<AuthInterceptor> fourthProvider) {
    return new SyncRepositoryFactory(firstProvider, databaseProvider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The parameter order here (API, database, session, parser, interceptor) differs from the other
   * repository factories. It must match the SyncRepository constructor.
   */
  public static SyncRepository provide(ApiService apiService, DPDatabase dPDatabase,
      SessionStore sessionStore, XmltvParser xmltvParser, AuthInterceptor authInterceptor) {
    return new SyncRepository(apiService, dPDatabase, sessionStore, xmltvParser, authInterceptor);
  }

  @Override
  public SyncRepository get() {
    // The database provider is read second, before the session store. This follows the constructor
    // order rather than the numbering of the field names.
    return provide(firstProvider.get(), databaseProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }
}
