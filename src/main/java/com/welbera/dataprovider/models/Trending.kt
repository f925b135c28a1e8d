package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a trending media.
 *
 * @property backdrop Url of the backdrop.
 * @property createdAt Date of creation.
 * @property group Group or category of trending.
 * @property id Serial id of trending.
 * @property logo Url to a logo.
 * @property reference Stream id of the movie linked to this.
 * @property title Name or title of trending.
 * @property type Movie or Series.
 * @property updatedAt Date of update.
 */
data class Trending(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("group")
    var group: String = "",
    @SerializedName("reference")
    var reference: Int = 0,
    @SerializedName("reference_text")
    var title: String = "",
    @SerializedName("backdrop_image")
    var backdrop: String = "",
    @SerializedName("created_at")
    var createdAt: String = "",
    @SerializedName("updated_at")
    var updatedAt: String = "",
    @SerializedName("logo")
    var logo: String? = null,
) {

    /**
     * Known values for group and type; both fields are plain strings, so other values are not
     * rejected.
     */
    companion object {
        const val GROUP_NEW_SERIES = "new-series"
        const val GROUP_NEW_MOVIES = "new-movies"
        const val GROUP_TOP_PICKS = "top-picks"

        const val TYPE_MOVIE = "movie"
        const val TYPE_SERIES = "series"
    }
}
