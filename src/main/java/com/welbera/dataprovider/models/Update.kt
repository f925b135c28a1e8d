package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Information about a remote apk release.
 *
 * @property version Version of the remote apk.
 * @property apkFile URL to the remote apk.
 */
data class Update(
    @c_2("version")
    var version: Int = 0,
    @c_2("apk_file")
    var apkFile: String = ""
)
