/*
 * Typed preferences kept in a Shelf store, built on SessionStore, which supplies the shelf. Each
 * property reads its item on every access and falls back to a default when nothing is stored.
 * Writes go straight back through putNullable. Enum settings are stored as their names and rebuilt
 * with valueOf, while player choices are stored as PlayerItem objects that default to the same
 * default player.
 */
package app.core

import options.TimeFormat
import app.session.putNullable

class Settings(shelf: com.toddway.shelf.Shelf) : app.session.SessionStore(shelf) {

    /**
     * Empty string when no recording path is stored.
     */
    var recPath: String
        get() = shelf.item("rec_path").get(String::class) ?: ""
        set(value) { shelf.item("rec_path") putNullable value }

    var livePlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.item("live_player").get(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.item("live_player") putNullable value }

    var recordingPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.item("recording_player").get(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.item("recording_player") putNullable value }

    /**
     * valueOf throws if the stored name matches no SortOrder2 constant; with nothing stored, it
     * yields DEFAULT.
     */
    var movieSortOrder: com.welbera.dataprovider.models.SortOrder2
        get() = com.welbera.dataprovider.models.SortOrder2.valueOf(
            shelf.item("key_movie_sort_order2").get(
                String::class
            ) ?: com.welbera.dataprovider.models.SortOrder2.DEFAULT.name
        )
        set(value) { shelf.item("key_movie_sort_order2") putNullable value.name }

    var seriesPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.item("series_player").get(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.item("series_player") putNullable value }

    var seriesSortOrder: com.welbera.dataprovider.models.SortOrder2
        get() = com.welbera.dataprovider.models.SortOrder2.valueOf(
            shelf.item("key_series_sort_order2").get(
                String::class
            ) ?: com.welbera.dataprovider.models.SortOrder2.DEFAULT.name
        )
        set(value) { shelf.item("key_series_sort_order2") putNullable value.name }

    var moviePlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.item("movie_player").get(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.item("movie_player") putNullable value }

    // The stored key starts with a space
    var parentalPin: String
        get() = shelf.item(" parental_pin").get(String::class) ?: ""
        set(value) { shelf.item(" parental_pin") putNullable value }

    var catchupPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.item("catchup_player").get(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.item("catchup_player") putNullable value }

    /**
     * Hardware decoding is used until another decoder name is stored.
     */
    var defaultDecoder: options.Decoder
        get() = options.Decoder.valueOf(shelf.item("default_decoder").get(String::class)
            ?: options.Decoder.HARDWARE.name
        )
        set(value) { shelf.item("default_decoder") putNullable value.name }

    var guideTextSize: options.TextSize
        get() = options.TextSize.valueOf(shelf.item("guide_text_size").get(
            String::class
        ) ?: options.TextSize.Normal.name)
        set(value) { shelf.item("guide_text_size") putNullable value.name }

    /**
     * A pin made only of spaces counts as none, so storing an empty string, as RemovePinViewModel
     * does, makes this false.
     */
    val hasParentalPin: Boolean
        get() = parentalPin.isBlank().not()

    /**
     * Write-only in this class; clearAll removes the value again.
     */
    fun setEpgUpdate(value: Long) {
        shelf.item("epg_update") putNullable value
    }

    /**
     * Defaults to true, so it reports a first run until false is stored.
     */
    var isFirstRun: Boolean get() = shelf.item("first_run").get(Boolean::class) ?: true; set(value) { shelf.item("first_run") putNullable value }
    /**
     * Zero when no playlist update time is stored, which is also what clearAll leaves behind.
     */
    var playlistUpdate: Long
        get() = shelf.item("playlist_update").get(Long::class) ?: 0L
        set(value) { shelf.item("playlist_update") putNullable value }

    /**
     * Twelve-hour format unless another TimeFormat name is stored.
     */
    var timeFormat: TimeFormat
        get() = TimeFormat.valueOf(shelf.item("time_format").get(String::class) ?: TimeFormat.TWELVE.name)
        set(value) { shelf.item("time_format") putNullable value.name }

    /** Whether the boot broadcast starts the app; no Settings item sets it, so it is on unless stored off. */
    fun autoStart(): Boolean = shelf.item("auto_start").get(Boolean::class) ?: true

    /** Removes the stored EPG and playlist update times */
    override fun clearAll() {
        // Only these two items are removed; the pin, players and other preferences stay.
        shelf.item("epg_update").remove()
        shelf.item("playlist_update").remove()
    }

}
