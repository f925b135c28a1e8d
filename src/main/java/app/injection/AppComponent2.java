/*
 * Builds the application's object graph once from a Context and hands ready objects to the
 * application, the two activities, the background workers and each screen. The constructor stores
 * the Context and then wires every provider field in a fixed order, because each factory captures
 * the provider fields it depends on at the moment it is created. Providers wrapped in DoubleCheck
 * keep one instance for the life of the component that owns them, while the others are not cached
 * at this level. Nine nested subcomponents, each made through its own small factory, read this
 * object's provider fields to build screen-level view models, fragments and player factories.
 */
package app.injection;

import a.b.c.A;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import app.activity.main.MainActivityViewModel;
import app.activity.main.MainActivityViewModel_Factory;
import app.activity.main.MainActivity_MembersInjector;
import app.auth.AuthViewModel;
import app.auth.AuthViewModel_Factory;
import app.auth.di.AuthComponent;
import app.base.BaseActivity_MembersInjector;
import app.base.IPTVApplication_MembersInjector;
import app.browse.BrowseFragment;
import app.browse.BrowseFragment_Factory;
import app.browse.BrowseViewModel;
import app.browse.BrowseViewModel_Factory;
import app.browse.adapter.BrowseAdapter_Factory;
import catchup2.CatchupFragment;
import app.catchup.CatchupFragment_Factory;
import catchup2.CatchupViewModel;
import app.catchup.CatchupViewModel_Factory;
import app.catchup.adapter.CatchupAdapter_Factory;
import app.categories.CategoriesFragment;
import app.categories.CategoriesFragment_Factory;
import app.categories.CategoriesViewModel;
import app.categories.CategoriesViewModel_Factory;
import app.categories.adapter.CategoriesAdapter_Factory;
import app.common.AppPreferences;
import app.common.AppPreferences_Factory;
import app.common.ConnectivityMonitor;
import app.common.ConnectivityMonitor_Factory;
import app.continuewatching.ContinueWatchingFragment;
import app.continuewatching.ContinueWatchingFragment_Factory;
import app.continuewatching.ContinueWatchingViewModel;
import app.continuewatching.ContinueWatchingViewModel_Factory;
import app.continuewatching.adapter.ContinueWatchingAdapter_Factory;
import app.dao.CategoryDao;
import app.dao.ChannelDao;
import app.data.dao.EpisodeProgressDao;
import app.dao.MovieDao;
import app.data.dao.MovieProgressDao;
import app.data.dao.PreferenceDao;
import app.dao.ProgramDao;
import app.dao.ReminderDao;
import app.data.dao.SearchHistoryDao;
import app.dao.SeriesDao;
import app.repository.AuthRepository;
import app.data.repository.AuthRepository_Factory;
import app.data.repository.CategoryRepository;
import app.data.repository.CategoryRepository_Factory;
import app.repository.ChannelRepository;
import app.data.repository.ChannelRepository_Factory;
import app.data.repository.ConfigRepository;
import app.data.repository.ConfigRepository_Factory;
import app.repository.MovieRepository;
import app.data.repository.MovieRepository_Factory;
import app.data.repository.PreferenceRepository;
import app.data.repository.PreferenceRepository_Factory;
import app.repository.ProgramRepository;
import app.data.repository.ProgramRepository_Factory;
import app.repository.ReminderRepository;
import app.data.repository.ReminderRepository_Factory;
import app.repository.SearchRepository;
import app.data.repository.SearchRepository_Factory;
import app.repository.SeriesRepository;
import app.data.repository.SeriesRepository_Factory;
import app.repository.SyncRepository;
import app.data.repository.SyncRepository_Factory;
import app.data.repository.UserDataRepository;
import app.data.repository.UserDataRepository_Factory;
import app.data.repository.WatchProgressRepository;
import app.data.repository.WatchProgressRepository_Factory;
import app.favorites.FavoritesFragment;
import app.favorites.FavoritesFragment_Factory;
import app.favorites.FavoritesViewModel;
import app.favorites.FavoritesViewModel_Factory;
import app.favorites.adapter.FavoritesAdapter_Factory;
import app.guide.GuideFragment;
import app.guide.GuideFragment_Factory;
import app.guide.GuideViewModel;
import app.guide.GuideViewModel_Factory;
import app.hidden.HiddenChannelsFragment;
import app.hidden.HiddenChannelsFragment_Factory;
import app.hidden.HiddenChannelsViewModel;
import app.hidden.HiddenChannelsViewModel_Factory;
import app.hidden.adapter.HiddenChannelsAdapter_Factory;
import app.home.HomeFragment_Factory;
import home.HomeViewModel;
import app.home.HomeViewModel_Factory;
import app.info.InfoFragment;
import app.info.InfoFragment_Factory;
import app.info.InfoViewModel;
import app.info.InfoViewModel_Factory;
import app.injection.data.DataModule_ProvideApiServiceFactory;
import app.injection.data.DataModule_ProvideCategoryDaoFactory;
import app.injection.data.DataModule_ProvideChannelDaoFactory;
import app.injection.data.DataModule_ProvideDatabaseFactory;
import app.injection.data.DataModule_ProvideEpgDownloaderFactory;
import app.injection.data.DataModule_ProvideEpisodeProgressDaoFactory;
import app.injection.data.DataModule_ProvideHttpClientFactory;
import app.injection.data.DataModule_ProvideJsonFactory;
import app.injection.data.DataModule_ProvideMovieDaoFactory;
import app.injection.data.DataModule_ProvideMovieProgressDaoFactory;
import app.injection.data.DataModule_ProvidePreferenceDaoFactory;
import app.injection.data.DataModule_ProvideProgramDaoFactory;
import app.injection.data.DataModule_ProvideReminderDaoFactory;
import app.injection.data.DataModule_ProvideSearchHistoryDaoFactory;
import app.injection.data.DataModule_ProvideSeriesDaoFactory;
import app.language.LanguageFragment;
import app.language.LanguageFragment_Factory;
import app.language.LanguageViewModel;
import app.language.LanguageViewModel_Factory;
import app.layout.LayoutAdapter_Factory;
import app.layout.LayoutFragment;
import app.layout.LayoutFragment_Factory;
import app.layout.LayoutViewModel;
import app.layout.LayoutViewModel_Factory;
import app.live.LiveFragment;
import app.live.LiveFragment_Factory;
import app.live.LiveViewModel;
import app.live.LiveViewModel_Factory;
import app.live.adapter.LiveAdapter_Factory;
import app.logging.AppLogger;
import app.login.LoginViewModel;
import app.login.LoginViewModel_Factory;
import app.login.di.LoginComponent;
import app.main.MainFragment_MembersInjector;
import app.main.MainNavigator;
import app.ui.main.MainViewModel;
import app.main.MainViewModel_Factory;
import app.main.di.MainComponent;
import app.movies.MoviesFragment;
import app.movies.MoviesFragment_Factory;
import app.movies.MoviesViewModel;
import app.movies.MoviesViewModel_Factory;
import app.movies.adapter.MoviesAdapter_Factory;
import app.multiscreen.MultiscreenFragment_MembersInjector;
import app.multiscreen.MultiscreenViewModel;
import app.multiscreen.MultiscreenViewModel_Factory;
import app.multiscreen.di.MultiscreenComponent;
import app.multiscreen.di.MultiscreenModule;
import app.multiscreen.di.MultiscreenModule_ProvidePrimaryPlayerFactoryFactory;
import app.multiscreen.di.MultiscreenModule_ProvideSecondaryPlayerFactoryFactory;
import app.network.ApiService;
import app.network.ResponseDecoder;
import app.network.ResponseDecoder_Factory;
import app.session.SessionStore;
import app.network.SessionStore_Factory;
import app.parental.ParentalControlFragment;
import app.parental.ParentalControlFragment_Factory;
import app.parental.ParentalControlViewModel;
import app.parental.ParentalControlViewModel_Factory;
import app.pin.PinFragment;
import app.pin.PinFragment_Factory;
import app.pin.PinViewModel;
import app.pin.PinViewModel_Factory;
import app.player.PlayerFactory;
import app.player.catchup.CatchupPlayerViewModel;
import app.player.catchup.CatchupPlayerViewModel_Factory;
import app.player.catchup.di.CatchupPlayerComponent;
import app.player.impl.DefaultPlayerFactory;
import app.player.impl.DefaultPlayerFactory_Factory;
import app.player.local.LocalPlayerViewModel;
import app.player.local.LocalPlayerViewModel_Factory;
import app.player.local.di.LocalPlayerComponent;
import app.player.movies.MoviePlayerViewModel;
import app.player.movie.MoviePlayerViewModel_Factory;
import app.player.movie.di.MoviePlayerComponent;
import app.player.series.SeriesPlayerViewModel;
import app.player.series.SeriesPlayerViewModel_Factory;
import app.player.series.di.SeriesPlayerComponent;
import app.player.ui.PlayerFragment_MembersInjector;
import app.profile.ProfileFragment;
import app.profile.ProfileFragment_Factory;
import app.profile.ProfileViewModel;
import app.profile.ProfileViewModel_Factory;
import app.profile.adapter.ProfileAdapter_Factory;
import app.recordings.RecordingsFragment;
import app.recordings.RecordingsFragment_Factory;
import app.recordings.RecordingsViewModel;
import app.recordings.RecordingsViewModel_Factory;
import app.recordings.adapter.RecordingsAdapter_Factory;
import app.reorder.ReorderAdapter_Factory;
import app.reorder.ReorderFragment;
import app.reorder.ReorderFragment_Factory;
import app.reorder.ReorderViewModel;
import app.reorder.ReorderViewModel_Factory;
import search.SearchFragment;
import app.search.SearchFragment_Factory;
import app.search.SearchViewModel;
import app.search.SearchViewModel_Factory;
import app.search.adapter.SearchAdapter_Factory;
import app.ui.series.SeriesFragment;
import app.series.SeriesFragment_Factory;
import app.ui.series.SeriesViewModel;
import app.series.SeriesViewModel_Factory;
import app.series.adapter.SeriesAdapter_Factory;
import app.services.CryptoManager;
import app.services.CryptoManager_Factory;
import app.services.DeviceInfo;
import app.services.EpgDownloader;
import app.services.ThemeManager;
import app.services.ThemeManager_Factory;
import app.settings.SettingsAdapter_Factory;
import app.settings.about.AboutFragment;
import app.settings.about.AboutFragment_Factory;
import app.settings.about.AboutViewModel;
import app.settings.about.AboutViewModel_Factory;
import app.settings.account.AccountSettingsFragment;
import app.settings.account.AccountSettingsFragment_Factory;
import app.settings.account.AccountSettingsViewModel;
import app.settings.account.AccountSettingsViewModel_Factory;
import app.settings.display.DisplaySettingsFragment;
import app.settings.display.DisplaySettingsFragment_Factory;
import app.settings.favorites.FavoriteSettingsFragment;
import app.settings.favorites.FavoriteSettingsFragment_Factory;
import app.settings.favorites.FavoriteSettingsViewModel;
import app.settings.favorites.FavoriteSettingsViewModel_Factory;
import app.settings.general.GeneralSettingsViewModel;
import app.settings.general.GeneralSettingsViewModel_Factory;
import app.settings.general.fragment.GeneralSettingsFragment;
import app.settings.general.fragment.GeneralSettingsFragment_Factory;
import app.settings.history.HistorySettingsFragment;
import app.settings.history.HistorySettingsFragment_Factory;
import app.settings.history.HistorySettingsViewModel;
import app.settings.history.HistorySettingsViewModel_Factory;
import app.settings.network.NetworkSettingsFragment;
import app.settings.network.NetworkSettingsFragment_Factory;
import app.settings.playback.PlaybackSettingsFragment;
import app.settings.playback.PlaybackSettingsFragment_Factory;
import app.splash.SplashViewModel;
import app.splash.SplashViewModel_Factory;
import app.splash.di.SplashComponent;
import app.start.StartActivity_MembersInjector;
import app.start.StartViewModel;
import app.start.StartViewModel_Factory;
import app.theme.ThemeAdapter_Factory;
import app.theme.ThemeFragment;
import app.theme.ThemeFragment_Factory;
import app.theme.ThemeViewModel;
import app.theme.ThemeViewModel_Factory;
import app.ui.base.BaseFragment_MembersInjector;
import app.work.AppWorkerFactory;
import app.work.ChildWorkerFactory;

