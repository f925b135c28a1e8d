package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * The generated equality covers only movieId, not any WatchStatus state.
 */
data class MovieStatus(@SerializedName("movie_id") val movieId: Int = 0) : WatchStatus()
