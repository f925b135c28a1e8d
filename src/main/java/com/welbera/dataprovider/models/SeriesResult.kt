package com.welbera.dataprovider.models

/**
 * A series together with its favorite flag and watch state.
 */
data class SeriesResult(
        var isFavorite: Boolean = false,
        private val episodeId: Int? = 0,
        private val status: String? = "",
        private val position: Long? = 0
): Series()
