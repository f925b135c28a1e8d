/*
 * Describes a catalog movie that Gson parses from JSON and Room stores as a row keyed by its
 * stream id. buildMovieUrl joins it with user and server data into a playback address.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

// http://server:port/movie/username/password/stream_id.ext
@Entity
open class Movie(
    @PrimaryKey
    @SerializedName("stream_id") var streamId: Int = 0,
    @SerializedName("num") var num: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("stream_type") var streamType: String? = "",
    @SerializedName("stream_icon") var streamIcon: String? = "",
    @SerializedName("rating") var rating: String? = "",
    @SerializedName("added") var added: Long = 0,
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("container_extension") var containerExtension: String? = "mp4"
) {
    /**
     * Appends credentials, stream id and extension to the server base URL. For example, stream id
     * 42 with the default mp4 ends in /42.mp4. The base URL must end with a slash, since none is
     * added before movie/.
     */
    fun buildMovieUrl(userInfo: User, serverInfo: Server): String {
        return serverInfo.buildBaseUrl() +
                "movie/" + userInfo.username + "/" + userInfo.password + "/" + streamId + "." + containerExtension
    }
}
