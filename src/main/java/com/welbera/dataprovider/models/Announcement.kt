/*
 * Holds an announcement that Gson fills from JSON. The private setters mean fields are set only by
 * reflection during parsing. Equality, hashing and toString all cover the same five fields.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName
import java.sql.Timestamp

@Suppress("SpellCheckingInspection")
class Announcement {
    /**
     * Because this is lateinit, reading it throws UninitializedPropertyAccessException if the JSON
     * had no announcement key. Since toString, equals and hashCode all read it, they throw in that
     * case too.
     */
    lateinit var announcement: String
        private set
    var status: Boolean = false
        private set
    lateinit var expiration: Timestamp
        private set
    /**
     * Maps the snake_case JSON key onto the camelCase property; disappear needs no annotation
     * because its key already matches.
     */
    @SerializedName("display_interval")
    var displayInterval: Int = 0
        private set
    var disappear: Int = 0
        private set

    override fun toString() =
        "Announcement(announcement=$announcement, status=$status, " +
                "expiration=$expiration, displayInterval=$displayInterval, " +
                "disappear=$disappear)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Announcement) return false
        if (announcement != other.announcement) return false
        if (status != other.status) return false
        if (expiration != other.expiration) return false
        if (displayInterval != other.displayInterval) return false
        if (disappear != other.disappear) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier chain in the same field order as equals, so equal objects hash
     * alike; the two Ints are added directly as their own hash values.
     */
    override fun hashCode(): Int {
        var result = announcement.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + displayInterval
        result = 31 * result + disappear
        return result
    }
}
