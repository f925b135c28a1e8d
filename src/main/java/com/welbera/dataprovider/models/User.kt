/*
 * Gson fills this account record by reflection, binding each property to the JSON key in its
 * SerializedName; since every parameter has a default, keys missing from the JSON keep those
 * defaults.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Only username, password, status and expDate are public; Gson sets the private properties, but no
 * other code can read them.
 */
data class User(
    @SerializedName("username")
    val username: String = "",

    @SerializedName("password")
    val password: String = "",

    @SerializedName("auth")
    private val auth: Int = 0,

    @SerializedName("status")
    val status: String? = "",

    @SerializedName("exp_date")
    val expDate: Long = 0L,

    @SerializedName("is_trial")
    private val isTrial: Int = 0,

    @SerializedName("active_cons")
    private val activeCons: Int = 0,

    @SerializedName("created_at")
    private val createdAt: Long = 0L,

    @SerializedName("max_connections")
    private val maxConnections: Int = 0,
)
