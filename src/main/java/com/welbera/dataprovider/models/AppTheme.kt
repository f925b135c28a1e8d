package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * A theme of the theme store: url is where its zip is downloaded from.
 */
data class AppTheme(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("id_app") val idApp: String,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("version") val version: String,
    @SerializedName("url") val url: String,
    @SerializedName("background") val background: String? = null
) {
    /**
     * An alias of url, read on every access. There is no separate download field.
     */
    val downloadUrl: String get() = url
}
