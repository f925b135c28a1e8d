/*
 * Holds a live channel as Gson reads it and Room stores it, keyed by streamId, and builds the
 * channel's stream address from user and server details.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class Channel {
    @SerializedName("added")
    var added: Long = 0

    @SerializedName("category_id")
    var categoryId: Long = 0

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("num")
    var num: Int = 0

    @PrimaryKey
    @SerializedName("stream_id")
    var streamId: Int = 0

    @SerializedName("tv_archive")
    var tvArchive = 0

    @SerializedName("tv_archive_duration")
    var tvArchiveDuration = 0

    @SerializedName("stream_type")
    var streamType: String = ""

    @SerializedName("stream_icon")
    var streamIcon: String? = ""

    /**
     * Appends "live/<username>/<password>/<streamId>.<liveExt>" to the server's base URL; for
     * streamId 42 and the default extension the result ends in "/42.ts".
     */
    fun channelUrl(userInfo: User, serverInfo: Server, liveExt: String = "ts"): String {
        return serverInfo.buildBaseUrl() + "live/${userInfo.username}/${userInfo.password}/${streamId}.$liveExt"
    }
}
