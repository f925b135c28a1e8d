package app.repository;

import com.welbera.dataprovider.local.DPDatabase;

import java.io.File;

import app.network.ApiService;
import app.network.AuthInterceptor;

import app.session.SessionStore;

/**
 * Factory for AppRepository. It needs six dependencies, including a plain String and a File, which
 * are supplied by their own providers.
 */
public final class AppRepositoryFactory implements dagger.internal.Factory<AppRepository> {
  private final javax.inject.Provider<ApiService> firstProvider;

  private final javax.inject.Provider<AuthInterceptor> secondProvider;

  private final javax.inject.Provider<SessionStore> thirdProvider;

  /**
   * Supplies the String passed as the fourth constructor argument. Its meaning is decided by
   * AppRepository, not by this class.
   */
  private final javax.inject.Provider<String> nameProvider;

  private final javax.inject.Provider<DPDatabase> databaseProvider;

  private final javax.inject.Provider<File> fileProvider;

  public AppRepositoryFactory(javax.inject.Provider<ApiService> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SessionStore> thirdProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<DPDatabase> databaseProvider,
      javax.inject.Provider<File> fileProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.nameProvider = nameProvider;
    this.databaseProvider = databaseProvider;
    this.fileProvider = fileProvider;
  }

  public static AppRepositoryFactory create(javax.inject.Provider<ApiService> firstProvider,
      javax.inject.Provider<AuthInterceptor> secondProvider, javax.inject.Provider<SessionStore> thirdProvider,
      javax.inject.Provider<String> nameProvider, javax.inject.Provider<DPDatabase> databaseProvider,
      javax.inject.Provider<File> fileProvider) {
    return new AppRepositoryFactory(firstProvider, secondProvider, thirdProvider, nameProvider, databaseProvider, fileProvider);
  }

  /**
   * The String and File parameters are passed through unchanged. Their position in the call must
   * stay aligned with the AppRepository constructor.
   */
  public static AppRepository provide(ApiService apiService, AuthInterceptor authInterceptor,
      SessionStore sessionStore, String string, DPDatabase dPDatabase, File file) {
    return new AppRepository(apiService, authInterceptor, sessionStore, string, dPDatabase, file);
  }

  @Override
  public AppRepository get() {
    // Every get() resolves all six providers again and constructs a new AppRepository.
    return provide(firstProvider.get(), secondProvider.get(), thirdProvider.get(), nameProvider.get(), databaseProvider.get(), fileProvider.get());
  }
}
