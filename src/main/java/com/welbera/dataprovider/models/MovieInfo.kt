/*
 * Carries the detail record of one movie, parsed from a JSON reply whose fields sit under an info
 * key. It also has three mutable fields, status, position and isFavorite, that can change after
 * parsing. Serializable lets the whole object be passed as one value. The nested Deserializer
 * unwraps the info object and hands it to a fresh Gson, which maps the annotated keys.
 */
package com.welbera.dataprovider.models

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

data class MovieInfo(
    @SerializedName("tmdb_id") val tmdbId: String? = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("movie_image") val movieImage: String? = "",
    @SerializedName("cover_big") val coverBig: String = "",
    @SerializedName("genre") val genre: String? = "",
    @SerializedName("plot") val plot: String? = "",
    @SerializedName("cast") val cast: String? = "",
    @SerializedName("actors") val actors: String = "",
    @SerializedName("country") val country: String = "",
    @SerializedName("rating") val rating: String? = "0.0",
    @SerializedName("director") val director: String? = "",
    @SerializedName("releasedate") val releasedate: String? = "",
    @SerializedName("duration_secs") val durationSecs: Int? = 0,
    @SerializedName("duration") val duration: String? = "",
    @SerializedName("bitrate") val bitrate: Int? = 0,
    @SerializedName("youtube_trailer") val trailer: String? = "",
    var status: String = "",
    var position: Long = 0L,
    var isFavorite: Boolean = false
): Serializable {
    /**
     * Uses a new plain Gson rather than the context, so parsing the inner object does not loop
     * back into this deserializer if it is registered for MovieInfo.
     */
    class Deserializer: JsonDeserializer<MovieInfo> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MovieInfo? {
            // A null element returns null, while a non-object element makes asJsonObject throw.
            json?.asJsonObject?.let {
                // Parses only the info member. For example, {"info":{"name":"X"}} gives name X
                // with the other fields at their defaults; a missing info member yields null.
                return Gson().fromJson(it.get("info"), MovieInfo::class.java)
            } ?: return null
        }
    }
}
