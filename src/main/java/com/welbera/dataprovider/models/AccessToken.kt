package com.welbera.dataprovider.models

/**
 * The login's token; token is the Authorization header's value.
 */
class AccessToken {
    var accessToken: String? = null
    var expiresAt: Long = 0L
    var tokenType: String = "Bearer"

    /**
     * Rebuilt on every read, e.g. "Bearer abc". A null accessToken gives the text "null".
     */
    val token: String
        get() = "$tokenType $accessToken"
}
