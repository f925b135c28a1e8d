/*
 * Holds a login reply with "user_info" and "server_info" objects, either of which may be null.
 * Equality and hashing compare both.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class XLoginResponse{
    @SerializedName("user_info")
    var user: User? = null
        private set
    @SerializedName("server_info")
    var server: Server? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XLoginResponse) return false

        if (user != other.user) return false
        if (server != other.server) return false

        return true
    }

    /**
     * Null parts hash as 0, so a reply with both parts null hashes to 31 * 0 + 0 = 0 and equals
     * any other such reply.
     */
    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + server.hashCode()
        return result
    }

    override fun toString() =
        "XLoginResponse(user=$user, server=$server)"
}
