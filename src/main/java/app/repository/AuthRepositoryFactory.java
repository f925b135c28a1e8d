/*
 * Builds AuthRepository instances from five providers: the session store, auth interceptor, AES
 * cipher, app id string and API service. Constructing the factory, through the constructor or
 * create, only captures the providers. get() resolves each one in parameter order and passes the
 * results to the static provide, which returns a new AuthRepository on every call. Callers that
 * already hold concrete instances can call provide directly.
 */
package app.repository;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.AesCipher;
import app.session.SessionStore;

public final class AuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<AesCipher> aesCipherProvider;

  private final javax.inject.Provider<String> appIdProvider;

  private final javax.inject.Provider<ApiService> apiServiceProvider;

  public AuthRepositoryFactory(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<AesCipher> aesCipherProvider,
      javax.inject.Provider<String> appIdProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.aesCipherProvider = aesCipherProvider;
    this.appIdProvider = appIdProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static AuthRepositoryFactory create(javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<AesCipher> aesCipherProvider,
      javax.inject.Provider<String> appIdProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
    return new AuthRepositoryFactory(sessionStoreProvider, authInterceptorProvider, aesCipherProvider, appIdProvider, apiServiceProvider);
  }

  /**
   * Parameter order mirrors the AuthRepository constructor; appId is the only String here, so
   * every argument has a distinct type and a misordered call does not compile.
   */
  public static AuthRepository provide(SessionStore sessionStore, AuthInterceptor authInterceptor,
      AesCipher aesCipher, String appId, ApiService apiService) {
    return new AuthRepository(sessionStore, authInterceptor, aesCipher, appId, apiService);
  }

  @Override
  public AuthRepository get() {
    // Arguments are evaluated left to right, so sessionStoreProvider is resolved first and
    // apiServiceProvider last; an exception from any provider aborts before the repository is
    // created.
    return provide(sessionStoreProvider.get(), authInterceptorProvider.get(), aesCipherProvider.get(), appIdProvider.get(), apiServiceProvider.get());
  }
}
