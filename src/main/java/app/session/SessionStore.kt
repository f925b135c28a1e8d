package app.session

import ab.g_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.Server
import com.welbera.dataprovider.models.ThemeManifest
import com.welbera.dataprovider.models.User
import com.welbera.dataprovider.models.UserConfig

open class SessionStore(private val shelf: g_2) {

    private val configData: MutableLiveData<UserConfig>

    /**
     * Seeds the LiveData from storage. When nothing is stored it starts with no value, so
     * observers get nothing until setConfig is called.
     */
    init {
        loadConfig().let {
            configData = if (it == null) MutableLiveData() else MutableLiveData(it)
        }
    }

    open fun clearAll() {
        shelf.b()
    }

    fun loadConfig(): UserConfig? = shelf.f("config").a(UserConfig::class)
    val config: LiveData<UserConfig> get() = configData

    fun getPlayers(): List<PlayerItem> = shelf.f("players_list").b(PlayerItem::class) ?: emptyList()

    fun getServer() = shelf.f("server").a(Server::class)

    protected fun getShelf() = shelf

    fun getTheme() = shelf.f("theme").a(ThemeManifest::class)

    /**
     * Falls back to the stored theme when no theme has been selected.
     */
    fun getSelectedTheme() = shelf.f("selected_theme").a(ThemeManifest::class) ?: getTheme()

    fun getToken() = shelf.f("token").a(AccessToken::class)

    fun getUser() = shelf.f("user").a(User::class)

    /**
     * Defaults to true when nothing has been stored.
     */
    fun isDestructed() = shelf.f("destructed").a(Boolean::class) ?: true

    /**
     * The value is written to storage before observers are notified, so a reader reacting to the
     * change sees the stored value.
     */
    fun setConfig(config: UserConfig?) {
        shelf.f("config").putNullable(config)
        configData.m(config)
    }

    fun setDestructed(destructed: Boolean) {
        shelf.f("destructed").putNullable(destructed)
    }

    /**
     * Returns 0 when no sync time has been stored.
     */
    fun lastFavsSync() = shelf.f("favs_sync_time").a(Long::class) ?: 0L

    fun setLastFavsSync(time: Long) {
        shelf.f("favs_sync_time").putNullable(time)
    }

    /**
     * Each setter must use the same key string as its getter, or values written here will not be
     * read back.
     */
    fun setPlayers(value: List<PlayerItem>) {
        shelf.f("players_list").putNullable(value)
    }

    fun setSelectedTheme(theme: ThemeManifest?) {
        shelf.f("selected_theme").putNullable(theme)
    }

    fun setServer(server: Server?) {
        shelf.f("server").putNullable(server)
    }

    fun setTheme(theme: ThemeManifest?) {
        shelf.f("theme").putNullable(theme)
    }

    fun setToken(token: AccessToken?) {
        shelf.f("token").putNullable(token)
    }

    fun setUser(user: User?) {
        shelf.f("user").putNullable(user)
    }


}
