/*
 * Holds one player app entry parsed from JSON, with package_name and install_url mapped from
 * snake_case keys.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class PlayerItem(
    val name: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("install_url")
    val installUrl: String,
    val banner: String,
    val clsName: String? = null,
    var isDefault: Boolean = false,
    var id: Int = -1
)
