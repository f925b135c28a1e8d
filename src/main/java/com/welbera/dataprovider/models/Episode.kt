/*
 * Represents a series episode that Gson fills from JSON and that Android passes between components
 * as a Parcel, with optional nested details in Info. writeToParcel and each Creator must keep the
 * same field order, because a Parcel is read back by position. The optional info is preceded by a
 * 0 or 1 marker so the reader knows whether to read it.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import com.google.gson.annotations.SerializedName

data class Episode(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("episode_num")
    val episodeNum: Int,
    @SerializedName("container_extension")
    val containerExtension: String,
    @SerializedName("season")
    val season: Int,
    var status: String,
    var position: Long,
    val series: Int,
    @SerializedName("info")
    val info: Info?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = Episode.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Info(
        @SerializedName("duration")
        val duration: String,
        @SerializedName("duration_secs")
        val durationSecs: Int,
        @SerializedName("movie_image")
        val cover: String,
        @SerializedName("plot")
        val plot: String,
        @SerializedName("added")
        val added: Long
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = Info.Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(duration)
            out.writeInt(durationSecs)
            out.writeString(cover)
            out.writeString(plot)
            out.writeLong(added)
        }

        class Creator : Parcelable.Creator<Info> {
            /**
             * Reads the fields in the order writeToParcel wrote them; the !! relies on the strings
             * having been written non-null, which the non-null property types ensure.
             */
            override fun createFromParcel(parcel: Parcel) = Info(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<Info>(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(episodeNum)
        out.writeString(containerExtension)
        out.writeInt(season)
        out.writeString(status)
        out.writeLong(position)
        out.writeInt(series)
        // Writes 0 when there is no info, or 1 followed by Info's own fields, so createFromParcel
        // can decide whether to read them.
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }
    }

    // Reads the list stored under the "episodes" member of the JSON object
    class Deserializer: JsonDeserializer<List<Season>> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): List<Season>? {
            return json?.asJsonObject?.get("episodes")?.let {
                // A fresh Gson has no registered type adapters, so this deserializer is not
                // applied again to the inner element; null input or a missing member yields null.
                Gson().fromJson<List<Season>>(it, type)
            }
        }
    }

    class Creator : Parcelable.Creator<Episode> {
        /**
         * The last argument reads the presence marker first, so Info's fields are read only when
         * the marker is 1.
         */
        override fun createFromParcel(parcel: Parcel) = Episode(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
    }

}
