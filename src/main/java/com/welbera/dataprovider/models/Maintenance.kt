/*
 * Holds maintenance state that Gson fills from JSON: an id plus message, status and expiration
 * strings. Equality and hashing use all four values.
 */
package com.welbera.dataprovider.models

class Maintenance {
    /**
     * The id has no public getter, yet it still decides equality: two notices with the same text
     * but different ids are unequal.
     */
    private var id: Int = 0
    lateinit var message: String
        private set
    lateinit var status: String
        private set
    /**
     * The expiration is kept as a plain string, unlike Announcement, which uses a Timestamp.
     */
    lateinit var expiration: String
        private set

    override fun toString() =
        "Maintenance(id=$id, message=$message, status=$status, expiration=$expiration)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Maintenance) return false
        if (id != other.id) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (expiration != other.expiration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + message.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + expiration.hashCode()
        return result
    }
}
