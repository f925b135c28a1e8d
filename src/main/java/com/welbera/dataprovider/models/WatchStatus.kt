/*
 * Abstract base for watch-progress records: position starts at zero, status empty, and both
 * Gson-mapped timestamps at construction time.
 */
package com.welbera.dataprovider.models

import java.util.Date
import com.google.gson.annotations.SerializedName

abstract class WatchStatus {
    companion object {
        const val STATUS_WATCHED = "watched"
        const val STATUS_WATCHING = "watching"
    }

    var position: Long = 0L

    /**
     * A plain String, so values other than the two constants above are accepted.
     */
    var status: String = ""

    @SerializedName("created_at")
    var createdAt: Date = Date()

    @SerializedName("updated_at")
    var updatedAt: Date = Date()
}
