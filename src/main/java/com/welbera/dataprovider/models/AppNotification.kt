/*
 * Plain value holder: an id, a title and an optional image, all defaulted.
 */
package com.welbera.dataprovider.models

data class AppNotification(
    val id: Int = 0,
    val title: String = "",
    val image: String? = null
)
