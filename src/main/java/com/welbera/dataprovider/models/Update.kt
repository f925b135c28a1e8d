package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * Information about a remote apk release.
 *
 * @property version Version of the remote apk.
 * @property apkFile URL to the remote apk.
 */
data class Update(
    @SerializedName("version")
    var version: Int = 0,
    @SerializedName("apk_file")
    var apkFile: String = ""
)
