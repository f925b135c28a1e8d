/*
 * Gson fills these fields from the backend's snake_case keys, and absent keys keep the defaults
 * because every parameter has one; toUserConfig copies the result into a UserConfig.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * The app's configuration as the backend sends it (app-configs).
 */
data class AppConfig(
    @SerializedName("intro_video") val introVideo: String? = null,
    @SerializedName("register_url") val registerUrl: String? = null,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("welcome_message") val welcomeMessage: String? = null,
    @SerializedName("file_url") val fileUrl: String? = null,
    @SerializedName("theme") val theme: Int = -1,
    @SerializedName("theme_url") val themeUrl: String? = null
) {
    /**
     * Arguments are positional and must follow UserConfig's constructor order; a null themeUrl
     * becomes an empty string, while the other nullable fields stay null.
     */
    fun toUserConfig() = UserConfig(
        introVideo, registerUrl, version, enabled, logo, welcomeMessage, fileUrl, theme, themeUrl ?: ""
    )
}
