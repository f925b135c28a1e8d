/*
 * Extends a channel with a favorite flag read from the is_favorite column and a program list that
 * Room ignores, so it can serve as a Menu item keyed by stream id and titled by name.
 */
package com.welbera.dataprovider.models

import androidx.room.ColumnInfo
import androidx.room.Ignore

class ChannelResult (
    @ColumnInfo(name = "is_favorite")
    var isFavorite: Boolean = false,
    @Ignore
    var programs: List<Program>? = null
): Channel(), Menu {
    override val id : Int
        get() {
            return streamId
        }
    override val title: String
        get() {
            // A null name gives an empty title rather than null.
            return name ?: ""
        }

    /**
     * The channel's stream id and name are compared with isFavorite and programs; hashCode matches
     * this.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is ChannelResult) {
            return false
        }
        if(streamId != other.streamId || name != other.name) {
            return false
        }
        if(isFavorite != other.isFavorite) {
            return false
        }
        if(programs != other.programs) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, so equal results hash alike; a null
        // name or program list contributes 0.
        var result = 31 * streamId + name.hashCode()
        result = 31 * result + if (isFavorite) 1 else 0
        result = 31 * result + programs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelResult(isFavorite=$isFavorite, programs=$programs)"
    }
}