import com.google.common.collect.ImmutableMap;
import com.welbera.androidiptv.app.IPTVApplication;
import com.welbera.androidiptv.app.main.MainActivity;
import com.welbera.androidiptv.auth.AuthFragment;
import com.welbera.androidiptv.login.LoginFragment;
import com.welbera.androidiptv.main.MainFragment;
import com.welbera.androidiptv.main.home.HomeFragment;
import com.welbera.androidiptv.multiscreen.MultiscreenFragment;
import com.welbera.androidiptv.player.catchup.CatchupPlayerFragment;
import com.welbera.androidiptv.player.local.LocalPlayerFragment;
import com.welbera.androidiptv.player.movies.MoviePlayerFragment;
import com.welbera.androidiptv.player.series.SeriesPlayerFragment;
import com.welbera.androidiptv.splash.SplashFragment;
import com.welbera.androidiptv.start.StartActivity;
import com.welbera.androidiptv.workmanager.ConfigWorker;
import com.welbera.androidiptv.workmanager.ConfigWorkerFactory_Factory;
import com.welbera.androidiptv.workmanager.ExternalPlayerWorker;
import com.welbera.androidiptv.workmanager.ExternalPlayerWorkerFactory_Factory;
import com.welbera.androidiptv.workmanager.FavoriteWorker;
import com.welbera.androidiptv.workmanager.FavoriteWorkerFactory_Factory;
import com.welbera.androidiptv.workmanager.SyncWorker;
import com.welbera.androidiptv.workmanager.SyncWorkerFactory_Factory;
import com.welbera.androidiptv.workmanager.WatchStatusWorker;
import com.welbera.androidiptv.workmanager.WatchStatusWorkerFactory_Factory;
import com.welbera.dataprovider.local.DPDatabase;
import com.welbera.dataprovider.models.ThemeManifest;
import com.welbera.recording.RecordingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import hf.z_2;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import te.h0_2;

