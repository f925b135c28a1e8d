package app.repository;

import com.google.gson.Gson;
import com.welbera.dataprovider.local.DPDatabase;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.AesCipher;
import app.session.SessionStore;

/**
 * Factory for RemoteRepository, which has six dependencies: session, interceptor, API service,
 * database, cipher and Gson.
 */
public final class RemoteRepositoryFactory implements dagger.internal.Factory<RemoteRepository> {
  private final javax.inject.Provider<SessionStore> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<ApiService> thirdProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  private final javax.inject.Provider<AesCipher> fourthProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public RemoteRepositoryFactory(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<ApiService> thirdProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<AesCipher> fourthProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.databaseProvider = databaseProvider;
    this.fourthProvider = fourthProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RemoteRepositoryFactory create(javax.inject.Provider<SessionStore> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<ApiService> thirdProvider,
      javax.inject.Provider<DPDatabase> databaseProvider, javax.inject.Provider<AesCipher> fourthProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new RemoteRepositoryFactory(firstProvider, secondProvider, thirdProvider, databaseProvider, fourthProvider, gsonProvider);
  }

  /**
   * The argument order here differs from AppRepository's: the database comes fourth and the cipher
   * fifth. It must match the RemoteRepository constructor.
   */
  public static RemoteRepository provide(SessionStore sessionStore,
      AuthInterceptor authInterceptor, ApiService apiService, DPDatabase dPDatabase,
      AesCipher aesCipher, Gson gson) {
    return new RemoteRepository(sessionStore, authInterceptor, apiService, dPDatabase, aesCipher, gson);
  }

  @Override
  public RemoteRepository get() {
    // Note that the providers are read in constructor order, not in field-name order. The database
    // provider is resolved between the third and fourth providers.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), databaseProvider.get(), fourthProvider.get(), gsonProvider.get());
  }
}
