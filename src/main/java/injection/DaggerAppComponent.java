package injection;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.core.NotificationService;
import app.core.Settings;
import app.injection.ApplicationProvider;
import app.injection.AppComponent;
import app.injection.CacheProvider;
import app.injection.ClientBuilderProvider;
import app.injection.ClientFactoryProvider;
import app.injection.ClientProvider;
import app.injection.ContextStringProvider;
import app.injection.FileProvider2;
import app.injection.InterceptorProvider;
import app.injection.IvParameterSpecProvider;
import app.injection.NetworkClientProvider;
import app.injection.RepositoryProvider;
import app.injection.SchedulerProvider;
import app.injection.SecretKeySpecProvider;
import app.injection.StringValueProvider;
import app.injection.ThemeManifestProvider;
import app.injection.ViewModelFactory;
import app.injection.ViewModelFactoryProvider;
import app.main.AppViewModel;
import app.network.ApiProvider;
import app.network.ApiService;
import app.network.ApiServiceFactoryProvider;
import app.network.AuthInterceptor;
import app.repository.ApiClientFactory;
import app.repository.CacheFactory;
import app.repository.CategoriesRepository;
import app.repository.ChannelRepository;
import app.repository.ControllerFactory;
import app.repository.FavoriteRepository;
import app.repository.HelperFactory;
import app.repository.ListenerFactory;
import app.repository.ManagerFactory;
import app.repository.MovieRepository;
import app.repository.ProgramRepository;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;
import app.repository.SeriesRepository;
import app.repository.ServiceFactory;
import app.repository.SessionFactory;
import app.repository.ViewFactory;
import app.repository.WatchStatusRepository;
import app.ui.main.MainViewModel;
import home.HomeViewModel;
import main.menu.DefaultMenuProvider;
import main.menu.MenuProviderFactory;
import modules.DaoEightFactory;
import modules.DaoFiveFactory;
import modules.DaoFourFactory;
import modules.DaoNineFactory;
import modules.DaoOneFactory;
import modules.DaoTenFactory;
import modules.DaoThreeFactory;
import modules.DaoTwoFactory;
import app.repository.AppRepository;
import app.repository.AuthRepository;
import app.repository.DatabaseStoreFactory;
import app.repository.ModelFactory;
import app.repository.ReminderRepository;
import app.repository.StoreFactory;
import app.repository.SyncRepository;
import app.session.AesCipher;
import app.session.SessionStore;
import app.session.ThemeResolver;
import app.session.XmltvParser;
import app.startup.core.StartupHelper;
import app.theme.ThemedViewInterceptor;
import auth.LoginViewModel;
import authentication.AuthViewModel;
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin;
import com.google.gson.Gson;
import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.main.MainActivity;
import com.welbera.androidiptv.auth.AuthFragment;
import com.welbera.androidiptv.login.LoginFragment;
import com.welbera.dataprovider.local.DPDatabase;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineExceptionHandler;
import modules.DaoSevenFactory;
import modules.DaoSixFactory;
import modules.DatabaseFactory;
import modules.GsonFactory;
import modules.RetrofitFactory;
import modules.SourceFactory;
import okhttp3.OkHttpClient;
import workers.WorkerFactory;

