/*
 * View model for the settings screen. It builds the rows of each settings category from the
 * current Settings values, and it writes the user's choices (decoder, text size, time format,
 * per-content player, theme reset) straight back into Settings. Lists are built fresh on each
 * call, so fetching a list again after a setter runs shows the new value as its subtitle. Logout
 * runs in viewModelScope and reports its end through logoutResult. The parental group changes its
 * rows depending on whether a parental PIN is stored.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.ui.content.BaseViewModel
import app.core.EventLiveData
import app.core.Settings
import options.Decoder
import app.model.RowModel
import app.settings.model.SettingsItem
import options.TextSize
import options.TimeFormat
import app.repository.AppRepository
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.User
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler

class SettingsViewModel(
    private val settings: Settings,
    repository: RemoteRepository,
    private val appRepository: AppRepository,
    favoriteRepository: FavoriteRepository,
    handler: CoroutineExceptionHandler
) : BaseViewModel(repository, favoriteRepository, handler, settings = settings) {
    /**
     * Set to true only after appRepository.logout() has returned; observers get it as an event.
     */
    val logoutResult = EventLiveData<Boolean>()
    val updateResult = EventLiveData<Boolean>()

    fun logout() {
        // Launch a coroutine
        viewModelScope.launch {
            // If logout throws, the next line is skipped, so no logout event is sent. Because the
            // coroutine runs in viewModelScope, it is cancelled when the view model is cleared.
            appRepository.logout()
            logoutResult.value = true
        }
    }

    fun resetTheme() {
        // Clears the selected theme, so the stored theme applies again.
        settings.selectedTheme = null
    }

    fun setDecoder(decoder: Decoder) {
        settings.defaultDecoder = decoder
    }

    fun setTextSize(size: TextSize) {
        settings.guideTextSize = size
    }

    /**
     * Each group writes exactly one Settings player field. A new SettingsGroup value needs its own
     * branch here, or that group's choice is not saved.
     */
    fun setDefaultPlayer(group: SettingsGroup, playerItem: PlayerItem) {
        when (group) {
            SettingsGroup.LIVE -> {
                settings.livePlayer = playerItem
            }
            SettingsGroup.MOVIES -> {
                settings.moviePlayer = playerItem
            }
            SettingsGroup.SERIES -> {
                settings.seriesPlayer = playerItem
            }
            SettingsGroup.CATCHUP -> {
                settings.catchupPlayer = playerItem
            }
            SettingsGroup.RECORDING -> {
                settings.recordingPlayer = playerItem
            }
        }
    }

    fun setTimeFormat(format: TimeFormat) {
        settings.timeFormat = format
    }

    /**
     * The rows appear in list order, not id order: Parental (id 4) comes before Player (id 3).
     * Callers should match rows by id, not by position.
     */
    fun getCategoryGroups(): List<RowModel> {
        return mutableListOf(
            RowModel(GROUP_GENERAL, "General"),
            RowModel(GROUP_ACCOUNT, "Account"),
            RowModel(GROUP_PARENTAL, "Parental Control"),
            RowModel(GROUP_PLAYER, "Player"),
            RowModel(GROUP_RECORDING, "Recording")
        )
    }

    /**
     * Subtitles read Settings on each call. Rows that only trigger an action (update, speed test,
     * reset, clear cache) have an empty subtitle. For example, after setTimeFormat(format), the
     * next call shows format.title under "Time Format".
     */
    fun getGeneralItems(): List<SettingsItem> {
        return mutableListOf(
            SettingsItem(
                BUTTON_UPDATE_GUIDE,
                "Update EPG",
                "",
                R.string.update_guide_description,
                R.drawable.ic_update
            ),
            SettingsItem(
                BUTTON_TIME_FORMAT,
                "Time Format",
                settings.timeFormat.title,
                R.string.time_format_settings,
                R.drawable.ic_time
            ),
            SettingsItem(
                BUTTON_SPEED_TEST,
                "Speed Test",
                "",
                R.string.speed_test_settings,
                R.drawable.ic_speed_test
            ),
            SettingsItem(
                BUTTON_GUIDE_TEXT_SIZE,
                "EPG Font Size",
                settings.guideTextSize.title,
                R.string.guide_text_size_settings,
                R.drawable.ic_text_size
            ),
            SettingsItem(
                BUTTON_RESET_THEME,
                "Reset Theme",
                "",
                R.string.reset_theme_settings,
                R.drawable.ic_reset
            ),
            SettingsItem(
                BUTTON_CLEAR_CACHE,
                "Clear Cache",
                "",
                R.string.clear_cache_settings,
                R.drawable.ic_clear_cache
            )
        )
    }

    fun getAccountItems(): List<SettingsItem> {
        return mutableListOf(
            SettingsItem(
                BUTTON_ACCOUNT_INFO,
                "Account Info",
                "",
                R.string.account_info_description,
                R.drawable.ic_account
            )
        )
    }

    /**
     * A blank PIN gives one row whose subtitle is "Deactivated". A non-blank PIN gives four rows:
     * the toggle shows "Activated", followed by Change PIN, Live Categories and Movie Categories.
     */
    fun getParentalItems(): List<SettingsItem> {
        val items = mutableListOf(
            SettingsItem(
                BUTTON_PARENTAL_ON_OFF,
                "Turn On/Off",
                if (isParentalEnabled()) "Activated" else "Deactivated",
                R.string.parental_pin,
                R.drawable.ic_toggle
            )
        )
        // This reads Settings again, separately from the subtitle check above. Both checks see the
        // same PIN unless it changes between them.
        if (isParentalEnabled()) {
            items.add(
                SettingsItem(
                    BUTTON_PARENTAL_CHANGE_PIN,
                    "Change PIN",
                    "",
                    R.string.parental_change,
                    R.drawable.ic_change
                )
            )
            items.add(
                SettingsItem(
                    BUTTON_PARENTAL_LIVE,
                    "Live Categories",
                    "",
                    R.string.parental_categories,
                    R.drawable.ic_category
                )
            )
            items.add(
                SettingsItem(
                    BUTTON_PARENTAL_VOD,
                    "Movie Categories",
                    "",
                    R.string.parental_categories,
                    R.drawable.ic_category
                )
            )
        }
        return items
    }

    /**
     * Java callers see this method as getPlayerSettingsItems; Kotlin callers still use
     * getPlayerItems.
     */
    @JvmName("getPlayerSettingsItems")
    fun getPlayerItems(): List<SettingsItem> {
        // Each player row shows the name of the player stored for that content type. These rows
        // are set through setDefaultPlayer, and the last row is set through setDecoder.
        return mutableListOf(
            SettingsItem(
                BUTTON_LIVE_PLAYER,
                "Live TV",
                settings.livePlayer.name,
                R.string.live_player_settings_description,
                R.drawable.ic_live_player
            ),
            SettingsItem(
                BUTTON_MOVIE_PLAYER,
                "Movies",
                settings.moviePlayer.name,
                R.string.movie_player_settings_description,
                R.drawable.ic_movie_player
            ),
            SettingsItem(
                BUTTON_SERIES_PLAYER,
                "TV Shows",
                settings.seriesPlayer.name,
                R.string.series_player_settings_description,
                R.drawable.ic_series_player
            ),
            SettingsItem(
                BUTTON_CATCHUP_PLAYER,
                "Catchup",
                settings.catchupPlayer.name,
                R.string.catchup_player_settings_description,
                R.drawable.ic_catchup_player
            ),
            SettingsItem(
                BUTTON_RECORDING_PLAYER,
                "Recordings",
                settings.recordingPlayer.name,
                R.string.recording_player_settings_description,
                R.drawable.ic_recording_player
            ),
            SettingsItem(
                BUTTON_DEFAULT_DECODER,
                "Default Decoder",
                settings.defaultDecoder.name,
                R.string.decoder_settings_description,
                R.drawable.ic_decoder
            )
        )
    }

    /**
     * The stored recording path is shown unchanged as the subtitle.
     */
    fun getRecordingItems(): List<SettingsItem> {
        return mutableListOf(
            SettingsItem(
                BUTTON_RECORDING_PATH,
                "Recording Directory",
                settings.recPath,
                R.string.recording_path,
                R.drawable.ic_recording
            )
        )
    }

    /**
     * The result is nullable, so callers must handle the case where no user is stored in Settings.
     */
    fun getUser(): User? {
        return settings.user
    }

    fun isParentalEnabled(): Boolean {
        // isBlank is true for an empty string and for whitespace only, so a PIN of "  " counts as
        // disabled.
        return !settings.parentalPin.isBlank()
    }

    /**
     * Ids are unique only within their own set. GROUP_RECORDING and BUTTON_UPDATE_GUIDE are both
     * 5, so compare group ids only with GROUP_ constants and item ids only with BUTTON_ constants.
     */
    companion object {
        const val GROUP_GENERAL = 1
        const val GROUP_ACCOUNT = 2
        const val GROUP_PLAYER = 3
        const val GROUP_PARENTAL = 4
        const val GROUP_RECORDING = 5
        const val BUTTON_UPDATE_GUIDE = 5
        const val BUTTON_ACCOUNT_INFO = 4
        const val BUTTON_LIVE_PLAYER = 1
        const val BUTTON_MOVIE_PLAYER = 14
        const val BUTTON_SERIES_PLAYER = 15
        const val BUTTON_CATCHUP_PLAYER = 16
        const val BUTTON_RECORDING_PLAYER = 17
        const val BUTTON_DEFAULT_DECODER = 2
        const val BUTTON_TIME_FORMAT = 3
        const val BUTTON_GUIDE_TEXT_SIZE = 18
        const val BUTTON_SPEED_TEST = 20
        const val BUTTON_RESET_THEME = 13
        const val BUTTON_CLEAR_CACHE = 19
        const val BUTTON_PARENTAL_ON_OFF = 6
        const val BUTTON_PARENTAL_CHANGE_PIN = 7
        const val BUTTON_PARENTAL_LIVE = 8
        const val BUTTON_PARENTAL_VOD = 9
        const val BUTTON_RECORDING_PATH = 10
    }

    /**
     * Chooses which Settings player field setDefaultPlayer writes.
     */
    enum class SettingsGroup {
        LIVE, MOVIES, SERIES, CATCHUP, RECORDING
    }
}
