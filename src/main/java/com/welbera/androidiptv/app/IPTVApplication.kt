/*
 * Builds the Dagger graph lazily, then in onCreate injects this application's fields and uses them
 * to set up analytics, themed view inflation, crash reporting with an OkHttp plugin, the
 * youtube-dl runtime and WorkManager with an injected worker factory. Each setup step that reads
 * an injected field comes after the inject call, since lateinit fields throw if read before they
 * are set.
 */
package com.welbera.androidiptv.app

import android.app.Application
import android.content.Context
import analytics.Analytics
import analytics.AnalyticsClient
import analytics.AnalyticsConfig
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration as BugsnagConfiguration
import com.yausername.youtubedl_android.YoutubeDL
import io.github.inflationx.viewpump.ViewPump
import app.injection.AppComponent
import injection.DaggerAppComponent
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import app.session.ThemeResolver
import app.theme.ThemeContext
import app.theme.ThemedViewInterceptor
import workers.WorkerFactory
import javax.inject.Inject

class IPTVApplication : Application() {

    /**
     * Lazy, so the graph is built once, on first access, and the same component is reused by every
     * later caller.
     */
    val appComponent: AppComponent by lazy {
        DaggerAppComponent.factory()
            .create(this)
    }

    @Inject
    lateinit var themeInterceptor: ThemedViewInterceptor
    @Inject
    lateinit var themeResolver: ThemeResolver
    @Inject
    lateinit var workerFactory: WorkerFactory
    @Inject
    lateinit var bugsnagOkHttpPlugin: BugsnagOkHttpPlugin

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Done in attachBaseContext so secondary dex files are loaded before onCreate runs code
        // that may live in them.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Must stay first in onCreate, because every lateinit field below is only set by this
        // call.
        appComponent.inject(this)
        val analyticsConfig = AnalyticsConfig.builder()
                .appName("QDeluxe")
                .build()

        Analytics.init(AnalyticsClient(analyticsConfig))
        ThemeContext.getInstance(this).setThemeResolver(themeResolver)

        ViewPump.init(ViewPump.builder()
                .addInterceptor(themeInterceptor).build()
        )
        val bugsnagConfig = BugsnagConfiguration.load(this).apply {
            apiKey = "YOUR_BUGSNAG_API_KEY"
            addPlugin(bugsnagOkHttpPlugin)
        }
        Bugsnag.start(this, bugsnagConfig)
        YoutubeDL.getInstance().init(this)
        // Initialized by hand so workers are built through the injected factory, and WorkManager
        // throws if it is initialized a second time in the same process.
        WorkManager.initialize(this, Configuration.Builder().setWorkerFactory(workerFactory).build())
    }
}
