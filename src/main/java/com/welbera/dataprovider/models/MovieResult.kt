/*
 * Adds a favorite flag, a status and a position to Movie's columns for Room query results.
 */
package com.welbera.dataprovider.models

import androidx.room.ColumnInfo

data class MovieResult(
    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean = false,
    val status: String? = "",
    val position: Long? = 0
): Movie()
