/*
 * Fetches catalogue, section, theme, player and config data from the remote API for one app id,
 * running each call on the IO dispatcher. Most fetch methods follow the same path: they apply the
 * access token held by the base class, make the call, and wrap the result in a Resource. A result
 * counts as a success only when the response status is true and its data is non-null. syncPlayers
 * and updateConfig instead write their results into the SessionStore, and logout wipes that store
 * and the local database. The Resource-returning methods catch exceptions; syncPlayers,
 * updateConfig and logout let exceptions reach the caller.
 */
package app.repository

import app.network.ApiService
import app.network.AuthInterceptor
import app.session.DefaultValues
import app.session.Resource
import app.session.SessionStore
import app.session.loadManifest
import com.welbera.dataprovider.local.DPDatabase
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.Section
import com.welbera.dataprovider.models.SectionItem
import com.welbera.dataprovider.models.UserConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * appId scopes the list and config calls, while per-item calls take their own id; themesDir is the
 * parent folder where each theme's files are looked up by theme id.
 */
class AppRepository(
    private val api: ApiService,
    authInterceptor: AuthInterceptor,
    settings: SessionStore,
    private val appId: String,
    private val database: DPDatabase,
    private val themesDir: File
) : BaseRepository(settings, authInterceptor) {

    /**
     * A true status with null data falls through to the failure below. A caught exception is
     * printed and then yields the same message, so callers cannot tell a network error from a
     * server refusal.
     */
    suspend fun getAppInfo(id: Int): Resource<AppItem> = withContext(Dispatchers.IO) {
        try {
            applyAccessToken()
            val response = api.getAppItem(id)
            if (response.status) {
                response.data?.let { return@withContext Resource.success(it) }
            }
            return@withContext Resource.failure("Error loading app info")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Resource.failure("Error loading app info")
    }

    suspend fun getApps(): Resource<List<AppItem>> = withContext(Dispatchers.IO) {
        try {
            applyAccessToken()
            val response = api.getCatalogues(appId)
            if (response.status && response.data != null) {
                return@withContext Resource.success(response.data!!)
            } else {
                return@withContext Resource.failure("Error loading apps")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Resource.failure("Error loading apps")
        }
    }

    /**
     * The session fields are nulled one by one before clearAll, and the tables are cleared last.
     * If any step throws, the steps before it have already taken effect.
     */
    suspend fun logout() = withContext(Dispatchers.IO) {
        settings.user = null
        settings.server = null
        settings.accessToken = null
        settings.setConfig(null)
        settings.clearAll()
        database.clearAllTables()
    }

    suspend fun getSectionItems(id: Int): Resource<List<SectionItem>> =
        withContext(Dispatchers.IO) {
            try {
                applyAccessToken()
                val response = api.getSectionItems(id)
                if (response.status && response.data != null)
                    return@withContext Resource.success(response.data!!)
                else
                    return@withContext Resource.failure("Error loading section items")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext Resource.failure("Error loading section items")
        }

    suspend fun getSections(): Resource<List<Section>> = withContext(Dispatchers.IO) {
        try {
            applyAccessToken()
            val response = api.getSections(appId)
            if (response.status && response.data != null)
                return@withContext Resource.success(response.data!!)
            else
                return@withContext Resource.failure("Error loading sections")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Resource.failure("Error loading sections")
    }

    /**
     * Returns false, leaving the stored players untouched, when the status is false or the data is
     * null. A failed network call throws instead, because nothing here catches it.
     */
    suspend fun syncPlayers(): Boolean = withContext(Dispatchers.IO) {
        applyAccessToken()
        val response = api.getPlayers(appId)
        if (response.status && response.data != null) {
            val players = mutableListOf<PlayerItem>()
            // The three default players always come first in the stored list, ahead of the fetched
            // ones.
            players.add(DefaultValues.getDefaultPlayer1())
            players.add(DefaultValues.getDefaultPlayer2())
            players.add(DefaultValues.getDefaultPlayer3())
            // apply mutates each fetched item in place and replaces its server id with its
            // position plus 4. For example, index 0 becomes id 4 and index 2 becomes id 6.
            players.addAll(response.data!!.mapIndexed { index, item ->
                return@mapIndexed item.apply {
                    id = index + 4
                }
            })

            settings.players = players.toList()
            return@withContext true
        }
        return@withContext false
    }

    suspend fun getThemeInfo(id: Int): Resource<AppTheme> = withContext(Dispatchers.IO) {
        try {
            applyAccessToken()
            val response = api.getTheme(id)
            if (response.status && response.data != null)
                return@withContext Resource.success(response.data!!)
            else
                return@withContext Resource.failure("Error loading theme info")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Resource.failure("Error loading theme info")
    }

    suspend fun getThemes(): Resource<List<AppTheme>> = withContext(Dispatchers.IO) {
        try {
            applyAccessToken()
            val response = api.getThemes(appId)
            if (response.status && response.data != null)
                return@withContext Resource.success(response.data!!)
            else
                return@withContext Resource.failure("Error loading themes")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext Resource.failure("Error loading themes")
    }

    /**
     * This method does not call applyAccessToken before the request and has no try/catch. It
     * returns null when the response is unusable; otherwise it returns whatever the store holds
     * after any update.
     */
    suspend fun updateConfig(): UserConfig? = withContext(Dispatchers.IO) {
        val response = api.getAppConfig(appId)
        if (!response.status || response.data == null) return@withContext null
        else {
            val currentConfig = settings.loadConfig()
            val dpConfig = response.data?.toUserConfig()!!

            // On first run there is no stored config. A theme manifest is loaded only when the new
            // theme id is not -1, and the config is saved in either case.
            if (currentConfig == null) {
                if (dpConfig.theme != -1) {
                    val theme = AppTheme(
                        id = dpConfig.theme,
                        name = "Default",
                        idApp = "",
                        packageName = "",
                        version = "",
                        url = dpConfig.themeUrl
                    )

                    // The theme folder is themesDir joined with the theme id; for example, theme 7
                    // resolves to themesDir/7.
                    val themeDir = File(themesDir, "${dpConfig.theme}/")
                    settings.theme = loadManifest(theme, themeDir)
                }
                settings.setConfig(dpConfig)
            } else {
                when {
                    // Any differing field causes the new config to be saved. A stored theme of -1
                    // also forces this branch, so such a config is rewritten on every call even
                    // when nothing changed.
                    currentConfig.enabled != dpConfig.enabled
                            || currentConfig.theme != dpConfig.theme
                            || currentConfig.theme == -1
                            || currentConfig.introVideo != dpConfig.introVideo
                            || currentConfig.logo != dpConfig.logo
                            || currentConfig.registerUrl != dpConfig.registerUrl
                            || currentConfig.version != dpConfig.version
                            || currentConfig.themeUrl != dpConfig.themeUrl -> {
                        // The theme is reloaded only when the id changes or the stored id is -1.
                        // If only themeUrl changes, for example stored theme 3 with url A against
                        // new theme 3 with url B, the config is saved but the existing
                        // settings.theme is kept.
                        if (dpConfig.theme != currentConfig.theme || currentConfig.theme == -1) {
                            // A new theme id of -1 clears the stored theme rather than loading a
                            // manifest.
                            when (dpConfig.theme) {
                                -1 -> settings.theme = null
                                else -> {
                                    val theme = AppTheme(
                                        id = dpConfig.theme,
                                        name = "Default",
                                        idApp = "",
                                        packageName = "",
                                        version = "",
                                        url = dpConfig.themeUrl
                                    )
                                    val themeDir =
                                        File(themesDir, "${dpConfig.theme}/")
                                    settings.theme = loadManifest(theme, themeDir)
                                }
                            }
                        }
                        settings.setConfig(dpConfig)
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }
            // The config is read back from the store instead of returning dpConfig. When nothing
            // differed, the caller therefore gets the previously stored config.
            return@withContext settings.loadConfig()
        }
    }
}
