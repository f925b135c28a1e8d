package com.welbera.dataprovider.models

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Watch status of a series episode.
 */
@Entity(primaryKeys = ["seriesId", "episodeId"])
data class SeriesStatus(
        @SerializedName("series_id")
        val seriesId: Int = 0,
        @SerializedName("episode_id")
        val episodeId: Int = 0
) : WatchStatus()
