package app.core

import options.TimeFormat
import session.putNullable

class Settings(shelf: ab.g_2) : app.session.SessionStore(shelf) {

    companion object

    /**
     * Missing values fall back to a default, never null.
     */
    var recPath: String
        get() = shelf.f("rec_path").a(String::class) ?: ""
        set(value) { shelf.f("rec_path") putNullable value }

    var livePlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.f("live_player").a(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.f("live_player") putNullable value }

    var recordingPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.f("recording_player").a(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.f("recording_player") putNullable value }

    /**
     * The name is stored and read back with valueOf, so renaming an enum constant makes a stored
     * value throw on read.
     */
    var movieSortOrder: com.welbera.dataprovider.models.SortOrder2
        get() = com.welbera.dataprovider.models.SortOrder2.valueOf(
            shelf.f("key_movie_sort_order2").a(
                String::class
            ) ?: com.welbera.dataprovider.models.SortOrder2.DEFAULT.name
        )
        set(value) { shelf.f("key_movie_sort_order2") putNullable value.name }

    var seriesPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.f("series_player").a(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.f("series_player") putNullable value }

    var seriesSortOrder: com.welbera.dataprovider.models.SortOrder2
        get() = com.welbera.dataprovider.models.SortOrder2.valueOf(
            shelf.f("key_series_sort_order2").a(
                String::class
            ) ?: com.welbera.dataprovider.models.SortOrder2.DEFAULT.name
        )
        set(value) { shelf.f("key_series_sort_order2") putNullable value.name }

    var moviePlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.f("movie_player").a(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.f("movie_player") putNullable value }

    // The stored key starts with a space
    var parentalPin: String
        get() = shelf.f(" parental_pin").a(String::class) ?: ""
        set(value) { shelf.f(" parental_pin") putNullable value }

    var catchupPlayer: com.welbera.dataprovider.models.PlayerItem
        get() = shelf.f("catchup_player").a(
            com.welbera.dataprovider.models.PlayerItem::class
        ) ?: app.session.DefaultValues.defaultPlayer()
        set(value) { shelf.f("catchup_player") putNullable value }

    /**
     * Defaults to HARDWARE when nothing is stored.
     */
    var defaultDecoder: options.Decoder
        get() = options.Decoder.valueOf(shelf.f("default_decoder").a(String::class)
            ?: options.Decoder.HARDWARE.name
        )
        set(value) { shelf.f("default_decoder") putNullable value.name }

    var guideTextSize: options.TextSize
        get() = options.TextSize.valueOf(shelf.f("guide_text_size").a(
            String::class
        ) ?: options.TextSize.Normal.name)
        set(value) { shelf.f("guide_text_size") putNullable value.name }

    /**
     * A PIN made only of whitespace counts as no PIN.
     */
    val hasParentalPin: Boolean
        get() = parentalPin.isBlank().not()

    /**
     * Write-only here; the value is stored under "epg_update" and removed by clearAll.
     */
    fun setEpgUpdate(value: Long) {
        shelf.f("epg_update") putNullable value
    }

    /**
     * Reads 0 when no update time has been stored.
     */
    var playlistUpdate: Long
        get() = shelf.f("playlist_update").a(Long::class) ?: 0L
        set(value) { shelf.f("playlist_update") putNullable value }

    /**
     * Defaults to TWELVE when nothing is stored.
     */
    var timeFormat: TimeFormat
        get() = TimeFormat.valueOf(shelf.f("time_format").a(String::class) ?: TimeFormat.TWELVE.name)
        set(value) { shelf.f("time_format") putNullable value.name }

    /** Removes the stored EPG and playlist update times */
    override fun clearAll() {
        // Only the two update times are removed; players, sort orders and the PIN stay.
        shelf.f("epg_update").g()
        shelf.f("playlist_update").g()
    }

}
