package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * A programme of a channel's archive; its timestamps are in seconds. Serializable, as the
 * catch-up player's arguments carry it.
 */
data class Catchup(
    @SerializedName("title") val title: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("start_timestamp") val startTimestamp: Long = 0L,
    @SerializedName("stop_timestamp") val endTimestamp: Long = 0L
) : java.io.Serializable
