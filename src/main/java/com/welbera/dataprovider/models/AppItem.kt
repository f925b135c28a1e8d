package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * An app of the backend's catalogue: opened when installed, else offered from downloadUrl.
 */
data class AppItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("package_name") val packageName: String = "",
    @SerializedName("download_url") val downloadUrl: String = "",
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null
)
