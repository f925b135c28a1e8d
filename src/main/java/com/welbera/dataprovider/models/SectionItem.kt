/*
 * Describes one item of a section, read from JSON by Gson, where backdrop_video and backdrop_image
 * fill the two backdrop fields.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class SectionItem(
    var id: Int = 0,
    var title: String = "",
    var type: String = "",
    var description: String = "",
    var reference: Int = 0,
    @SerializedName("backdrop_video")
    var backdropVideo: String? = "",
    @SerializedName("backdrop_image")
    var backdropImage: String = ""
) {
    /**
     * Values the type field is compared against; nothing here stops type from holding any other
     * string.
     */
    companion object {
        const val TYPE_MOVIE = "movie"
        const val TYPE_LIVE = "live"
        const val TYPE_SERIES = "series"
        const val TYPE_NOTIFICATION = "notification"
        const val TYPE_APP = "app"
        const val TYPE_THEME = "theme"
    }
}
