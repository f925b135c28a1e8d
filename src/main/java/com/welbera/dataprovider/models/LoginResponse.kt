/*
 * Holds the JSON login reply: Gson maps snake_case keys onto the token fields and the nested user
 * and server objects.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("access_token") val accessToken: String? = "",
    @SerializedName("token_type") val tokenType: String? = "",
    @SerializedName("expires_at") val expiresAt: String? = "",
    @SerializedName("status") private val status: Boolean = false,
    @SerializedName("user") val user: User? = null,
    @SerializedName("server") val server: Server? = null
)
