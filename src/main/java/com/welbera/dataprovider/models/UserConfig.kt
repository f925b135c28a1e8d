/*
 * Immutable configuration record: every string but themeUrl may be null, while version, enabled
 * and theme must always be given.
 */
package com.welbera.dataprovider.models

data class UserConfig(
    val introVideo: String?,

    val registerUrl: String?,

    val version: Int,

    val enabled: Boolean,

    val logo: String?,

    val welcomeMessage: String?,

    val fileUrl: String?,

    val theme: Int,

    val themeUrl: String
)
