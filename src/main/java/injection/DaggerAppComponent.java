/*
 * Wires the app's object graph by hand. The private constructor builds every provider once from a
 * Context, wrapping most in DoubleCheck so each yields one shared instance, and fills a
 * class-to-provider map of view models that the ViewModelFactory reads. factory() is the public
 * entry and returns a reference to that constructor. The injector methods then push the view-model
 * factory, settings, repositories and freshly built media players, adapters and pane fragments
 * into activities, fragments, the application and a receiver. Singletons are shared across all of
 * these; view models, panes, players and adapters are created anew for each request.
 */
package injection;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.core.NotificationService;
import app.core.Settings;
import app.injection.ApplicationProvider;
import app.injection.AppComponent;
import app.injection.DataStoreProvider;
import app.injection.LoggerSinkProvider;
import app.injection.HttpClientBuilderProvider;
import app.injection.HttpLoggingProvider;
import app.injection.PackageNameProvider;
import app.injection.ThemesDirProvider;
import app.injection.OkHttpPluginProvider;
import app.injection.MapFragmentFactory;
import app.injection.RecordingRepositoryProvider;
import app.injection.IvParameterSpecProvider;
import app.injection.ApiUrlProvider;
import app.injection.DebugConfigProvider;
import app.injection.CoroutineExceptionHandlerProvider;
import app.injection.SecretKeySpecProvider;
import app.injection.XmltvUrlProvider;
import app.injection.ThemeManifestProvider;
import app.injection.ViewModelFactory;
import app.injection.ViewModelFactoryProvider;
import app.main.AppViewModel;
import app.network.DecryptingInterceptorProvider;
import app.network.ApiService;
import app.network.AuthInterceptorProvider;
import app.network.AuthInterceptor;
import app.repository.RemoteRepositoryFactory;
import app.repository.SearchRepositoryFactory;
import app.repository.CategoriesRepository;
import app.repository.ChannelRepository;
import app.repository.MovieRepositoryFactory;
import app.repository.FavoriteRepository;
import app.repository.FavoriteRepositoryFactory;
import app.repository.ProgramRepositoryFactory;
import app.repository.ChannelRepositoryFactory;
import app.repository.MovieRepository;
import app.repository.ProgramRepository;
import app.repository.RemoteRepository;
import app.repository.SearchRepository;
import app.repository.SeriesRepository;
import app.repository.CategoriesRepositoryFactory;
import app.repository.WatchStatusRepositoryFactory;
import app.repository.SeriesRepositoryFactory;
import app.repository.WatchStatusRepository;
import app.ui.main.ChannelAdapter;
import app.ui.main.MainViewModel;
import app.ui.main2.MainFragmentComponent;
import app.navigationmenu.NavigationMenuAdapter;
import com.welbera.androidiptv.main.home.HomeFragment;
import home.HomeViewModel;
import main.menu.DefaultMenuProvider;
import main.menu.MenuProviderFactory;
import modules.SearchDaoFactory;
import modules.MovieStatusDaoFactory;
import modules.MovieDaoFactory;
import modules.SeriesDaoFactory;
import modules.CategoryDaoFactory;
import modules.SeriesStatusDaoFactory;
import modules.FavoriteDaoFactory;
import modules.ChannelDaoFactory;
import app.repository.AppRepository;
import app.repository.AuthRepository;
import app.repository.AppRepositoryFactory;
import app.repository.ReminderRepositoryFactory;
import app.repository.ReminderRepository;
import app.repository.SyncRepositoryFactory;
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
import modules.ReminderDaoFactory;
import modules.ProgramDaoFactory;
import modules.DatabaseFactory;
import modules.GsonFactory;
import modules.OkHttpClientFactory;
import modules.ApiServiceFactory;
import okhttp3.OkHttpClient;
import com.welbera.androidiptv.workmanager.*;
import workers.WorkerFactory;

