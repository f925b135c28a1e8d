/*
 * Models a season from JSON that also acts as a Menu item and can cross a Parcel with its
 * episodes. writeToParcel and CREATOR.createFromParcel must write and read fields in the same
 * order, with the episode count before the episodes. The nested Deserializer pulls the seasons
 * array out of a wrapping JSON object.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class Season(
    @SerializedName("air_date")
    var airDate: String = "",
    @SerializedName("episode_count")
    var episodeCount: Int = 0,
    @SerializedName("id")
    var seasonId: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("overview")
    var overview: String = "",
    @SerializedName("season_number")
    var seasonNumber: Int = 0,
    @SerializedName("cover")
    var cover: String = "",
    @SerializedName("cover_big")
    var coverBig: String = "",
    @Volatile
    private var episodes: ArrayList<Episode> = ArrayList()
) : Menu, Parcelable {

    /**
     * Menu id and title are the season's own id and name.
     */
    override val id: Int get() = seasonId

    override val title: String get() = name

    /**
     * No file descriptors are written, so the contents flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(airDate)
        out.writeInt(episodeCount)
        out.writeInt(seasonId)
        out.writeString(name)
        out.writeString(overview)
        out.writeInt(seasonNumber)
        out.writeString(cover)
        out.writeString(coverBig)
        // The count written here tells createFromParcel how many episodes follow, each written by
        // Episode itself.
        out.writeInt(episodes.size)
        for (episode in episodes) {
            episode.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(`in`: Parcel): Season {
            // Reads in exactly the write order; each readString()!! throws if a null string comes
            // back.
            return Season(
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt().let { size ->
                    ArrayList<Episode>(size).apply {
                        repeat(size) { add(Episode.CREATOR.createFromParcel(`in`)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    class Deserializer: JsonDeserializer<List<Season>> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): List<Season>? {
            return json?.let {
                val jObj = it.asJsonObject
                // Throws if json is not an object; a null json yields null, and a missing seasons
                // key passes null to fromJson, which gives null.
                Gson().fromJson(jObj.get("seasons"), typeOfT) as List<Season>?
            }
        }

    }
}
