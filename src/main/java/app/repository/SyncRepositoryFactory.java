/*
 * Builds SyncRepository from five providers: the API service, local DPDatabase, session store, an
 * XmltvParser and the auth interceptor. Creating the factory stores the providers without
 * resolving them. Each get() call resolves all five in parameter order and passes them to the
 * static provide, which constructs a new SyncRepository. Its parameter order differs from the
 * other factories here, starting with the API service and ending with the interceptor, so it must
 * follow the SyncRepository constructor rather than its neighbours.
 */
package app.repository;

import com.welbera.dataprovider.local.DPDatabase;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.SessionStore;
import app.session.XmltvParser;

public final class SyncRepositoryFactory implements dagger.internal.Factory<SyncRepository> {
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  /**
   * Supplies the XmltvParser that SyncRepository receives alongside the database and API service.
   */
  private final javax.inject.Provider<XmltvParser> xmltvParserProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  public SyncRepositoryFactory(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<XmltvParser> xmltvParserProvider, javax.inject.Provider<AuthInterceptor> authInterceptorProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.xmltvParserProvider = xmltvParserProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  public static SyncRepositoryFactory create(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<XmltvParser> xmltvParserProvider, javax.inject.Provider<AuthInterceptor> authInterceptorProvider) {
    return new SyncRepositoryFactory(apiServiceProvider, databaseProvider, sessionStoreProvider, xmltvParserProvider, authInterceptorProvider);
  }

  public static SyncRepository provide(ApiService apiService, DPDatabase dPDatabase,
      SessionStore sessionStore, XmltvParser xmltvParser, AuthInterceptor authInterceptor) {
    return new SyncRepository(apiService, dPDatabase, sessionStore, xmltvParser, authInterceptor);
  }

  @Override
  public SyncRepository get() {
    // Left-to-right evaluation resolves the API service first and the interceptor last; a throwing
    // provider stops the remaining lookups.
    return provide(apiServiceProvider.get(), databaseProvider.get(), sessionStoreProvider.get(), xmltvParserProvider.get(), authInterceptorProvider.get());
  }
}
