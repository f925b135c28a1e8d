/*
 * Stores a favorite as a Room row keyed by type and reference together, so one reference can be
 * marked once per type; the timestamps default to the time of creation.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(primaryKeys = ["type", "reference"])
open class Favorite (
    var type: String = "",
    var reference: Int = 0,
    @SerializedName("created_at")
    var createdAt: Date = Date(),
    @SerializedName("updated_at")
    var updatedAt: Date = Date(),
    var order: Int = 0,
    var removed: Int = 0
) {
    companion object {
        const val TYPE_ALL     = "all"
        const val TYPE_LIVE    = "live"
        const val TYPE_MOVIE   = "movie"
        const val TYPE_SERIES   = "series"
    }
}
