package app.repository;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.AesCipher;
import app.session.SessionStore;

/**
 * Factory for AuthRepository. The String provider sits between the cipher and the API service in
 * the argument list.
 */
public final class AuthRepositoryFactory implements dagger.internal.Factory<AuthRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<AesCipher> thirdProvider;

  private final javax.inject.Provider<String> nameProvider;

  private final javax.inject.Provider<ApiService> fourthProvider;

  public AuthRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<AesCipher> thirdProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<ApiService> fourthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.nameProvider = nameProvider;
    this.fourthProvider = fourthProvider;
  }

  public static AuthRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<AesCipher> thirdProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<ApiService> fourthProvider) {
    return new AuthRepositoryFactory(firstProvider, secondProvider, thirdProvider, nameProvider, fourthProvider);
  }

  /**
   * There are two providers whose types are easy to confuse here, AuthInterceptor and ApiService.
   * The order of the call must match the AuthRepository constructor exactly.
   */
  public static AuthRepository provide(SessionStore sessionStore, AuthInterceptor authInterceptor,
      AesCipher aesCipher, String string, ApiService apiService) {
    return new AuthRepository(sessionStore, authInterceptor, aesCipher, string, apiService);
  }

  @Override
  public AuthRepository get() {
    // Resolves the providers in order: session, interceptor, cipher, name, API service.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), nameProvider.get(), fourthProvider.get());
  }
}
