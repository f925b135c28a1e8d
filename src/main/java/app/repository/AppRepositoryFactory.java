/*
 * Builds AppRepository instances from six providers: the API service, auth interceptor, session
 * store, app id, local DPDatabase and a themes directory. The constructor and create only store
 * the providers, so nothing is resolved until get() runs. Each get() call queries every provider
 * in parameter order and passes the values to the static provide, which constructs a new
 * AppRepository.
 */
package app.repository;

import com.welbera.dataprovider.local.DPDatabase;

import java.io.File;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.SessionStore;

public final class AppRepositoryFactory implements dagger.internal.Factory<AppRepository> {
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<AuthInterceptor> authInterceptorProvider;

  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  /** The app's id, which AppRepository sends with its requests. */
  private final javax.inject.Provider<String> appIdProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  /**
   * Supplies the File that AppRepository receives as its themes directory; this factory passes it
   * through without inspecting it.
   */
  private final javax.inject.Provider<File> themesDirProvider;

  public AppRepositoryFactory(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<String> appIdProvider, javax.inject.Provider<DPDatabase> databaseProvider,
      javax.inject.Provider<File> themesDirProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.appIdProvider = appIdProvider;
    this.databaseProvider = databaseProvider;
    this.themesDirProvider = themesDirProvider;
  }

  public static AppRepositoryFactory create(javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<AuthInterceptor> authInterceptorProvider, javax.inject.Provider<SessionStore> sessionStoreProvider,
      javax.inject.Provider<String> appIdProvider, javax.inject.Provider<DPDatabase> databaseProvider,
      javax.inject.Provider<File> themesDirProvider) {
    return new AppRepositoryFactory(apiServiceProvider, authInterceptorProvider, sessionStoreProvider, appIdProvider, databaseProvider, themesDirProvider);
  }

  /**
   * All parameter types differ, with appId the only String and themesDir the only File, so a
   * misordered call fails to compile instead of silently swapping values.
   */
  public static AppRepository provide(ApiService apiService, AuthInterceptor authInterceptor,
      SessionStore sessionStore, String appId, DPDatabase dPDatabase, File themesDir) {
    return new AppRepository(apiService, authInterceptor, sessionStore, appId, dPDatabase, themesDir);
  }

  @Override
  public AppRepository get() {
    // Java evaluates arguments left to right, so a provider that throws stops construction before
    // any later provider is queried.
    return provide(apiServiceProvider.get(), authInterceptorProvider.get(), sessionStoreProvider.get(), appIdProvider.get(), databaseProvider.get(), themesDirProvider.get());
  }
}
