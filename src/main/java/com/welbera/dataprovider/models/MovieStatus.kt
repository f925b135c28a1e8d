/*
 * Room entity keyed by movieId that extends WatchStatus for one movie, with its id read from the
 * movie_id key.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

@Entity(primaryKeys = ["movieId"])
data class MovieStatus(@SerializedName("movie_id") val movieId: Int = 0) : WatchStatus()
