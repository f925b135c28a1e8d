/*
 * Carries a message about one stream, sent as stream_id in JSON, with constants for the type
 * field.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Report(
    @SerializedName("stream_id")
    val streamId: Int,
    val type: String,
    val message: String
){
    companion object {
        const val TYPE_LIVE = "Live"
        const val TYPE_MOVIE = "Movies"
        const val TYPE_SERIES = "Series"
    }
}
