package com.welbera.dataprovider.models

import androidx.room.ColumnInfo

/**
 * A series together with its favorite flag and watch state.
 */
data class SeriesResult(
        @ColumnInfo(name = "is_favorite")
        var isFavorite: Boolean = false,
        private val episodeId: Int? = 0,
        private val status: String? = "",
        private val position: Long? = 0
): Series()
