/*
 * Builds RemoteRepository from six providers: the session store, auth interceptor, API service,
 * local DPDatabase, AES cipher and a Gson instance. Constructing the factory, directly or through
 * create, only stores the providers. Each get() call resolves all six in parameter order and
 * forwards them to the static provide, which constructs a new RemoteRepository. Unlike the
 * DAO-only factories in this package, it draws on both the network layer and the local database.
 */
package app.repository;

import com.google.gson.Gson;
import com.welbera.dataprovider.local.DPDatabase;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.AesCipher;
import app.session.SessionStore;

public final class RemoteRepositoryFactory implements dagger.internal.Factory<RemoteRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  private final javax.inject.Provider<AesCipher> aesCipherProvider;

  /**
   * Supplies the Gson object handed to RemoteRepository; this factory does no JSON work itself.
   */
  private final javax.inject.Provider<Gson> gsonProvider;

  public RemoteRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<AesCipher> aesCipherProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.databaseProvider = databaseProvider;
    this.aesCipherProvider = aesCipherProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RemoteRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<AesCipher> aesCipherProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new RemoteRepositoryFactory(sessionStoreProvider, authInterceptorProvider, apiServiceProvider, databaseProvider, aesCipherProvider, gsonProvider);
  }

  /**
   * Parameter order must match the RemoteRepository constructor; each of the six types is
   * distinct, so a misordered call fails to compile instead of swapping values.
   */
  public static RemoteRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, ApiService apiService, DPDatabase dPDatabase,
      AesCipher aesCipher, Gson gson) {
    return new RemoteRepository(sessionStore, authInterceptor, apiService, dPDatabase, aesCipher, gson);
  }

  @Override
  public RemoteRepository get() {
    // Arguments are evaluated left to right, so the database and cipher providers are reached only
    // after the API service provider returns without throwing.
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), apiServiceProvider.get(), databaseProvider.get(), aesCipherProvider.get(), gsonProvider.get());
  }
}
