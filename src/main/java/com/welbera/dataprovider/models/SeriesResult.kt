package com.welbera.dataprovider.models

import androidx.room.ColumnInfo
import java.util.Objects

/**
 * A series together with its favorite flag and watch state.
 */
data class SeriesResult(
        @ColumnInfo(name = "is_favorite")
        var isFavorite: Boolean = false,
        private val episodeId: Int? = 0,
        private val status: String? = "",
        private val position: Long? = 0
) : Series() {
    /** Equality takes in the series' id and name besides the fields above, which alone would be generated. */
    override fun equals(other: Any?) = other is SeriesResult && seriesId == other.seriesId && name == other.name &&
        isFavorite == other.isFavorite && episodeId == other.episodeId && status == other.status && position == other.position

    override fun hashCode() = Objects.hash(seriesId, name, isFavorite, episodeId, status, position)
}
