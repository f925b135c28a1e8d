/*
 * Holds a login reply that Gson fills from JSON: token fields, status, user and the "server" key,
 * which is stored as encServer. Equality and hashing compare all six fields, and the nullable ones
 * compare safely when null.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class AppLoginResponse {
    /**
     * Defaults to an empty string, but the type is nullable, so an explicit JSON null can still be
     * stored here.
     */
    @SerializedName("access_token")
    var accessToken: String? = ""
        private set
    @SerializedName("token_type")
    var tokenType: String? = ""
        private set
    /**
     * The expiry is kept as the raw string from the server; nothing here parses it into a time.
     */
    @SerializedName("expires_at")
    var expiresAt: String? = ""
        private set
    @SerializedName("status")
    var status: Boolean = false
        private set
    @SerializedName("user")
    var user: User? = null
        private set
    /**
     * The JSON key "server" lands in encServer. Unlike the token fields it is non-null, so code
     * reading it never needs a null check.
     */
    @SerializedName("server")
    var encServer: String = ""
        private set

    override fun toString() =
        "AppLoginResponse(accessToken=$accessToken, tokenType=$tokenType, " +
                "expiresAt=$expiresAt, status=$status, user=$user, encServer=$encServer)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLoginResponse) return false
        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (expiresAt != other.expiresAt) return false
        if (status != other.status) return false
        if (user != other.user) return false
        if (encServer != other.encServer) return false
        return true
    }

    override fun hashCode(): Int {
        // On nullable values Kotlin's hashCode() returns 0 for null, so a reply with a null token
        // still hashes without throwing.
        var result = accessToken.hashCode()
        result = 31 * result + tokenType.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + encServer.hashCode()
        return result
    }
}
