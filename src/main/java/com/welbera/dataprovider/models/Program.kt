/*
 * Stores one guide programme as a Room row keyed by id, filled from JSON, with accessors for its
 * time range.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Indexed on channelId so lookups by channel need not scan every row.
 */
@Entity(indices = [Index("channelId")])
data class Program (
    @PrimaryKey
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("description")
    var description: String = "",
    @SerializedName("channel_id")
    var channelId: String? = "",
    @SerializedName("start_timestamp")
    var startTimestamp: Long = 0L,
    @SerializedName("stop_timestamp")
    var stopTimestamp: Long = 0L
){
    /**
     * endTimestamp and end both read stopTimestamp, and start reads startTimestamp.
     */
    val endTimestamp: Long get() = stopTimestamp
    val start: Long get() = startTimestamp
    val end: Long get() = stopTimestamp

    override fun toString(): String {
        return "Start StartTimeStamp $startTimestamp StopTimeStamp $stopTimestamp"
    }
}