/**
 * Application-wide dependency graph together with the per-screen subcomponents.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * This provider and the four other worker factory providers below are the values of
     * workerProviderMap. None of them is wrapped in DoubleCheck, so any reuse between worker runs
     * would have to come from the factories themselves. This one is built over
     * configRepositoryProvider, as is the config worker provider.
     */
    private Provider<ExternalPlayerWorker.Factory> externalPlayerWorkerFactoryProvider;
    /**
     * Wrapped in DoubleCheck in initialize. The manifest is therefore built from the context at
     * most once, and ThemeManager always receives that same object.
     */
    private Provider<ThemeManifest> themeManifestProvider;
    private Provider<ThemeManager> themeManagerProvider;
    /**
     * Read only by configProvider. Because configProvider is cached, these entries are consulted
     * only when the first config value is built.
     */
    private Provider<List<String>> configEntriesProvider;
    /**
     * Supplies the value injected into MainActivity as its config. The provider is cached, so
     * every MainActivity injection receives the same instance.
     */
    private Provider<A> configProvider;
    /**
     * This provider and mainActivityViewModelProvider are copied into every view model map in this
     * file, at both the parent and the subcomponent level. Either view model can therefore be
     * supplied by any screen's ViewModelFactory.
     */
    private Provider<StartViewModel> startViewModelProvider;
    private Provider<Application> applicationProvider;
    private Provider<ReminderDao> reminderDaoProvider;
    private Provider<ReminderRepository> reminderRepositoryProvider;
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;
    private Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<ChannelDao> channelDaoProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    /**
     * Wrapped in DoubleCheck. One value is shared by MainViewModel, many main-screen view models
     * and the series and movie player view models.
     */
    private Provider<h0_2> dispatcherProvider;
    private Provider<CategoryDao> categoryDaoProvider;
    private Provider<RecordingRepository> recordingRepositoryProvider;
    private Provider<MovieDao> movieDaoProvider;
    private Provider<SeriesDao> seriesDaoProvider;
    private Provider<MovieProgressDao> movieProgressDaoProvider;
    private Provider<EpisodeProgressDao> episodeProgressDaoProvider;
    private Provider<PreferenceDao> preferenceDaoProvider;
    private Provider<PreferenceRepository> preferenceRepositoryProvider;
    private Provider<SearchHistoryDao> searchHistoryDaoProvider;
    private Provider<DefaultPlayerFactory> defaultPlayerFactoryProvider;
    private Provider<PlayerFactory> playerFactoryProvider;
    /**
     * Cached session store. The HTTP client, sync, config, user data, auth, program, movie, series
     * and search repositories all receive this one object.
     */
    private Provider<SessionStore> sessionStoreProvider;
    private Provider<vf.a_2> httpInterceptorProvider;
    private Provider<s2.a_2> networkPluginProvider;
    private Provider<z_2.a_2> okHttpBuilderProvider;
    /**
     * Not cached here. Each consumer's get, for the API service or the EPG downloader, goes back
     * to DataModule_ProvideHttpClientFactory with the same session store, interceptor and cached
     * builder.
     */
    private Provider<z_2> okHttpClientProvider;
    private Provider<CryptoManager> cryptoManagerProvider;
    private Provider<ResponseDecoder> responseDecoderProvider;
    private Provider<Context> contextProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<ab.g_2> storageProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    /**
     * Cached. Every DAO provider reads from this field, so all DAOs handed out by this graph come
     * from one DPDatabase instance.
     */
    private Provider<DPDatabase> databaseProvider;
    private Provider<ProgramDao> programDaoProvider;
    private Provider<EpgDownloader> epgDownloaderProvider;
    private Provider<SyncRepository> syncRepositoryProvider;
    private Provider<SyncWorker.Factory> syncWorkerFactoryProvider;
    private Provider<String> deviceIdProvider;
    private Provider<File> cacheDirProvider;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<ConfigWorker.Factory> configWorkerFactoryProvider;
    private Provider<UserDataRepository> userDataRepositoryProvider;
    private Provider<FavoriteWorker.Factory> favoriteWorkerFactoryProvider;
    private Provider<WatchStatusWorker.Factory> watchStatusWorkerFactoryProvider;
    /**
     * Self reference passed into every subcomponent factory. The nested classes are static, so
     * this explicit reference is how they reach the parent's private provider fields and its raw
     * context.
     */
    private final AppComponent2 appComponent2 = this;
    /**
     * Raw Context kept alongside contextProvider. The multiscreen subcomponent reads it directly
     * when it asks its module for player factories.
     */
    private final Context context;

    /**
     * Returns a new AppWorkerFactory over a freshly built immutable worker map on every call.
     * injectIPTVApplication is its only caller, so one is built per application injection.
     */
    private AppWorkerFactory workerFactory() {
        return new AppWorkerFactory(workerProviderMap());
    }

    /**
     * Static entry point. Callers take the factory returned here and call create with a non-null
     * Context to receive a fully wired graph.
     */
    public static AppComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Each assignment reads only fields assigned above it. Moving a line above one of its
     * dependencies would pass null into a factory, and the failure would surface only later, on
     * get. Subcomponents read these fields too, so all of them must be set before any subcomponent
     * is created.
     */
    private void initialize(Context contextParam) {
        // The single cached SessionStore. The HTTP client and every repository that takes
        // sessionStoreProvider see this same instance.
        sessionStoreProvider = DoubleCheck.provider(SessionStore_Factory.create());
        // The logger factory is fed into the interceptor factory. Neither is wrapped in
        // DoubleCheck.
        httpInterceptorProvider = AppModule_ProvideHttpInterceptorFactory.create(AppModule_ProvideHttpLoggerFactory.create());
        // The network plugin is cached because two consumers need the same instance: the OkHttp
        // builder on the next line and the application injection in injectIPTVApplication.
        networkPluginProvider = DoubleCheck.provider(AppModule_ProvideNetworkPluginFactory.create());
        // The builder depends on the cached plugin and is cached itself. Every client built by
        // okHttpClientProvider therefore starts from one builder object.
        okHttpBuilderProvider = DoubleCheck.provider(AppModule_ProvideOkHttpBuilderFactory.create(networkPluginProvider));
        // Combines the session store, interceptor and builder. Both the API service and the EPG
        // downloader take this provider.
        okHttpClientProvider = DataModule_ProvideHttpClientFactory.create(sessionStoreProvider, httpInterceptorProvider,
                okHttpBuilderProvider);
        // Key and IV come from module providers, and the CryptoManager provider is not cached. The
        // decoder, the user data repository and the auth repository each resolve it through their
        // own gets.
        cryptoManagerProvider = CryptoManager_Factory.create(AppModule_ProvideCipherKeyFactory.create(),
                AppModule_ProvideCipherIvFactory.create());
        // The decoder needs crypto and JSON. The JSON factory object is created anew here, again
        // for the API service, and again for the user data repository.
        responseDecoderProvider = ResponseDecoder_Factory.create(cryptoManagerProvider, DataModule_ProvideJsonFactory.create());
        // InstanceFactory wraps the constructor's Context so every get returns that same object.
        // All context-based providers below depend on it, so it must be assigned before them.
        contextProvider = InstanceFactory.create(contextParam);
        // DeviceInfo is derived from the context and consumed only by the API service provider.
        deviceInfoProvider = AppModule_ProvideDeviceInfoFactory.create(contextProvider);
        // The API service is assembled from base URL, HTTP client, response decoder, JSON and
        // device info. It is not cached, so sync, config, user data and auth each resolve it on
        // their own gets.
        apiServiceProvider = DataModule_ProvideApiServiceFactory.create(AppModule_ProvideBaseUrlFactory.create(),
                okHttpClientProvider, responseDecoderProvider, DataModule_ProvideJsonFactory.create(), deviceInfoProvider);
        // Storage, AppPreferences and the database form a cached chain. The database factory takes
        // preferences, so the first DAO request builds storage, then preferences, then the
        // database.
        storageProvider = DoubleCheck.provider(AppModule_ProvideStorageFactory.create(contextProvider));
        appPreferencesProvider = DoubleCheck.provider(AppPreferences_Factory.create(storageProvider));
        // Opening the database needs appPreferencesProvider. That provider must therefore be
        // assigned first, as it is on the line above.
        databaseProvider = DoubleCheck.provider(DataModule_ProvideDatabaseFactory.create(contextProvider, appPreferencesProvider));
        // ProgramDao is read from the cached database. It feeds the EPG downloader, the channel
        // repository and, inside the main subcomponent, the program repository.
        programDaoProvider = DataModule_ProvideProgramDaoFactory.create(databaseProvider);
        // The EPG downloader gets the HTTP client, a parser from the app module and the program
        // DAO. It is consumed only by the sync repository.
        epgDownloaderProvider = DataModule_ProvideEpgDownloaderFactory.create(okHttpClientProvider,
                AppModule_ProvideEpgParserFactory.create(), programDaoProvider);
        // The sync repository combines API access, the cached database, preferences, the EPG
        // downloader and the session. SyncWorker and MainViewModel both reach it.
        syncRepositoryProvider = SyncRepository_Factory.create(apiServiceProvider, databaseProvider, appPreferencesProvider,
                epgDownloaderProvider, sessionStoreProvider);
        // The sync worker factory takes the sync repository and preferences. It is registered
        // under SyncWorker in workerProviderMap.
        syncWorkerFactoryProvider = SyncWorkerFactory_Factory.create(syncRepositoryProvider, appPreferencesProvider);
        // Device id and cache directory both come from the context and are not cached. Config and
        // auth take the device id, while only config takes the cache directory.
        deviceIdProvider = AppModule_ProvideDeviceIdFactory.create(contextProvider);
        cacheDirProvider = AppModule_ProvideCacheDirFactory.create(contextProvider);
        // The config repository is not cached, so each consumer may receive its own instance. Its
        // consumers include the config and external-player worker factories, StartViewModel, and
        // several main-screen view models.
        configRepositoryProvider = ConfigRepository_Factory.create(apiServiceProvider, sessionStoreProvider,
                appPreferencesProvider, deviceIdProvider, databaseProvider, cacheDirProvider);
        // Registered under ConfigWorker in workerProviderMap.
        configWorkerFactoryProvider = ConfigWorkerFactory_Factory.create(configRepositoryProvider);
        // The user data repository is the widest shared dependency of the screen view models. It
        // takes preferences, session, API, database, crypto and JSON.
        userDataRepositoryProvider = UserDataRepository_Factory.create(appPreferencesProvider, sessionStoreProvider,
                apiServiceProvider, databaseProvider, cryptoManagerProvider, DataModule_ProvideJsonFactory.create());
        // FavoriteWorker's factory needs preferences besides user data, while WatchStatusWorker's
        // factory on the next line takes user data alone.
        favoriteWorkerFactoryProvider = FavoriteWorkerFactory_Factory.create(userDataRepositoryProvider, appPreferencesProvider);
        watchStatusWorkerFactoryProvider = WatchStatusWorkerFactory_Factory.create(userDataRepositoryProvider);
        // The external player worker reuses the config repository provider rather than user data.
        externalPlayerWorkerFactoryProvider = ExternalPlayerWorkerFactory_Factory.create(configRepositoryProvider);
        themeManifestProvider = DoubleCheck.provider(AppModule_ProvideThemeManifestFactory.create(contextProvider));
        // ThemeManager combines cached preferences and the cached manifest and is cached itself.
        // The application injection and any later get share one instance.
        themeManagerProvider = DoubleCheck.provider(ThemeManager_Factory.create(appPreferencesProvider, themeManifestProvider));
        configEntriesProvider = AppModule_ProvideConfigEntriesFactory.create(contextProvider);
        // Only this cached provider reads configEntriesProvider. The entries are turned into the
        // config value once.
        configProvider = DoubleCheck.provider(AppModule_ProvideConfigFactory.create(configEntriesProvider));
        // StartViewModel depends on the config repository and preferences. It appears in every
        // view model map through startViewModelProvider.
        startViewModelProvider = StartViewModel_Factory.create(configRepositoryProvider, appPreferencesProvider);
        // Application is derived from the context. Its provider is passed to
        // MainActivityViewModel, MainViewModel, GuideViewModel, RecordingsViewModel and
        // InfoViewModel.
        applicationProvider = AppModule_ProvideApplicationFactory.create(contextProvider);
        reminderDaoProvider = DataModule_ProvideReminderDaoFactory.create(databaseProvider);
        // The reminder repository is built over the reminder DAO. It is shared, as a provider, by
        // MainActivityViewModel and GuideViewModel.
        reminderRepositoryProvider = ReminderRepository_Factory.create(reminderDaoProvider);
        mainActivityViewModelProvider = MainActivityViewModel_Factory.create(applicationProvider, reminderRepositoryProvider);
        // Cached, so MainActivity and MainViewModel observe the same ConnectivityMonitor.
        connectivityMonitorProvider = DoubleCheck.provider(ConnectivityMonitor_Factory.create(contextProvider));
        // Cached. The login and auth subcomponents both read this field, so they work on one
        // AuthRepository instance.
        authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(appPreferencesProvider, sessionStoreProvider,
                cryptoManagerProvider, deviceIdProvider, apiServiceProvider));
        channelDaoProvider = DataModule_ProvideChannelDaoFactory.create(databaseProvider);
        // The channel repository is cached over the channel and program DAOs. The multiscreen view
        // model and many main-screen view models share one instance.
        channelRepositoryProvider = DoubleCheck.provider(ChannelRepository_Factory.create(channelDaoProvider, programDaoProvider));
        // Cached dispatcher value, handed out wherever dispatcherProvider appears below.
        dispatcherProvider = DoubleCheck.provider(AppModule_ProvideDispatcherFactory.create());
        categoryDaoProvider = DataModule_ProvideCategoryDaoFactory.create(databaseProvider);
        // The recording repository is built from the context and not cached. The guide and
        // recordings view models each resolve it through their own gets.
        recordingRepositoryProvider = AppModule_ProvideRecordingRepositoryFactory.create(contextProvider);
        movieDaoProvider = DataModule_ProvideMovieDaoFactory.create(databaseProvider);
        seriesDaoProvider = DataModule_ProvideSeriesDaoFactory.create(databaseProvider);
        // Movie and episode progress DAOs are the only inputs of every WatchProgressRepository
        // built in the subcomponents.
        movieProgressDaoProvider = DataModule_ProvideMovieProgressDaoFactory.create(databaseProvider);
        episodeProgressDaoProvider = DataModule_ProvideEpisodeProgressDaoFactory.create(databaseProvider);
        preferenceDaoProvider = DataModule_ProvidePreferenceDaoFactory.create(databaseProvider);
        // Cached. The multiscreen, general-settings and layout view models share one
        // PreferenceRepository.
        preferenceRepositoryProvider = DoubleCheck.provider(PreferenceRepository_Factory.create(preferenceDaoProvider));
        searchHistoryDaoProvider = DataModule_ProvideSearchHistoryDaoFactory.create(databaseProvider);
        // The cast and DoubleCheck wrap after this line turn this into one cached player factory.
        // Every player fragment and MainFragment receive it, while the multiscreen subcomponent
        // asks its module for its own.
        defaultPlayerFactoryProvider = DefaultPlayerFactory_Factory.create(contextProvider);
        // The concrete player factory is exposed through its interface type.
        playerFactoryProvider = DoubleCheck.provider((Provider) defaultPlayerFactoryProvider);
    }

    /**
     * Performs four injections. The worker factory and AppLogger are new objects. The theme
     * manager and network plugin come from cached providers, so the plugin is the same object the
     * OkHttp builder was given.
     */
    private IPTVApplication injectIPTVApplication(IPTVApplication application) {
        IPTVApplication_MembersInjector.injectWorkerFactory(application, workerFactory());
        IPTVApplication_MembersInjector.injectLogger(application, new AppLogger());
        IPTVApplication_MembersInjector.injectThemeManager(application, themeManagerProvider.get());
        IPTVApplication_MembersInjector.injectNetworkPlugin(application, networkPluginProvider.get());
        return application;
    }

    /**
     * Preferences, config and connectivity monitor come from cached providers. The
     * ViewModelFactory is built fresh for each activity instance.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
        BaseActivity_MembersInjector.injectPreferences(activity, appPreferencesProvider.get());
        MainActivity_MembersInjector.injectConfig(activity, configProvider.get());
        // This factory's map has only the two parent entries, StartViewModel and
        // MainActivityViewModel. Screen-level view models are not in it.
        MainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        MainActivity_MembersInjector.injectConnectivityMonitor(activity, connectivityMonitorProvider.get());
        return activity;
    }

    /**
     * Only preferences and a two-entry ViewModelFactory are set here. The config and connectivity
     * injections are done for MainActivity alone.
     */
    private StartActivity injectStartActivity(StartActivity activity) {
        BaseActivity_MembersInjector.injectPreferences(activity, appPreferencesProvider.get());
        StartActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
        return activity;
    }

    /**
     * Keys worker classes to the providers of their child factories. The raw casts widen each
     * specifically typed provider to Provider<ChildWorkerFactory>. Guava's ImmutableMap.of throws
     * if a key repeats or a value is null, so calling this before initialize, or registering one
     * worker class twice, fails when the map is built.
     */
    private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerProviderMap() {
        return ImmutableMap.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>of(
                SyncWorker.class, (Provider) syncWorkerFactoryProvider,
                ConfigWorker.class, (Provider) configWorkerFactoryProvider,
                FavoriteWorker.class, (Provider) favoriteWorkerFactoryProvider,
                WatchStatusWorker.class, (Provider) watchStatusWorkerFactoryProvider,
                ExternalPlayerWorker.class, (Provider) externalPlayerWorkerFactoryProvider);
    }

    /**
     * Parent-level map with exactly two entries. It is built fresh on each call and is the base
     * that every subcomponent map repeats.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                StartViewModel.class, (Provider) startViewModelProvider,
                MainActivityViewModel.class, (Provider) mainActivityViewModelProvider);
    }

    /**
     * A new ViewModelFactory over a new map is created on each call. Activities therefore do not
     * share a factory instance.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviderMap());
    }

    /**
     * Delegates to the private injector. The same pattern is used for MainActivity and
     * IPTVApplication below.
     */
    @Override
    public void inject(StartActivity activity) {
        injectStartActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
        injectMainActivity(activity);
    }

    /**
     * Each call allocates a new factory object that holds only the reference to this graph. The
     * subcomponent itself is built later, when create is called on that factory.
     */
    @Override
    public CatchupPlayerComponent.Factory catchupPlayerComponentFactory() {
        return new CatchupPlayerComponentFactory(appComponent2);
    }

    /**
     * Sets the worker factory, logger, theme manager and network plugin on the application object.
     */
    @Override
    public void inject(IPTVApplication application) {
        injectIPTVApplication(application);
    }

    @Override
    public LocalPlayerComponent.Factory localPlayerComponentFactory() {
        return new LocalPlayerComponentFactory(appComponent2);
    }

    @Override
    public MultiscreenComponent.Factory multiscreenComponentFactory() {
        return new MultiscreenComponentFactory(appComponent2);
    }

    /**
     * Returns a factory for the auth subcomponent, whose view model shares the cached
     * AuthRepository with login.
     */
    @Override
    public AuthComponent.Factory authComponentFactory() {
        return new AuthComponentFactory(appComponent2);
    }

    @Override
    public LoginComponent.Factory loginComponentFactory() {
        return new LoginComponentFactory(appComponent2);
    }

    @Override
    public SeriesPlayerComponent.Factory seriesPlayerComponentFactory() {
        return new SeriesPlayerComponentFactory(appComponent2);
    }

    @Override
    public MoviePlayerComponent.Factory moviePlayerComponentFactory() {
        return new MoviePlayerComponentFactory(appComponent2);
    }

    @Override
    public SplashComponent.Factory splashComponentFactory() {
        return new SplashComponentFactory(appComponent2);
    }

    /**
     * The main subcomponent created through this factory hosts every main-screen fragment and view
     * model.
     */
    @Override
    public MainComponent.Factory mainComponentFactory() {
        return new MainComponentFactory(appComponent2);
    }

    /**
     * Private, and reached only through Factory.create. It stores the context for later direct use
     * by the multiscreen module, then wires all parent providers before returning.
     */
    private AppComponent2(Context contextParam) {
        context = contextParam;
        initialize(contextParam);
    }

    /**
     * Multiscreen screen graph. It holds one own view model provider and a module that builds two
     * player factories from the parent's raw context.
     */
    private static final class MultiscreenComponentImpl implements MultiscreenComponent {
        /**
         * Built in initialize from three parent providers, all of them cached, so the view model's
         * dependencies are shared with the rest of the app.
         */
        private Provider<MultiscreenViewModel> multiscreenViewModelProvider;
        private final MultiscreenComponentImpl multiscreenComponentImpl = this;
        private final AppComponent2 appComponent2;
        /**
         * The module instance is supplied by MultiscreenComponentFactory, which creates a new one
         * for every subcomponent.
         */
        private final MultiscreenModule multiscreenModule;

        /**
         * Wires the screen view model from the parent's preference repository, channel repository
         * and app preferences. It must run in the constructor before inject is called.
         */
        private void initialize(MultiscreenModule module) {
            multiscreenViewModelProvider = MultiscreenViewModel_Factory.create(appComponent2.preferenceRepositoryProvider,
                    appComponent2.channelRepositoryProvider, appComponent2.appPreferencesProvider);
        }

        /**
         * Sets the view model factory first and then two separate player factories. The parent's
         * shared playerFactoryProvider is not used on this screen.
         */
        private MultiscreenFragment injectMultiscreenFragment(MultiscreenFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            MultiscreenFragment_MembersInjector.injectPrimaryPlayerFactory(fragment, primaryPlayerFactory());
            MultiscreenFragment_MembersInjector.injectSecondaryPlayerFactory(fragment, secondaryPlayerFactory());
            return fragment;
        }

        /**
         * Three entries: the two parent view models plus MultiscreenViewModel. A key repeated here
         * would make ImmutableMap.of throw.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    MultiscreenViewModel.class, (Provider) multiscreenViewModelProvider);
        }

        /**
         * Each call goes to the module with the raw context. Every injection therefore asks the
         * module again rather than reusing a cached factory.
         */
        private PlayerFactory primaryPlayerFactory() {
            return MultiscreenModule_ProvidePrimaryPlayerFactoryFactory.providePrimaryPlayerFactory(multiscreenModule,
                    appComponent2.context);
        }

        /**
         * Same call pattern as the primary factory, through the secondary module method.
         */
        private PlayerFactory secondaryPlayerFactory() {
            return MultiscreenModule_ProvideSecondaryPlayerFactoryFactory.provideSecondaryPlayerFactory(multiscreenModule,
                    appComponent2.context);
        }

        /**
         * A new factory over a new three-entry map is built for each injection.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(MultiscreenFragment fragment) {
            injectMultiscreenFragment(fragment);
        }

        /**
         * The parent and module fields are stored before initialize runs, because initialize reads
         * appComponent2's provider fields.
         */
        private MultiscreenComponentImpl(AppComponent2 appComponent2Param, MultiscreenModule module) {
            appComponent2 = appComponent2Param;
            multiscreenModule = module;
            initialize(module);
        }
    }

    /**
     * Local player screen graph. It has one own view model provider and reuses the parent's cached
     * player factory.
     */
    private static final class LocalPlayerComponentImpl implements LocalPlayerComponent {
        private Provider<LocalPlayerViewModel> localPlayerViewModelProvider;
        private final LocalPlayerComponentImpl localPlayerComponentImpl = this;
        private final AppComponent2 appComponent2;

        /**
         * The local player view model depends only on the parent's cached preferences.
         */
        private void initialize() {
            localPlayerViewModelProvider = LocalPlayerViewModel_Factory.create(appComponent2.appPreferencesProvider);
        }

        /**
         * Injects a three-entry ViewModelFactory and the shared player factory through the
         * PlayerFragment injector.
         */
        private LocalPlayerFragment injectLocalPlayerFragment(LocalPlayerFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            // get on the cached provider returns the one DefaultPlayerFactory shared across player
            // screens.
            PlayerFragment_MembersInjector.injectPlayerFactory(fragment, appComponent2.playerFactoryProvider.get());
            return fragment;
        }

        /**
         * Parent entries plus LocalPlayerViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    LocalPlayerViewModel.class, (Provider) localPlayerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(LocalPlayerFragment fragment) {
            injectLocalPlayerFragment(fragment);
        }

        /**
         * Stores the parent before initialize, which reads from it.
         */
        private LocalPlayerComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Catchup player screen graph. It is built the same way as the local player one but keyed to
     * CatchupPlayerViewModel.
     */
    private static final class CatchupPlayerComponentImpl implements CatchupPlayerComponent {
        private Provider<CatchupPlayerViewModel> catchupPlayerViewModelProvider;
        private final CatchupPlayerComponentImpl catchupPlayerComponentImpl = this;
        private final AppComponent2 appComponent2;

        private void initialize() {
            // Only preferences are needed by this view model.
            catchupPlayerViewModelProvider = CatchupPlayerViewModel_Factory.create(appComponent2.appPreferencesProvider);
        }

        private CatchupPlayerFragment injectCatchupPlayerFragment(CatchupPlayerFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            // The same shared player factory instance is received by the local, catchup, series
            // and movie player fragments.
            PlayerFragment_MembersInjector.injectPlayerFactory(fragment, appComponent2.playerFactoryProvider.get());
            return fragment;
        }

        /**
         * The third entry is the only difference from the other player subcomponents' maps.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    CatchupPlayerViewModel.class, (Provider) catchupPlayerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(CatchupPlayerFragment fragment) {
            injectCatchupPlayerFragment(fragment);
        }

        /**
         * Stores the parent before initialize reads its preferences provider.
         */
        private CatchupPlayerComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Series player graph. It owns an uncached WatchProgressRepository provider, separate from the
     * ones in the movie player and main subcomponents.
     */
    private static final class SeriesPlayerComponentImpl implements SeriesPlayerComponent {
        private Provider<WatchProgressRepository> watchProgressRepositoryProvider;
        private Provider<SeriesPlayerViewModel> seriesPlayerViewModelProvider;
        private final SeriesPlayerComponentImpl seriesPlayerComponentImpl = this;
        private final AppComponent2 appComponent2;

        /**
         * The watch progress repository must be assigned before the view model provider, which
         * captures it as an argument.
         */
        private void initialize() {
            watchProgressRepositoryProvider = WatchProgressRepository_Factory.create(appComponent2.movieProgressDaoProvider,
                    appComponent2.episodeProgressDaoProvider);
            // The series player view model combines preferences, watch progress and the parent's
            // cached dispatcher.
            seriesPlayerViewModelProvider = SeriesPlayerViewModel_Factory.create(appComponent2.appPreferencesProvider,
                    watchProgressRepositoryProvider, appComponent2.dispatcherProvider);
        }

        private SeriesPlayerFragment injectSeriesPlayerFragment(SeriesPlayerFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Shared cached player factory, as in the other player screens.
            PlayerFragment_MembersInjector.injectPlayerFactory(fragment, appComponent2.playerFactoryProvider.get());
            return fragment;
        }

        /**
         * Parent entries plus SeriesPlayerViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    SeriesPlayerViewModel.class, (Provider) seriesPlayerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(SeriesPlayerFragment fragment) {
            injectSeriesPlayerFragment(fragment);
        }

        /**
         * The parent reference is set first because initialize reads its DAO and dispatcher
         * providers.
         */
        private SeriesPlayerComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Movie player graph. It owns its own movie and watch progress repository providers, which are
     * not the ones built in the main subcomponent.
     */
    private static final class MoviePlayerComponentImpl implements MoviePlayerComponent {
        private Provider<MovieRepository> movieRepositoryProvider;
        private Provider<WatchProgressRepository> watchProgressRepositoryProvider;
        private Provider<MoviePlayerViewModel> moviePlayerViewModelProvider;
        private final MoviePlayerComponentImpl moviePlayerComponentImpl = this;
        private final AppComponent2 appComponent2;

        /**
         * Both repository providers are created before the view model provider, which captures
         * them along with the parent's preferences, user data and dispatcher.
         */
        private void initialize() {
            movieRepositoryProvider = MovieRepository_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.sessionStoreProvider, appComponent2.movieDaoProvider);
            watchProgressRepositoryProvider = WatchProgressRepository_Factory.create(appComponent2.movieProgressDaoProvider,
                    appComponent2.episodeProgressDaoProvider);
            // The movie player view model takes five inputs. Only the movie and watch progress
            // repositories come from this subcomponent.
            moviePlayerViewModelProvider = MoviePlayerViewModel_Factory.create(movieRepositoryProvider,
                    appComponent2.appPreferencesProvider, appComponent2.userDataRepositoryProvider,
                    watchProgressRepositoryProvider, appComponent2.dispatcherProvider);
        }

        private MoviePlayerFragment injectMoviePlayerFragment(MoviePlayerFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            // Shared cached player factory.
            PlayerFragment_MembersInjector.injectPlayerFactory(fragment, appComponent2.playerFactoryProvider.get());
            return fragment;
        }

        /**
         * Parent entries plus MoviePlayerViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    MoviePlayerViewModel.class, (Provider) moviePlayerViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(MoviePlayerFragment fragment) {
            injectMoviePlayerFragment(fragment);
        }

        /**
         * The parent reference is set first because initialize reads its providers.
         */
        private MoviePlayerComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Main screen graph. It builds one set of repository and view model providers, a 29-entry view
     * model map, and 29 fragment providers that a fragment factory hands to MainFragment.
     */
    private static final class MainComponentImpl implements MainComponent {
        private Provider<ThemeViewModel> themeViewModelProvider;
        private Provider<RecordingsViewModel> recordingsViewModelProvider;
        private Provider<HiddenChannelsViewModel> hiddenChannelsViewModelProvider;
        private Provider<AccountSettingsViewModel> accountSettingsViewModelProvider;
        private Provider<ProfileViewModel> profileViewModelProvider;
        private Provider<BrowseViewModel> browseViewModelProvider;
        private Provider<InfoViewModel> infoViewModelProvider;
        private Provider<ReorderViewModel> reorderViewModelProvider;
        /**
         * Feeds only viewModelFactoryProvider, which every fragment provider below takes.
         */
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
        /**
         * Not cached. A new ViewModelFactory may be produced for each fragment the fragment
         * providers build.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<FavoritesFragment> favoritesFragmentProvider;
        private Provider<LiveFragment> liveFragmentProvider;
        private Provider<CategoriesFragment> categoriesFragmentProvider;
        private Provider<GuideFragment> guideFragmentProvider;
        private Provider<HomeFragment> homeFragmentProvider;
        private Provider<MoviesFragment> moviesFragmentProvider;
        private Provider<SeriesFragment> seriesFragmentProvider;
        private Provider<ContinueWatchingFragment> continueWatchingFragmentProvider;
        private Provider<AboutFragment> aboutFragmentProvider;
        private Provider<GeneralSettingsFragment> generalSettingsFragmentProvider;
        private Provider<DisplaySettingsFragment> displaySettingsFragmentProvider;
        private Provider<PlaybackSettingsFragment> playbackSettingsFragmentProvider;
        private Provider<NetworkSettingsFragment> networkSettingsFragmentProvider;
        private Provider<FavoriteSettingsFragment> favoriteSettingsFragmentProvider;
        private Provider<HistorySettingsFragment> historySettingsFragmentProvider;
        private Provider<SearchFragment> searchFragmentProvider;
        private Provider<CatchupFragment> catchupFragmentProvider;
        private Provider<PinFragment> pinFragmentProvider;
        private Provider<ProgramRepository> programRepositoryProvider;
        private Provider<ParentalControlFragment> parentalControlFragmentProvider;
        /**
         * Wrapped in DoubleCheck inside this subcomponent. Each MainComponentImpl keeps its own
         * single MainViewModel, and a new main subcomponent starts with an empty cache.
         */
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<LanguageFragment> languageFragmentProvider;
        private Provider<CategoryRepository> categoryRepositoryProvider;
        private Provider<LayoutFragment> layoutFragmentProvider;
        private Provider<FavoritesViewModel> favoritesViewModelProvider;
        private Provider<ThemeFragment> themeFragmentProvider;
        private Provider<LiveViewModel> liveViewModelProvider;
        private Provider<RecordingsFragment> recordingsFragmentProvider;
        private Provider<CategoriesViewModel> categoriesViewModelProvider;
        private Provider<HiddenChannelsFragment> hiddenChannelsFragmentProvider;
        private Provider<GuideViewModel> guideViewModelProvider;
        private Provider<AccountSettingsFragment> accountSettingsFragmentProvider;
        private Provider<MovieRepository> movieRepositoryProvider;
        private Provider<ProfileFragment> profileFragmentProvider;
        private Provider<SeriesRepository> seriesRepositoryProvider;
        private Provider<BrowseFragment> browseFragmentProvider;
        private Provider<WatchProgressRepository> watchProgressRepositoryProvider;
        private Provider<InfoFragment> infoFragmentProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<ReorderFragment> reorderFragmentProvider;
        private Provider<MoviesViewModel> moviesViewModelProvider;
        private Provider<SeriesViewModel> seriesViewModelProvider;
        private Provider<ContinueWatchingViewModel> continueWatchingViewModelProvider;
        private Provider<GeneralSettingsViewModel> generalSettingsViewModelProvider;
        private Provider<FavoriteSettingsViewModel> favoriteSettingsViewModelProvider;
        private Provider<HistorySettingsViewModel> historySettingsViewModelProvider;
        private Provider<SearchRepository> searchRepositoryProvider;
        private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<CatchupViewModel> catchupViewModelProvider;
        private Provider<PinViewModel> pinViewModelProvider;
        private Provider<ParentalControlViewModel> parentalControlViewModelProvider;
        private Provider<LanguageViewModel> languageViewModelProvider;
        private Provider<LayoutViewModel> layoutViewModelProvider;
        private final MainComponentImpl mainComponentImpl = this;
        private final AppComponent2 appComponent2;

        /**
         * Order matters here. Repositories come first, then view models, then the map, then the
         * view model factory provider, and finally the fragment providers that capture it. Each
         * step reads fields assigned above it.
         */
        private void initialize() {
            // The program repository is built from parent preferences, session and program DAO. It
            // is consumed only by MainViewModel.
            programRepositoryProvider = ProgramRepository_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.sessionStoreProvider, appComponent2.programDaoProvider);
            // MainViewModel is the one cached view model in this subcomponent. It also takes the
            // parent's sync repository and connectivity monitor.
            mainViewModelProvider = DoubleCheck.provider(MainViewModel_Factory.create(appComponent2.applicationProvider,
                    appComponent2.syncRepositoryProvider, programRepositoryProvider, appComponent2.channelRepositoryProvider,
                    appComponent2.appPreferencesProvider, appComponent2.connectivityMonitorProvider,
                    appComponent2.dispatcherProvider));
            // Built once per subcomponent as a provider, over the parent's category DAO. Many view
            // models below receive this same provider.
            categoryRepositoryProvider = CategoryRepository_Factory.create(appComponent2.categoryDaoProvider);
            // The favorites view model takes the user data, config and category repositories plus
            // the dispatcher.
            favoritesViewModelProvider = FavoritesViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    appComponent2.configRepositoryProvider, categoryRepositoryProvider, appComponent2.dispatcherProvider);
            // The live view model pairs the cached channel repository with user data and
            // categories.
            liveViewModelProvider = LiveViewModel_Factory.create(appComponent2.channelRepositoryProvider,
                    appComponent2.userDataRepositoryProvider, categoryRepositoryProvider, appComponent2.dispatcherProvider);
            categoriesViewModelProvider = CategoriesViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    categoryRepositoryProvider, appComponent2.appPreferencesProvider, appComponent2.dispatcherProvider);
            // The guide view model takes seven inputs, including the parent's recording and
            // reminder repositories.
            guideViewModelProvider = GuideViewModel_Factory.create(appComponent2.applicationProvider,
                    appComponent2.appPreferencesProvider, appComponent2.channelRepositoryProvider, categoryRepositoryProvider,
                    appComponent2.recordingRepositoryProvider, appComponent2.reminderRepositoryProvider,
                    appComponent2.userDataRepositoryProvider);
            // This movie repository provider is independent of the one in
            // MoviePlayerComponentImpl. The home, movies, search and browse view models here share
            // it.
            movieRepositoryProvider = MovieRepository_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.sessionStoreProvider, appComponent2.movieDaoProvider);
            // The series repository provider is shared by the home, series, search and browse view
            // models.
            seriesRepositoryProvider = SeriesRepository_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.sessionStoreProvider, appComponent2.seriesDaoProvider);
            // This watch progress provider is shared by six view models in this subcomponent:
            // home, movies, series, continue watching, search and browse.
            watchProgressRepositoryProvider = WatchProgressRepository_Factory.create(appComponent2.movieProgressDaoProvider,
                    appComponent2.episodeProgressDaoProvider);
            // The home view model draws on nine providers across config, user data, movies,
            // categories, series, channels, watch progress, dispatcher and preferences.
            homeViewModelProvider = HomeViewModel_Factory.create(appComponent2.configRepositoryProvider,
                    appComponent2.userDataRepositoryProvider, movieRepositoryProvider, categoryRepositoryProvider,
                    seriesRepositoryProvider, appComponent2.channelRepositoryProvider, watchProgressRepositoryProvider,
                    appComponent2.dispatcherProvider, appComponent2.appPreferencesProvider);
            moviesViewModelProvider = MoviesViewModel_Factory.create(movieRepositoryProvider,
                    appComponent2.userDataRepositoryProvider, categoryRepositoryProvider, watchProgressRepositoryProvider,
                    appComponent2.appPreferencesProvider, appComponent2.dispatcherProvider);
            seriesViewModelProvider = SeriesViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    seriesRepositoryProvider, watchProgressRepositoryProvider, categoryRepositoryProvider,
                    appComponent2.appPreferencesProvider, appComponent2.dispatcherProvider);
            continueWatchingViewModelProvider = ContinueWatchingViewModel_Factory.create(
                    appComponent2.userDataRepositoryProvider, categoryRepositoryProvider, watchProgressRepositoryProvider,
                    appComponent2.appPreferencesProvider, appComponent2.dispatcherProvider);
            // The general settings view model uses the parent's cached preference repository
            // rather than a local one.
            generalSettingsViewModelProvider = GeneralSettingsViewModel_Factory.create(
                    appComponent2.preferenceRepositoryProvider, appComponent2.appPreferencesProvider,
                    appComponent2.dispatcherProvider);
            favoriteSettingsViewModelProvider = FavoriteSettingsViewModel_Factory.create(
                    appComponent2.userDataRepositoryProvider, appComponent2.dispatcherProvider);
            historySettingsViewModelProvider = HistorySettingsViewModel_Factory.create(
                    appComponent2.userDataRepositoryProvider, appComponent2.dispatcherProvider);
            // The search repository, from preferences, session and the search history DAO, is used
            // only by the search view model.
            searchRepositoryProvider = SearchRepository_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.sessionStoreProvider, appComponent2.searchHistoryDaoProvider);
            // The search view model takes nine inputs, reusing the movie, series and watch
            // progress providers built above.
            searchViewModelProvider = SearchViewModel_Factory.create(searchRepositoryProvider,
                    appComponent2.userDataRepositoryProvider, appComponent2.channelRepositoryProvider, movieRepositoryProvider,
                    seriesRepositoryProvider, watchProgressRepositoryProvider, appComponent2.appPreferencesProvider,
                    categoryRepositoryProvider, appComponent2.dispatcherProvider);
            catchupViewModelProvider = CatchupViewModel_Factory.create(appComponent2.appPreferencesProvider,
                    appComponent2.userDataRepositoryProvider, appComponent2.configRepositoryProvider,
                    categoryRepositoryProvider, appComponent2.dispatcherProvider);
            // The pin, parental control, language and theme view models depend on preferences
            // alone.
            pinViewModelProvider = PinViewModel_Factory.create(appComponent2.appPreferencesProvider);
            parentalControlViewModelProvider = ParentalControlViewModel_Factory.create(appComponent2.appPreferencesProvider);
            languageViewModelProvider = LanguageViewModel_Factory.create(appComponent2.appPreferencesProvider);
            layoutViewModelProvider = LayoutViewModel_Factory.create(appComponent2.preferenceRepositoryProvider,
                    appComponent2.dispatcherProvider);
            themeViewModelProvider = ThemeViewModel_Factory.create(appComponent2.appPreferencesProvider);
            // The recordings view model combines the application, the uncached recording
            // repository and the cached channel repository.
            recordingsViewModelProvider = RecordingsViewModel_Factory.create(appComponent2.applicationProvider,
                    appComponent2.recordingRepositoryProvider, appComponent2.channelRepositoryProvider);
            hiddenChannelsViewModelProvider = HiddenChannelsViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    appComponent2.channelRepositoryProvider);
            accountSettingsViewModelProvider = AccountSettingsViewModel_Factory.create(
                    appComponent2.userDataRepositoryProvider, appComponent2.dispatcherProvider);
            profileViewModelProvider = ProfileViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    appComponent2.configRepositoryProvider, appComponent2.appPreferencesProvider, categoryRepositoryProvider,
                    appComponent2.dispatcherProvider);
            browseViewModelProvider = BrowseViewModel_Factory.create(appComponent2.userDataRepositoryProvider,
                    categoryRepositoryProvider, appComponent2.channelRepositoryProvider, movieRepositoryProvider,
                    seriesRepositoryProvider, watchProgressRepositoryProvider, appComponent2.dispatcherProvider,
                    appComponent2.appPreferencesProvider);
            infoViewModelProvider = InfoViewModel_Factory.create(appComponent2.applicationProvider,
                    appComponent2.userDataRepositoryProvider);
            // The reorder view model needs only the user data repository.
            reorderViewModelProvider = ReorderViewModel_Factory.create(appComponent2.userDataRepositoryProvider);
            // The size hint 29 equals the number of put calls: the two parent entries,
            // MainViewModel and 26 screen view models. The AboutViewModel provider is created
            // inline because nothing else reads it.
            viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(29)
                    .put(StartViewModel.class, (Provider) appComponent2.startViewModelProvider)
                    .put(MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider)
                    .put(MainViewModel.class, (Provider) mainViewModelProvider)
                    .put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider)
                    .put(LiveViewModel.class, (Provider) liveViewModelProvider)
                    .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
                    .put(GuideViewModel.class, (Provider) guideViewModelProvider)
                    .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                    .put(MoviesViewModel.class, (Provider) moviesViewModelProvider)
                    .put(SeriesViewModel.class, (Provider) seriesViewModelProvider)
                    .put(ContinueWatchingViewModel.class, (Provider) continueWatchingViewModelProvider)
                    .put(AboutViewModel.class, (Provider) AboutViewModel_Factory.create())
                    .put(GeneralSettingsViewModel.class, (Provider) generalSettingsViewModelProvider)
                    .put(FavoriteSettingsViewModel.class, (Provider) favoriteSettingsViewModelProvider)
                    .put(HistorySettingsViewModel.class, (Provider) historySettingsViewModelProvider)
                    .put(SearchViewModel.class, (Provider) searchViewModelProvider)
                    .put(CatchupViewModel.class, (Provider) catchupViewModelProvider)
                    .put(PinViewModel.class, (Provider) pinViewModelProvider)
                    .put(ParentalControlViewModel.class, (Provider) parentalControlViewModelProvider)
                    .put(LanguageViewModel.class, (Provider) languageViewModelProvider)
                    .put(LayoutViewModel.class, (Provider) layoutViewModelProvider)
                    .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
                    .put(RecordingsViewModel.class, (Provider) recordingsViewModelProvider)
                    .put(HiddenChannelsViewModel.class, (Provider) hiddenChannelsViewModelProvider)
                    .put(AccountSettingsViewModel.class, (Provider) accountSettingsViewModelProvider)
                    .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
                    .put(BrowseViewModel.class, (Provider) browseViewModelProvider)
                    .put(InfoViewModel.class, (Provider) infoViewModelProvider)
                    .put(ReorderViewModel.class, (Provider) reorderViewModelProvider)
                    .build();
            // Fragment providers receive this provider rather than a factory instance, so they
            // resolve a ViewModelFactory over the same 29-entry map when a fragment is built.
            viewModelFactoryProvider = ViewModelFactory_Factory.create(viewModelMapProvider);
            // FavoritesFragment and ProfileFragment take the adapter before the view model
            // factory. Argument order follows each fragment factory's create signature.
            favoritesFragmentProvider = FavoritesFragment_Factory.create(FavoritesAdapter_Factory.create(),
                    viewModelFactoryProvider);
            // The live fragment takes the view model factory followed by its own adapter factory.
            liveFragmentProvider = LiveFragment_Factory.create(viewModelFactoryProvider, LiveAdapter_Factory.create());
            categoriesFragmentProvider = CategoriesFragment_Factory.create(viewModelFactoryProvider,
                    CategoriesAdapter_Factory.create());
            // The guide, home, pin, parental control, language and info fragments receive only the
            // view model factory.
            guideFragmentProvider = GuideFragment_Factory.create(viewModelFactoryProvider);
            homeFragmentProvider = HomeFragment_Factory.create(viewModelFactoryProvider);
            moviesFragmentProvider = MoviesFragment_Factory.create(viewModelFactoryProvider, MoviesAdapter_Factory.create());
            seriesFragmentProvider = SeriesFragment_Factory.create(viewModelFactoryProvider, SeriesAdapter_Factory.create());
            continueWatchingFragmentProvider = ContinueWatchingFragment_Factory.create(viewModelFactoryProvider,
                    ContinueWatchingAdapter_Factory.create());
            // A separate SettingsAdapter_Factory object is created for each settings-style
            // fragment.
            aboutFragmentProvider = AboutFragment_Factory.create(viewModelFactoryProvider, SettingsAdapter_Factory.create());
            generalSettingsFragmentProvider = GeneralSettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            displaySettingsFragmentProvider = DisplaySettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            playbackSettingsFragmentProvider = PlaybackSettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            networkSettingsFragmentProvider = NetworkSettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            favoriteSettingsFragmentProvider = FavoriteSettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            historySettingsFragmentProvider = HistorySettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            searchFragmentProvider = SearchFragment_Factory.create(viewModelFactoryProvider, SearchAdapter_Factory.create());
            catchupFragmentProvider = CatchupFragment_Factory.create(viewModelFactoryProvider, CatchupAdapter_Factory.create());
            pinFragmentProvider = PinFragment_Factory.create(viewModelFactoryProvider);
            parentalControlFragmentProvider = ParentalControlFragment_Factory.create(viewModelFactoryProvider);
            languageFragmentProvider = LanguageFragment_Factory.create(viewModelFactoryProvider);
            // The layout and theme fragments each get their own adapter factory.
            layoutFragmentProvider = LayoutFragment_Factory.create(viewModelFactoryProvider, LayoutAdapter_Factory.create());
            themeFragmentProvider = ThemeFragment_Factory.create(viewModelFactoryProvider, ThemeAdapter_Factory.create());
            recordingsFragmentProvider = RecordingsFragment_Factory.create(viewModelFactoryProvider,
                    RecordingsAdapter_Factory.create());
            hiddenChannelsFragmentProvider = HiddenChannelsFragment_Factory.create(viewModelFactoryProvider,
                    HiddenChannelsAdapter_Factory.create());
            accountSettingsFragmentProvider = AccountSettingsFragment_Factory.create(viewModelFactoryProvider,
                    SettingsAdapter_Factory.create());
            profileFragmentProvider = ProfileFragment_Factory.create(ProfileAdapter_Factory.create(), viewModelFactoryProvider);
            browseFragmentProvider = BrowseFragment_Factory.create(viewModelFactoryProvider, BrowseAdapter_Factory.create());
            infoFragmentProvider = InfoFragment_Factory.create(viewModelFactoryProvider);
            // The last fragment provider assigned. fragmentProviderMap requires every one of these
            // fields to be set, or building the map throws.
            reorderFragmentProvider = ReorderFragment_Factory.create(viewModelFactoryProvider, ReorderAdapter_Factory.create());
        }

        /**
         * Injects a ViewModelFactory over viewModelProviderMap, the shared cached player factory,
         * a fresh AppFragmentFactory and a new MainNavigator. Each MainFragment injection
         * therefore gets its own navigator and factories.
         */
        private MainFragment injectMainFragment(MainFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            MainFragment_MembersInjector.injectPlayerFactory(fragment, appComponent2.playerFactoryProvider.get());
            // The fragment factory's map is built at this moment from the 29 fragment providers
            // above.
            MainFragment_MembersInjector.injectFragmentFactory(fragment, fragmentFactory());
            MainFragment_MembersInjector.injectNavigator(fragment, new MainNavigator());
            return fragment;
        }

        /**
         * Keys each hosted fragment class to its provider. builderWithExpectedSize(29) matches the
         * 29 puts, and Guava's build throws if a class is put twice.
         */
        private Map<Class<? extends Fragment>, Provider<Fragment>> fragmentProviderMap() {
            return ImmutableMap.<Class<? extends Fragment>, Provider<Fragment>>builderWithExpectedSize(29)
                    .put(FavoritesFragment.class, (Provider) favoritesFragmentProvider)
                    .put(LiveFragment.class, (Provider) liveFragmentProvider)
                    .put(CategoriesFragment.class, (Provider) categoriesFragmentProvider)
                    .put(GuideFragment.class, (Provider) guideFragmentProvider)
                    .put(HomeFragment.class, (Provider) homeFragmentProvider)
                    .put(MoviesFragment.class, (Provider) moviesFragmentProvider)
                    .put(SeriesFragment.class, (Provider) seriesFragmentProvider)
                    .put(ContinueWatchingFragment.class, (Provider) continueWatchingFragmentProvider)
                    .put(AboutFragment.class, (Provider) aboutFragmentProvider)
                    .put(GeneralSettingsFragment.class, (Provider) generalSettingsFragmentProvider)
                    .put(DisplaySettingsFragment.class, (Provider) displaySettingsFragmentProvider)
                    .put(PlaybackSettingsFragment.class, (Provider) playbackSettingsFragmentProvider)
                    .put(NetworkSettingsFragment.class, (Provider) networkSettingsFragmentProvider)
                    .put(FavoriteSettingsFragment.class, (Provider) favoriteSettingsFragmentProvider)
                    .put(HistorySettingsFragment.class, (Provider) historySettingsFragmentProvider)
                    .put(SearchFragment.class, (Provider) searchFragmentProvider)
                    .put(CatchupFragment.class, (Provider) catchupFragmentProvider)
                    .put(PinFragment.class, (Provider) pinFragmentProvider)
                    .put(ParentalControlFragment.class, (Provider) parentalControlFragmentProvider)
                    .put(LanguageFragment.class, (Provider) languageFragmentProvider)
                    .put(LayoutFragment.class, (Provider) layoutFragmentProvider)
                    .put(ThemeFragment.class, (Provider) themeFragmentProvider)
                    .put(RecordingsFragment.class, (Provider) recordingsFragmentProvider)
                    .put(HiddenChannelsFragment.class, (Provider) hiddenChannelsFragmentProvider)
                    .put(AccountSettingsFragment.class, (Provider) accountSettingsFragmentProvider)
                    .put(ProfileFragment.class, (Provider) profileFragmentProvider)
                    .put(BrowseFragment.class, (Provider) browseFragmentProvider)
                    .put(InfoFragment.class, (Provider) infoFragmentProvider)
                    .put(ReorderFragment.class, (Provider) reorderFragmentProvider)
                    .build();
        }

        /**
         * Holds the same 29 keys and providers, in the same order, as viewModelMapProvider. A view
         * model added to one must be added to the other, or MainFragment and the fragments it
         * hosts would work from different maps.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(29)
                    .put(StartViewModel.class, (Provider) appComponent2.startViewModelProvider)
                    .put(MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider)
                    .put(MainViewModel.class, (Provider) mainViewModelProvider)
                    .put(FavoritesViewModel.class, (Provider) favoritesViewModelProvider)
                    .put(LiveViewModel.class, (Provider) liveViewModelProvider)
                    .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
                    .put(GuideViewModel.class, (Provider) guideViewModelProvider)
                    .put(HomeViewModel.class, (Provider) homeViewModelProvider)
                    .put(MoviesViewModel.class, (Provider) moviesViewModelProvider)
                    .put(SeriesViewModel.class, (Provider) seriesViewModelProvider)
                    .put(ContinueWatchingViewModel.class, (Provider) continueWatchingViewModelProvider)
                    .put(AboutViewModel.class, (Provider) AboutViewModel_Factory.create())
                    .put(GeneralSettingsViewModel.class, (Provider) generalSettingsViewModelProvider)
                    .put(FavoriteSettingsViewModel.class, (Provider) favoriteSettingsViewModelProvider)
                    .put(HistorySettingsViewModel.class, (Provider) historySettingsViewModelProvider)
                    .put(SearchViewModel.class, (Provider) searchViewModelProvider)
                    .put(CatchupViewModel.class, (Provider) catchupViewModelProvider)
                    .put(PinViewModel.class, (Provider) pinViewModelProvider)
                    .put(ParentalControlViewModel.class, (Provider) parentalControlViewModelProvider)
                    .put(LanguageViewModel.class, (Provider) languageViewModelProvider)
                    .put(LayoutViewModel.class, (Provider) layoutViewModelProvider)
                    .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
                    .put(RecordingsViewModel.class, (Provider) recordingsViewModelProvider)
                    .put(HiddenChannelsViewModel.class, (Provider) hiddenChannelsViewModelProvider)
                    .put(AccountSettingsViewModel.class, (Provider) accountSettingsViewModelProvider)
                    .put(ProfileViewModel.class, (Provider) profileViewModelProvider)
                    .put(BrowseViewModel.class, (Provider) browseViewModelProvider)
                    .put(InfoViewModel.class, (Provider) infoViewModelProvider)
                    .put(ReorderViewModel.class, (Provider) reorderViewModelProvider)
                    .build();
        }

        /**
         * A new AppFragmentFactory is built per call. injectMainFragment is its only caller.
         */
        private AppFragmentFactory fragmentFactory() {
            return new AppFragmentFactory(fragmentProviderMap());
        }

        /**
         * A new ViewModelFactory is built per call from viewModelProviderMap. It is separate from
         * the instances viewModelFactoryProvider hands to hosted fragments.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }

        /**
         * The parent reference is stored before initialize, which reads many parent fields.
         */
        private MainComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Splash screen graph with one own view model provider, which depends on preferences only.
     */
    private static final class SplashComponentImpl implements SplashComponent {
        private Provider<SplashViewModel> splashViewModelProvider;
        private final SplashComponentImpl splashComponentImpl = this;
        private final AppComponent2 appComponent2;

        private void initialize() {
            splashViewModelProvider = SplashViewModel_Factory.create(appComponent2.appPreferencesProvider);
        }

        /**
         * Only the view model factory is injected. No player or fragment factory is set on the
         * splash fragment.
         */
        private SplashFragment injectSplashFragment(SplashFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Parent entries plus SplashViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    SplashViewModel.class, (Provider) splashViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(SplashFragment fragment) {
            injectSplashFragment(fragment);
        }

        private SplashComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Login screen graph. Its view model uses the parent's cached auth repository and preferences.
     */
    private static final class LoginComponentImpl implements LoginComponent {
        private Provider<LoginViewModel> loginViewModelProvider;
        private final LoginComponentImpl loginComponentImpl = this;
        private final AppComponent2 appComponent2;

        private void initialize() {
            // The auth subcomponent reads this same cached field, so both screens work on one
            // AuthRepository.
            loginViewModelProvider = LoginViewModel_Factory.create(appComponent2.authRepositoryProvider,
                    appComponent2.appPreferencesProvider);
        }

        private LoginFragment injectLoginFragment(LoginFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Parent entries plus LoginViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    LoginViewModel.class, (Provider) loginViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        private LoginComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Auth screen graph. It is built like login but keyed to AuthViewModel.
     */
    private static final class AuthComponentImpl implements AuthComponent {
        private Provider<AuthViewModel> authViewModelProvider;
        private final AuthComponentImpl authComponentImpl = this;
        private final AppComponent2 appComponent2;

        private void initialize() {
            // Shares the parent's cached AuthRepository with the login subcomponent.
            authViewModelProvider = AuthViewModel_Factory.create(appComponent2.authRepositoryProvider,
                    appComponent2.appPreferencesProvider);
        }

        private AuthFragment injectAuthFragment(AuthFragment fragment) {
            BaseFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        /**
         * Parent entries plus AuthViewModel.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    StartViewModel.class, (Provider) appComponent2.startViewModelProvider,
                    MainActivityViewModel.class, (Provider) appComponent2.mainActivityViewModelProvider,
                    AuthViewModel.class, (Provider) authViewModelProvider);
        }

        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviderMap());
        }

        @Override
        public void inject(AuthFragment fragment) {
            injectAuthFragment(fragment);
        }

        private AuthComponentImpl(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
            initialize();
        }
    }

    /**
     * Creates a multiscreen subcomponent on each create call.
     */
    private static final class MultiscreenComponentFactory implements MultiscreenComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public MultiscreenComponent create() {
            // A new MultiscreenModule is created for each subcomponent, so module state, if any,
            // is never shared between them.
            return new MultiscreenComponentImpl(appComponent2, new MultiscreenModule());
        }

        private MultiscreenComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh local player subcomponent, which wires its view model
     * provider in its constructor.
     */
    private static final class LocalPlayerComponentFactory implements LocalPlayerComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public LocalPlayerComponent create() {
            return new LocalPlayerComponentImpl(appComponent2);
        }

        private LocalPlayerComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh catchup player subcomponent.
     */
    private static final class CatchupPlayerComponentFactory implements CatchupPlayerComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public CatchupPlayerComponent create() {
            return new CatchupPlayerComponentImpl(appComponent2);
        }

        private CatchupPlayerComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh series player subcomponent with its own watch progress
     * repository provider.
     */
    private static final class SeriesPlayerComponentFactory implements SeriesPlayerComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public SeriesPlayerComponent create() {
            return new SeriesPlayerComponentImpl(appComponent2);
        }

        private SeriesPlayerComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh movie player subcomponent with its own movie and watch
     * progress repository providers.
     */
    private static final class MoviePlayerComponentFactory implements MoviePlayerComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public MoviePlayerComponent create() {
            return new MoviePlayerComponentImpl(appComponent2);
        }

        private MoviePlayerComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a new MainComponentImpl. Two calls therefore yield two separate
     * MainViewModel caches and two sets of fragment providers.
     */
    private static final class MainComponentFactory implements MainComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public MainComponent create() {
            return new MainComponentImpl(appComponent2);
        }

        private MainComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh splash subcomponent.
     */
    private static final class SplashComponentFactory implements SplashComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public SplashComponent create() {
            return new SplashComponentImpl(appComponent2);
        }

        private SplashComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh login subcomponent.
     */
    private static final class LoginComponentFactory implements LoginComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public LoginComponent create() {
            return new LoginComponentImpl(appComponent2);
        }

        private LoginComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * Each create call builds a fresh auth subcomponent.
     */
    private static final class AuthComponentFactory implements AuthComponent.Factory {
        private final AppComponent2 appComponent2;

        @Override
        public AuthComponent create() {
            return new AuthComponentImpl(appComponent2);
        }

        private AuthComponentFactory(AppComponent2 appComponent2Param) {
            appComponent2 = appComponent2Param;
        }
    }

    /**
     * The only way to construct the graph, reached through the static factory method.
     */
    private static final class Factory implements AppComponent.Factory {
        @Override
        public AppComponent create(Context context) {
            // A null context throws NullPointerException here, before any provider is wired.
            Preconditions.checkNotNull(context);
            // The constructor wires every parent provider before returning. The component handed
            // back is ready for injection and for creating subcomponents.
            return new AppComponent2(context);
        }
    }
}
