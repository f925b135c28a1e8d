package com.welbera.dataprovider.models

import annotations.SerializedName

/**
 * The generated equality covers only movieId, not any WatchStatus state.
 */
data class MovieStatus(@SerializedName("movie_id") val movieId: Int = 0) : WatchStatus()
