/*
 * Wraps the single "url" field of a JSON reply. Equality and hashing defer entirely to that
 * string.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class ServerUrl {
    @SerializedName("url")
    lateinit var serverUrl: String
        private set

    override fun toString() =
        "ServerUrl(serverUrl=$serverUrl)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerUrl) return false

        if (serverUrl != other.serverUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // If the url key was missing, this throws rather than returning a hash, because serverUrl
        // is lateinit.
        return serverUrl.hashCode()
    }
}