/**
 * The app's object graph, written in the shape of Dagger's generated component: singletons are
 * double-checked providers built from the module factories.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Provider<Context> contextProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<AesCipher> aesCipherProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BugsnagOkHttpPlugin> okHttpPluginProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<String> appIdProvider;

  private final Provider<DPDatabase> databaseProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<XmltvParser> xmltvParserProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<RemoteRepository> remoteRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<WatchStatusRepository> watchStatusRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ThemeResolver> themeResolverProvider;

  private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private DaggerAppComponent(Context context) {
    contextProvider = InstanceFactory.create(context);
    applicationProvider = ApplicationProvider.create(contextProvider);
    Provider<SessionStore> sessionProvider = DoubleCheck.provider(
        () -> new Settings(CacheProvider.create(contextProvider).get()));
    settingsProvider = () -> (Settings) sessionProvider.get();
    authInterceptorProvider = DoubleCheck.provider(ApiServiceFactoryProvider.getInstance());
    aesCipherProvider = DoubleCheck.provider(() -> new AesCipher(
        IvParameterSpecProvider.getInstance().get(), SecretKeySpecProvider.getInstance().get()));
    gsonProvider = DoubleCheck.provider(GsonFactory.create());
    okHttpPluginProvider = DoubleCheck.provider(InterceptorProvider.getInstance());
    clientProvider = DoubleCheck.provider(RetrofitFactory.create(authInterceptorProvider,
        ClientProvider.create(ClientBuilderProvider.getInstance()),
        ClientFactoryProvider.create(okHttpPluginProvider)));
    apiServiceProvider = DoubleCheck.provider(SourceFactory.create(NetworkClientProvider.getInstance(),
        clientProvider, ApiProvider.create(aesCipherProvider, gsonProvider), gsonProvider,
        RepositoryProvider.create(contextProvider)));
    appIdProvider = ContextStringProvider.create(contextProvider);
    databaseProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider, sessionProvider));
    authRepositoryProvider = DoubleCheck.provider(app.repository.RepositoryFactory.create(
        sessionProvider, authInterceptorProvider, aesCipherProvider, appIdProvider, apiServiceProvider));
    appRepositoryProvider = DoubleCheck.provider(DatabaseStoreFactory.create(apiServiceProvider,
        authInterceptorProvider, sessionProvider, appIdProvider, databaseProvider,
        FileProvider2.create(contextProvider)));
    reminderRepositoryProvider = DoubleCheck.provider(
        ModelFactory.create(DaoSevenFactory.create(databaseProvider)));
    xmltvParserProvider = DoubleCheck.provider(modules.RepositoryFactory.create(clientProvider,
        StringValueProvider.getInstance(), DaoSixFactory.create(databaseProvider)));
    syncRepositoryProvider = DoubleCheck.provider(StoreFactory.create(apiServiceProvider,
        databaseProvider, sessionProvider, xmltvParserProvider, authInterceptorProvider));
    channelRepositoryProvider = DoubleCheck.provider(ManagerFactory.create(
        DaoTwoFactory.create(databaseProvider), DaoSixFactory.create(databaseProvider)));
    programRepositoryProvider = DoubleCheck.provider(ListenerFactory.create(sessionProvider,
        authInterceptorProvider, DaoSixFactory.create(databaseProvider)));
    remoteRepositoryProvider = DoubleCheck.provider(ApiClientFactory.create(sessionProvider,
        authInterceptorProvider, apiServiceProvider, databaseProvider, aesCipherProvider, gsonProvider));
    movieRepositoryProvider = DoubleCheck.provider(ControllerFactory.create(sessionProvider,
        authInterceptorProvider, DaoFourFactory.create(databaseProvider)));
    favoriteRepositoryProvider = DoubleCheck.provider(
        HelperFactory.create(DaoThreeFactory.create(databaseProvider)));
    seriesRepositoryProvider = DoubleCheck.provider(ViewFactory.create(sessionProvider,
        authInterceptorProvider, DaoNineFactory.create(databaseProvider)));
    watchStatusRepositoryProvider = DoubleCheck.provider(SessionFactory.create(
        DaoFiveFactory.create(databaseProvider), DaoTenFactory.create(databaseProvider)));
    categoriesRepositoryProvider = DoubleCheck.provider(
        ServiceFactory.create(DaoOneFactory.create(databaseProvider)));
    searchRepositoryProvider = DoubleCheck.provider(CacheFactory.create(sessionProvider,
        authInterceptorProvider, DaoEightFactory.create(databaseProvider)));
    themeResolverProvider = DoubleCheck.provider(() -> new ThemeResolver(sessionProvider.get(),
        ThemeManifestProvider.create(contextProvider).get()));
    exceptionHandlerProvider = DoubleCheck.provider(SchedulerProvider.getInstance());
    notificationServiceProvider = DoubleCheck.provider(NotificationService::new);
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new HashMap<>();
    viewModels.put(AuthViewModel.class,
        () -> new AuthViewModel(authRepositoryProvider.get(), sessionProvider.get()));
    viewModels.put(LoginViewModel.class,
        () -> new LoginViewModel(authRepositoryProvider.get(), sessionProvider.get()));
    viewModels.put(AppViewModel.class,
        () -> new AppViewModel(applicationProvider.get(), reminderRepositoryProvider.get()));
    viewModels.put(MainViewModel.class, () -> new MainViewModel(applicationProvider.get(),
        syncRepositoryProvider.get(), programRepositoryProvider.get(), channelRepositoryProvider.get(),
        settingsProvider.get(), notificationServiceProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(HomeViewModel.class, () -> new HomeViewModel(appRepositoryProvider.get(),
        remoteRepositoryProvider.get(), movieRepositoryProvider.get(), favoriteRepositoryProvider.get(),
        seriesRepositoryProvider.get(), channelRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        exceptionHandlerProvider.get(), settingsProvider.get()));
    viewModels.put(DefaultMenuProvider.class, () -> MenuProviderFactory.getInstance().get());
    viewModelFactoryProvider = ViewModelFactoryProvider.create(InstanceFactory.create(viewModels));
  }

  public static AppComponent.Factory factory() {
    return DaggerAppComponent::new;
  }

  /** For tests: the login, the sync (no screen in the build takes it yet) and the store it fills. */
  AuthRepository authRepository() {
    return authRepositoryProvider.get();
  }

  DPDatabase database() {
    return databaseProvider.get();
  }

  SyncRepository syncRepository() {
    return syncRepositoryProvider.get();
  }

  @Override
  public AuthComponentBuilder subcomponent() {
    return () -> fragment -> fragment.factory = viewModelFactoryProvider.get();
  }

  @Override
  public LoginComponentFactory component() {
    return () -> fragment -> fragment.factory = viewModelFactoryProvider.get();
  }

  @Override
  public void inject(IPTVApplication application) {
    application.themeInterceptor = new ThemedViewInterceptor();
    application.configSelector = themeResolverProvider.get();
    application.factory = new WorkerFactory(new HashMap<>());
    application.bsOkHttpPlugin = okHttpPluginProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    activity.settings = settingsProvider.get();
    activity.startupHelper = new StartupHelper(appRepositoryProvider.get(), exceptionHandlerProvider.get());
    activity.factory = viewModelFactoryProvider.get();
    activity.pushNotificationService = notificationServiceProvider.get();
  }
}
