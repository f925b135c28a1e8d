/*
 * Holds the configuration reply: the app config and the maintenance block, both filled by Gson.
 * Equality and hashing compare both parts.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

class ConfigResponse {
    /**
     * The JSON key has a hyphen and cannot be a Kotlin name, so SerializedName maps it onto
     * config.
     */
    @SerializedName("app-configs")
    lateinit var config: AppConfig
        private set
    lateinit var maintenance: Maintenance
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfigResponse) return false
        if (config != other.config) return false
        if (maintenance != other.maintenance) return false
        return true
    }

    /**
     * This throws if Gson left either lateinit field unset because its key was missing.
     */
    override fun hashCode(): Int {
        var result = config.hashCode()
        result = 31 * result + maintenance.hashCode()
        return result
    }

    override fun toString(): String =
        "ConfigResponse(config=$config, maintenance=$maintenance)"
}