/**
 * The app's object graph, written in the shape of Dagger's generated component: singletons are
 * double-checked providers built from the module factories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the Context passed to factory(); every context-bound provider in the constructor is
   * built from it, and each new media player reads it.
   */
  private final Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck here; the view models that take an Application read it through this
   * provider each time they are constructed.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Not a singleton of its own: a cast view over sessionProvider, so code that asks for Settings
   * and code that asks for SessionStore share one instance and its state.
   */
  private final Provider<Settings> settingsProvider;

  /**
   * One interceptor instance goes both into the HTTP client and into most repositories, because
   * every consumer reads this same DoubleCheck provider.
   */
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<AesCipher> aesCipherProvider;

  /**
   * One Gson instance feeds the decrypting interceptor, the API service and the remote repository.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<BugsnagOkHttpPlugin> okHttpPluginProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so it is resolved from the context on each get.
   */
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

  private final Provider<com.welbera.recording.RecordingRepository> recordingRepositoryProvider;

  /**
   * Assigned last in the constructor because it wraps the finished view-model map; every injector
   * method reads it.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Java requires a final field to be assigned before a lambda reads it, and the module factories
   * take provider objects directly, so assignments follow dependency order: a provider must be set
   * before anything that is built from it.
   */
  private DaggerAppComponent(Context context) {
    // InstanceFactory hands back the same context object on every get and builds nothing.
    contextProvider = InstanceFactory.create(context);
    applicationProvider = ApplicationProvider.create(contextProvider);
    // DoubleCheck runs the lambda once, on the first get, so the DataStore provider is resolved
    // and Settings is built lazily and then shared as the single SessionStore.
    Provider<SessionStore> sessionProvider = DoubleCheck.provider(
        () -> new Settings(DataStoreProvider.create(contextProvider).get()));
    // The cast cannot fail, because the only thing sessionProvider ever builds is a Settings.
    settingsProvider = () -> (Settings) sessionProvider.get();
    authInterceptorProvider = DoubleCheck.provider(AuthInterceptorProvider.getInstance());
    // The IV and key providers are read inside the lambda, so they are touched once, when the
    // cipher is first needed.
    aesCipherProvider = DoubleCheck.provider(() -> new AesCipher(
        IvParameterSpecProvider.getInstance().get(), SecretKeySpecProvider.getInstance().get()));
    gsonProvider = DoubleCheck.provider(GsonFactory.create());
    okHttpPluginProvider = DoubleCheck.provider(OkHttpPluginProvider.getInstance());
    // The client combines the shared auth interceptor, a logging interceptor fed by the logger
    // sink, and a builder that carries the OkHttp plugin; DoubleCheck keeps one client for both
    // the API service and the XMLTV parser.
    clientProvider = DoubleCheck.provider(OkHttpClientFactory.create(authInterceptorProvider,
        HttpLoggingProvider.create(LoggerSinkProvider.getInstance()),
        HttpClientBuilderProvider.create(okHttpPluginProvider)));
    // Depends on the client, cipher and Gson providers assigned above; the decrypting interceptor
    // and the repositories that take aesCipherProvider all draw on the one shared cipher provider.
    apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(ApiUrlProvider.getInstance(),
        clientProvider, DecryptingInterceptorProvider.create(aesCipherProvider, gsonProvider), gsonProvider,
        DebugConfigProvider.create(contextProvider)));
    appIdProvider = PackageNameProvider.create(contextProvider);
    // The database factory gets the session provider itself, not a resolved instance, alongside
    // the context; every DAO factory below wraps this one DoubleCheck provider, so all DAOs come
    // from a single database.
    databaseProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider, sessionProvider));
    // The login repository shares the session, interceptor and cipher singletons with the rest of
    // the graph.
    authRepositoryProvider = DoubleCheck.provider(app.repository.AuthRepositoryFactory.create(
        sessionProvider, authInterceptorProvider, aesCipherProvider, appIdProvider, apiServiceProvider));
    // The app repository gets a themes directory derived from the context, along with the API,
    // interceptor, session, app id and database.
    appRepositoryProvider = DoubleCheck.provider(AppRepositoryFactory.create(apiServiceProvider,
        authInterceptorProvider, sessionProvider, appIdProvider, databaseProvider,
        ThemesDirProvider.create(contextProvider)));
    reminderRepositoryProvider = DoubleCheck.provider(
        ReminderRepositoryFactory.create(ReminderDaoFactory.create(databaseProvider)));
    // The XMLTV parser reuses the single HTTP client and takes a program DAO.
    xmltvParserProvider = DoubleCheck.provider(modules.XmltvParserFactory.create(clientProvider,
        XmltvUrlProvider.getInstance(), ProgramDaoFactory.create(databaseProvider)));
    // Must follow xmltvParserProvider, which it takes as an argument.
    syncRepositoryProvider = DoubleCheck.provider(SyncRepositoryFactory.create(apiServiceProvider,
        databaseProvider, sessionProvider, xmltvParserProvider, authInterceptorProvider));
    // ProgramDaoFactory.create is called here, for the parser and for the program repository; each
    // call is a separate factory, but all of them read the same database provider.
    channelRepositoryProvider = DoubleCheck.provider(ChannelRepositoryFactory.create(
        ChannelDaoFactory.create(databaseProvider), ProgramDaoFactory.create(databaseProvider)));
    programRepositoryProvider = DoubleCheck.provider(ProgramRepositoryFactory.create(sessionProvider,
        authInterceptorProvider, ProgramDaoFactory.create(databaseProvider)));
    // Besides the API service, the remote repository takes the cipher and Gson singletons.
    remoteRepositoryProvider = DoubleCheck.provider(RemoteRepositoryFactory.create(sessionProvider,
        authInterceptorProvider, apiServiceProvider, databaseProvider, aesCipherProvider, gsonProvider));
    movieRepositoryProvider = DoubleCheck.provider(MovieRepositoryFactory.create(sessionProvider,
        authInterceptorProvider, MovieDaoFactory.create(databaseProvider)));
    favoriteRepositoryProvider = DoubleCheck.provider(
        FavoriteRepositoryFactory.create(FavoriteDaoFactory.create(databaseProvider)));
    seriesRepositoryProvider = DoubleCheck.provider(SeriesRepositoryFactory.create(sessionProvider,
        authInterceptorProvider, SeriesDaoFactory.create(databaseProvider)));
    // Built from both the movie-status and the series-status DAOs.
    watchStatusRepositoryProvider = DoubleCheck.provider(WatchStatusRepositoryFactory.create(
        MovieStatusDaoFactory.create(databaseProvider), SeriesStatusDaoFactory.create(databaseProvider)));
    categoriesRepositoryProvider = DoubleCheck.provider(
        CategoriesRepositoryFactory.create(CategoryDaoFactory.create(databaseProvider)));
    searchRepositoryProvider = DoubleCheck.provider(SearchRepositoryFactory.create(sessionProvider,
        authInterceptorProvider, SearchDaoFactory.create(databaseProvider)));
    // Both the session and the theme manifest are read when the resolver is first requested, then
    // kept for the component's lifetime by DoubleCheck.
    themeResolverProvider = DoubleCheck.provider(() -> new ThemeResolver(sessionProvider.get(),
        ThemeManifestProvider.create(contextProvider).get()));
    // One exception handler instance is shared by every view model and helper that takes it.
    exceptionHandlerProvider = DoubleCheck.provider(CoroutineExceptionHandlerProvider.getInstance());
    // A constructor reference without DoubleCheck, so MainViewModel and MainActivity each get a
    // NotificationService of their own.
    notificationServiceProvider = NotificationService::new;
    // The recording repository receives only the context, not databaseProvider.
    recordingRepositoryProvider = DoubleCheck.provider(RecordingRepositoryProvider.create(contextProvider));
    // Keys are view-model classes; each value builds a new view model on every get, drawing its
    // dependencies from the providers above. A HashMap keeps only the last put for a repeated key.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new HashMap<>();
    viewModels.put(AuthViewModel.class,
        () -> new AuthViewModel(authRepositoryProvider.get(), sessionProvider.get()));
    viewModels.put(LoginViewModel.class,
        () -> new LoginViewModel(authRepositoryProvider.get(), sessionProvider.get()));
    viewModels.put(AppViewModel.class,
        () -> new AppViewModel(applicationProvider.get(), reminderRepositoryProvider.get()));
    // Arguments are positional and must follow MainViewModel's constructor order; among the view
    // models, only this one takes the per-call NotificationService.
    viewModels.put(MainViewModel.class, () -> new MainViewModel(applicationProvider.get(),
        syncRepositoryProvider.get(), programRepositoryProvider.get(), channelRepositoryProvider.get(),
        settingsProvider.get(), notificationServiceProvider.get(), exceptionHandlerProvider.get()));
    // HomeViewModel takes nine dependencies positionally; a new view model is built for each get,
    // but every repository it receives is a shared singleton.
    viewModels.put(HomeViewModel.class, () -> new HomeViewModel(appRepositoryProvider.get(),
        remoteRepositoryProvider.get(), movieRepositoryProvider.get(), favoriteRepositoryProvider.get(),
        seriesRepositoryProvider.get(), channelRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        exceptionHandlerProvider.get(), settingsProvider.get()));
    // DefaultMenuProvider is registered like a view model; each get delegates to
    // MenuProviderFactory's shared instance.
    viewModels.put(DefaultMenuProvider.class, () -> MenuProviderFactory.getInstance().get());
    // The guide is the only view model here that takes both the recording and the reminder
    // repositories.
    viewModels.put(app.guide.GuideViewModel.class, () -> new app.guide.GuideViewModel(
        applicationProvider.get(), settingsProvider.get(), channelRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), recordingRepositoryProvider.get(), reminderRepositoryProvider.get(),
        remoteRepositoryProvider.get()));
    viewModels.put(navigation.categories.CategoriesNavigationViewModel.class,
        () -> new navigation.categories.CategoriesNavigationViewModel(categoriesRepositoryProvider.get(),
            settingsProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.movies.MoviesViewModel.class, () -> new app.movies.MoviesViewModel(
        remoteRepositoryProvider.get(), movieRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), settingsProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.ui.series.SeriesViewModel.class, () -> new app.ui.series.SeriesViewModel(
        remoteRepositoryProvider.get(), seriesRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), settingsProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.seasons.SeasonsNavigationViewModel.class, () -> new app.seasons.SeasonsNavigationViewModel(
        remoteRepositoryProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.eventcategories.EventCategoriesViewModel.class,
        () -> new app.eventcategories.EventCategoriesViewModel(remoteRepositoryProvider.get(),
            exceptionHandlerProvider.get()));
    viewModels.put(app.multiscreen.MultiscreenViewModel.class, () -> new app.multiscreen.MultiscreenViewModel(
        categoriesRepositoryProvider.get(), channelRepositoryProvider.get(), settingsProvider.get()));
    viewModels.put(app.di.SportsEventViewModel.class, () -> new app.di.SportsEventViewModel(
        remoteRepositoryProvider.get(), channelRepositoryProvider.get()));
    viewModels.put(app.favorites.FavoritesViewModel.class, () -> new app.favorites.FavoritesViewModel(
        remoteRepositoryProvider.get(), favoriteRepositoryProvider.get(), channelRepositoryProvider.get(),
        movieRepositoryProvider.get(), seriesRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        exceptionHandlerProvider.get(), settingsProvider.get()));
    // The factory is created once, here; the ::get method reference runs its get for each request.
    viewModels.put(app.wiring.ThemesViewModel.class, app.wiring.ThemesViewModelFactory.create(remoteRepositoryProvider,
        appRepositoryProvider, settingsProvider, favoriteRepositoryProvider, exceptionHandlerProvider)::get);
    viewModels.put(recording.RecordingViewModel.class, () -> new recording.RecordingViewModel(
        applicationProvider.get(), recordingRepositoryProvider.get(), channelRepositoryProvider.get()));
    viewModels.put(search.SearchViewModel.class, () -> new search.SearchViewModel(remoteRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), searchRepositoryProvider.get(), channelRepositoryProvider.get(),
        movieRepositoryProvider.get(), seriesRepositoryProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.settings.SettingsViewModel.class, () -> new app.settings.SettingsViewModel(
        settingsProvider.get(), remoteRepositoryProvider.get(), appRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(main.apps.AppsViewModel.class, main.apps.AppsViewModelFactory.create(remoteRepositoryProvider,
        appRepositoryProvider, favoriteRepositoryProvider, exceptionHandlerProvider)::get);
    viewModels.put(app.player.movies.MoviePlayerViewModel.class, () -> new app.player.movies.MoviePlayerViewModel(
        movieRepositoryProvider.get(), settingsProvider.get(), remoteRepositoryProvider.get(),
        watchStatusRepositoryProvider.get(), exceptionHandlerProvider.get()));
    // Unlike MoviePlayerViewModel, SeriesPlayerViewModel takes no movie or remote repository.
    viewModels.put(player.series.SeriesPlayerViewModel.class, () -> new player.series.SeriesPlayerViewModel(
        settingsProvider.get(), watchStatusRepositoryProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.playing.EpisodesFragment.EpisodesViewModel.class, () -> new app.playing.EpisodesFragment.EpisodesViewModel(
        remoteRepositoryProvider.get(), favoriteRepositoryProvider.get(), watchStatusRepositoryProvider.get(),
        settingsProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(local.LocalPlayerViewModel.class, () -> new local.LocalPlayerViewModel(settingsProvider.get()));
    viewModels.put(catchup.CatchupPlayerViewModel.class, () -> new catchup.CatchupPlayerViewModel(settingsProvider.get()));
    // CatchupDaysViewModelFactory.get resolves the remote repository and the exception handler on
    // each call and builds a new view model with them.
    viewModels.put(di.factories.CatchupDaysViewModel.class,
        di.factories.CatchupDaysViewModelFactory.create(remoteRepositoryProvider, exceptionHandlerProvider)::get);
    viewModels.put(catchup2.CatchupViewModel.class, () -> new catchup2.CatchupViewModel(remoteRepositoryProvider.get(),
        favoriteRepositoryProvider.get(), settingsProvider.get(), exceptionHandlerProvider.get()));
    viewModels.put(app.category.CategoryFragment.ChannelsViewModel.class,
        () -> new app.category.CategoryFragment.ChannelsViewModel(channelRepositoryProvider.get()));
    viewModels.put(chat.ChatViewModel.class, () -> new chat.ChatViewModel(remoteRepositoryProvider.get()));
    viewModels.put(ui.pin.PinViewModel.class, () -> new ui.pin.PinViewModel(settingsProvider.get()));
    viewModels.put(app.pin.RemovePinViewModel.class, () -> new app.pin.RemovePinViewModel(settingsProvider.get()));
    viewModels.put(app.pin2.UpdatePinViewModel.class, () -> new app.pin2.UpdatePinViewModel(settingsProvider.get()));
    viewModels.put(app.parental.categories.ParentalCategoriesViewModel.class,
        () -> new app.parental.categories.ParentalCategoriesViewModel(categoriesRepositoryProvider.get(),
            exceptionHandlerProvider.get()));
    viewModels.put(app.filepicker.FilePickerViewModel.class, () -> new app.filepicker.FilePickerViewModel(settingsProvider.get()));
    // The speed-test factory is given the Application provider as well as the remote repository.
    viewModels.put(app.speedtest.SpeedTestViewModel.class,
        app.speedtest.SpeedTestViewModelFactory.create(applicationProvider, remoteRepositoryProvider)::get);
    // The finished map is wrapped as one fixed instance, so it is complete before any view model
    // can be requested.
    viewModelFactoryProvider = ViewModelFactoryProvider.create(InstanceFactory.create(viewModels));
  }

  public static AppComponent.Factory factory() {
    // The Factory's single method receives the Context, and this constructor reference implements
    // it; the constructor is private, so this is the only way to build a component.
    return DaggerAppComponent::new;
  }

  /** For tests: the login, the syncs (no screen in the build takes them yet) and the store they fill. */
  AuthRepository authRepository() {
    return authRepositoryProvider.get();
  }

  DPDatabase database() {
    // Each test accessor returns the shared DoubleCheck instance, the same one the rest of the
    // graph receives.
    return databaseProvider.get();
  }

  SyncRepository syncRepository() {
    return syncRepositoryProvider.get();
  }

  RemoteRepository remoteRepository() {
    return remoteRepositoryProvider.get();
  }

  WatchStatusRepository watchStatusRepository() {
    return watchStatusRepositoryProvider.get();
  }

  @Override
  public AuthComponentBuilder authComponentBuilder() {
    // The outer lambda is the builder and the inner one the injector; applying it sets only the
    // fragment's factory field.
    return () -> fragment -> fragment.factory = viewModelFactoryProvider.get();
  }

  @Override
  public LoginComponentFactory loginComponentFactory() {
    return () -> fragment -> fragment.factory = viewModelFactoryProvider.get();
  }

  @Override
  public MainFragmentComponent.Factory mainComponent() {
    // The factory is resolved once per injection and shared by the fragment and its pane map, so
    // panes built later receive it without an injection of their own.
    return () -> fragment -> {
      ViewModelFactory factory = viewModelFactoryProvider.get();
      fragment.factory = factory;
      fragment.fragmentFactory = new MapFragmentFactory(panes(factory));
      // A new adapter and a new media player on the component's context are created for each
      // injected fragment.
      fragment.optionsAdapter = new ChannelAdapter();
      fragment.mediaPlayer = new app.player3.AndroidMediaPlayer(contextProvider.get());
    };
  }

  /** The multiscreen screen gets the view-model factory and a media player for each screen. */
  @Override
  public app.multiscreen2.MultiscreenInjector.Factory multiscreenComponentFactory() {
    return () -> fragment -> {
      fragment.factory = viewModelFactoryProvider.get();
      // Two distinct players are built per injection, one for each field.
      fragment.player1 = new app.player3.AndroidMediaPlayer(contextProvider.get());
      fragment.player2 = new app.player3.AndroidMediaPlayer(contextProvider.get());
    };
  }

  @Override
  public MovieComponentFactory movieComponentFactory() {
    // The movie, catchup, local and series players share injectPlayer: each builder returns a
    // method reference that is applied to the player fragment.
    return () -> this::injectPlayer;
  }

  @Override
  public CatchupComponentFactory catchupComponentFactory() {
    return () -> this::injectPlayer;
  }

  @Override
  public LocalComponentFactory localComponentFactory() {
    return () -> this::injectPlayer;
  }

  @Override
  public app.ui.series2.SeriesPlayerComponent.Factory seriesPlayerComponentFactory() {
    return () -> this::injectPlayer;
  }

  /** An in-app player gets the view-model factory and a media player of its own. */
  private void injectPlayer(app.player.BasePlayerFragment fragment) {
    fragment.factory = viewModelFactoryProvider.get();
    // Each call builds a new player, so no two player fragments share one.
    fragment.mediaPlayer = new app.player3.AndroidMediaPlayer(contextProvider.get());
  }

  /** The panes that the main screen's menus open, each with its adapter. */
  private static Map<Class<? extends Fragment>, Provider<Fragment>> panes(ViewModelFactory factory) {
    // Static, so it reads no component state; every entry builds a new fragment, plus a new
    // adapter where the constructor takes one, each time it is requested, and all entries share
    // the factory passed in.
    Map<Class<? extends Fragment>, Provider<Fragment>> panes = new HashMap<>();
    panes.put(main.menu.MenuFragment.class, () -> new main.menu.MenuFragment(factory, new NavigationMenuAdapter()));
    panes.put(HomeFragment.class, () -> new HomeFragment(factory));
    panes.put(app.menu.CategoryMenuFragment.class, () -> new app.menu.CategoryMenuFragment(factory, new NavigationMenuAdapter(), 1));
    panes.put(app.channelcategories.ChannelCategoriesFragment.class,
        () -> new app.channelcategories.ChannelCategoriesFragment(factory, new NavigationMenuAdapter()));
    panes.put(app.moviecategories.MovieCategoriesFragment.class,
        () -> new app.moviecategories.MovieCategoriesFragment(factory, new NavigationMenuAdapter()));
    panes.put(app.seriescategories.SeriesCategoriesFragment.class,
        () -> new app.seriescategories.SeriesCategoriesFragment(factory, new NavigationMenuAdapter()));
    panes.put(app.eventcategories.EventCategoriesFragment.class,
        () -> new app.eventcategories.EventCategoriesFragment(factory, new NavigationMenuAdapter()));
    panes.put(app.seasons.SeasonsNavigationFragment.class,
        () -> new app.seasons.SeasonsNavigationFragment(factory, new NavigationMenuAdapter()));
    panes.put(app.guide.GuideFragment.class, () -> new app.guide.GuideFragment(factory));
    panes.put(app.movies.MoviesFragment.class, () -> new app.movies.MoviesFragment(factory, new app.movies.MovieAdapter()));
    panes.put(app.ui.series.SeriesFragment.class, () -> new app.ui.series.SeriesFragment(factory, new ui.series.SeriesAdapter()));
    panes.put(app.di.SportsGuideFragment.class, () -> new app.di.SportsGuideFragment(factory, new app.sports.SportsRowAdapter()));
    panes.put(app.favorites.FavoritesFragment.class,
        () -> new app.favorites.FavoritesFragment(factory, new favorites.ui.FavoritesAdapter()));
    // ThemesFragment and AppsFragment take the adapter before the factory, unlike the other panes
    // that take an adapter.
    panes.put(app.wiring.ThemesFragment.class, () -> new app.wiring.ThemesFragment(new app.theme2.ThemeAdapter(), factory));
    panes.put(app.recording.RecordingFragment.class,
        () -> new app.recording.RecordingFragment(factory, new app.recordings.RecordingAdapter()));
    panes.put(search.SearchFragment.class, () -> new search.SearchFragment(factory, new ui.search.SearchAdapter()));
    panes.put(app.settings.SettingsFragment.class,
        () -> new app.settings.SettingsFragment(factory, new app.settings.adapter.SettingsAdapter()));
    panes.put(main.apps.AppsFragment.class, () -> new main.apps.AppsFragment(new app.poster.AppItemAdapter(), factory));
    panes.put(app.playing.EpisodesFragment.class, () -> new app.playing.EpisodesFragment(factory));
    panes.put(app.category.CategoryFragment.class,
        () -> new app.category.CategoryFragment(factory, new app.channels.ChannelAdapter()));
    // Goes through CatchupDaysFragmentFactory: a constant provider supplies the shared factory and
    // NavigationMenuAdapter::new supplies a new adapter, since that factory resolves both on each
    // get.
    panes.put(di.factories.CatchupDaysFragment.class, di.factories.CatchupDaysFragmentFactory.create(() -> factory, NavigationMenuAdapter::new)::get);
    panes.put(catchup2.CatchupFragment.class, () -> new catchup2.CatchupFragment(factory, new ui.catchup.CatchupAdapter()));
    panes.put(chat.ChatFragment.class, () -> new chat.ChatFragment(factory, new chat.MessageAdapter()));
    panes.put(ui.pin.PinSetupDialog.class, () -> new ui.pin.PinSetupDialog(factory));
    panes.put(app.pin.RemovePinDialogFragment.class, () -> new app.pin.RemovePinDialogFragment(factory));
    panes.put(app.pin2.UpdatePinFragment.class, () -> new app.pin2.UpdatePinFragment(factory));
    panes.put(app.parental.categories.LockCategoriesFragment.class,
        () -> new app.parental.categories.LockCategoriesFragment(factory, new app.parental.categories.CategoryLockAdapter()));
    panes.put(app.filepicker.FilePickerFragment.class,
        () -> new app.filepicker.FilePickerFragment(factory, new app.filepicker.FileListAdapter()));
    // The speed-test pane's factory receives the view-model factory through a constant provider.
    panes.put(app.speedtest.SpeedTestFragment.class, app.speedtest.SpeedTestFragmentFactory.create(() -> factory)::get);
    return panes;
  }

  @Override
  public void inject(IPTVApplication application) {
    // A new interceptor is created on each call, while the theme resolver is the component's
    // single instance.
    application.themeInterceptor = new ThemedViewInterceptor();
    application.themeResolver = themeResolverProvider.get();
    // Keys are fully qualified worker class names, so moving or renaming a worker class changes
    // its key.
    Map<String, Provider<WorkerFactory.ChildWorkerFactory>> workers = new HashMap<>();
    // Each worker factory is created once here and adapted to a provider by ::get.
    workers.put(SyncWorker.class.getName(), SyncWorkerFactory.create(syncRepositoryProvider, settingsProvider)::get);
    workers.put(FavoriteWorker.class.getName(),
        FavoriteWorkerFactory.create(remoteRepositoryProvider, settingsProvider)::get);
    workers.put(WatchStatusWorker.class.getName(), WatchStatusWorkerFactory.create(remoteRepositoryProvider)::get);
    workers.put(ExternalPlayerWorker.class.getName(), ExternalPlayerWorkerFactory.create(appRepositoryProvider)::get);
    workers.put(ConfigWorker.class.getName(), ConfigWorkerFactory.create(appRepositoryProvider)::get);
    application.workerFactory = new WorkerFactory(workers);
    // This is the same plugin instance that the HTTP client's builder received, because both read
    // one DoubleCheck provider.
    application.bugsnagOkHttpPlugin = okHttpPluginProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    // This is the same instance as the session store, reached through the cast provider.
    activity.settings = settingsProvider.get();
    // A new StartupHelper is built for each activity injection, over the shared app repository and
    // exception handler.
    activity.startupHelper = new StartupHelper(appRepositoryProvider.get(), exceptionHandlerProvider.get());
    activity.factory = viewModelFactoryProvider.get();
    // A NotificationService separate from the one handed to MainViewModel.
    activity.pushNotificationService = notificationServiceProvider.get();
  }

  @Override
  public void inject(base.BaseReceiver receiver) {
    // Only a SystemsBroadcastReceiver receives a field; any other BaseReceiver passes through
    // untouched.
    if (receiver instanceof com.welbera.androidiptv.receiver.SystemsBroadcastReceiver) {
      ((com.welbera.androidiptv.receiver.SystemsBroadcastReceiver) receiver).settings = settingsProvider.get();
    }
  }
}
