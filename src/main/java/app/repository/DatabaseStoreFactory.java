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
public final class DatabaseStoreFactory implements db.d_2<AppRepository> {
  private final ub.a_2<ApiService> firstProvider;

  private final ub.a_2<AuthInterceptor> secondProvider;

  private final ub.a_2<SessionStore> thirdProvider;

  /**
   * Supplies the String passed as the fourth constructor argument. Its meaning is decided by
   * AppRepository, not by this class.
   */
  private final ub.a_2<String> nameProvider;

  private final ub.a_2<DPDatabase> databaseProvider;

  private final ub.a_2<File> fileProvider;

  public DatabaseStoreFactory(ub.a_2<ApiService> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SessionStore> thirdProvider,
      ub.a_2<String> nameProvider, ub.a_2<DPDatabase> databaseProvider,
      ub.a_2<File> fileProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.nameProvider = nameProvider;
    this.databaseProvider = databaseProvider;
    this.fileProvider = fileProvider;
  }

  public static DatabaseStoreFactory create(ub.a_2<ApiService> firstProvider,
      ub.a_2<AuthInterceptor> secondProvider, ub.a_2<SessionStore> thirdProvider,
      ub.a_2<String> nameProvider, ub.a_2<DPDatabase> databaseProvider,
      ub.a_2<File> fileProvider) {
    return new DatabaseStoreFactory(firstProvider, secondProvider, thirdProvider, nameProvider, databaseProvider, fileProvider);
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
