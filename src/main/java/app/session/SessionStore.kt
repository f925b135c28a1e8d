/*
 * Persists session state in a Shelf key-value store, each property reading and writing its own
 * key, and a null assignment removes the key through putNullable. Only the config is also mirrored
 * in LiveData, seeded from storage at construction and updated by setConfig, so observers see
 * config changes made through setConfig and not direct Shelf writes.
 */
package app.session

import com.toddway.shelf.Shelf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.ThemeManifest
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig

open class SessionStore(protected val shelf: Shelf) {

    private val configData: MutableLiveData<UserConfig>

    init {
        // Seeds the observable config from storage, leaving it valueless when nothing is stored.
        loadConfig().let {
            configData = if (it == null) MutableLiveData() else MutableLiveData(it)
        }
    }

    /**
     * Clears storage only; the LiveData keeps its last config until setConfig is called.
     */
    open fun clearAll() {
        shelf.clear()
    }

    /**
     * Reads storage directly, not the LiveData.
     */
    fun loadConfig(): UserConfig? = shelf.item("config").get(UserConfig::class)
    val config: LiveData<UserConfig> get() = configData

    /**
     * A missing key reads as an empty list.
     */
    var players: List<PlayerItem>
        get() = shelf.item("players_list").getList(PlayerItem::class) ?: emptyList()
        set(value) { shelf.item("players_list").putNullable(value) }

    var server: Server?
        get() = shelf.item("server").get(Server::class)
        set(value) { shelf.item("server").putNullable(value) }


    var theme: ThemeManifest?
        get() = shelf.item("theme").get(ThemeManifest::class)
        set(value) { shelf.item("theme").putNullable(value) }

    /**
     * Falls back to the stored theme when no selection exists, so setting null makes reads revert
     * to theme.
     */
    var selectedTheme: ThemeManifest?
        get() = shelf.item("selected_theme").get(ThemeManifest::class) ?: theme
        set(value) { shelf.item("selected_theme").putNullable(value) }

    var accessToken: AccessToken?
        get() = shelf.item("token").get(AccessToken::class)
        set(value) { shelf.item("token").putNullable(value) }

    var user: User?
        get() = shelf.item("user").get(User::class)
        set(value) { shelf.item("user").putNullable(value) }

    /**
     * Defaults to true when the flag was never stored.
     */
    fun isDestructed() = shelf.item("destructed").get(Boolean::class) ?: true

    fun setConfig(config: UserConfig?) {
        shelf.item("config").putNullable(config)
        // postValue updates observers later on the main thread, so config.value may still be old
        // right after this call.
        configData.postValue(config)
    }

    fun setDestructed(destructed: Boolean) {
        shelf.item("destructed").putNullable(destructed)
    }

    /**
     * Reads 0 when no sync time is stored.
     */
    var favsSyncTime: Long
        get() = shelf.item("favs_sync_time").get(Long::class) ?: 0L
        set(value) { shelf.item("favs_sync_time").putNullable(value) }

    }
