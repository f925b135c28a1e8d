/*
 * Pairs a user and a server parsed from JSON, with value equality over both.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class Profile {
    @SerializedName("user")
    lateinit var user: User
    @SerializedName("server")
    lateinit var server: Server

    /**
     * Equal only when both user and server match; reading either before it is set throws, as both
     * are lateinit.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this){
            return true
        }

        if (other !is Profile){
            return false
        }

        if (user != other.user){
            return false
        }
        if (server != other.server){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines as 31 times the user hash plus the server hash.
        var result = user.hashCode()
        result = 31 * result + server.hashCode()

        return result
    }

    override fun toString(): String {
        return "Profile(user=$user, server=$server)"
    }
}
