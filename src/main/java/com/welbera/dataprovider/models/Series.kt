/*
 * Models a series both as a record read from JSON by Gson through the keys in @SerializedName and
 * as a Room table keyed by seriesId. The class is open and every parameter has a default, so
 * subclasses such as SeriesResult can extend it with a no-argument constructor call.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after the class and makes a column of every constructor property; the
 * nullable String fields may be stored as NULL.
 */
@Entity
open class Series(
    @SerializedName("num")
    var num: Int = 0,
    @SerializedName("name")
    var name: String = "",
    /**
     * The Series ID
     */
    @PrimaryKey
    @SerializedName("series_id")
    var seriesId: Int = 0,
    @SerializedName("cover")
    var cover: String? = "",
    @SerializedName("plot")
    var plot: String? = "",
    @SerializedName("cast")
    var cast: String? = "",
    @SerializedName("director")
    var director: String? = "",
    @SerializedName("genre")
    var genre: String? = "",
    @SerializedName("releaseDate")
    var releaseDate: String? = "",
    @SerializedName("last_modified")
    var lastModified: Int = 0,
    @SerializedName("rating")
    var rating: Int = 0,
    /**
     * The Category ID
     */
    @SerializedName("category_id")
    var categoryId: Int = 0,
    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = "",
    @SerializedName("episode_run_time")
    var episodeRunTime: Int = 0
)
