/*
 * Adds a display title and icon to a favorite; equality, hashing and the text form use only these
 * two fields, not the inherited type or reference.
 */
package com.welbera.dataprovider.models

class FavoriteWithData(
    private val title: String = "",
    val icon: String = ""
) : Favorite() {
    override fun equals(other: Any?): Boolean {
        if(other !is FavoriteWithData) {
            return false
        }
        if(title != other.title) {
            return false
        }
        if(icon != other.icon) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Title and icon are mixed with a factor of 31, matching equals.
        var result = title.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteWithData(title=$title, icon=$icon)"
    }
}
