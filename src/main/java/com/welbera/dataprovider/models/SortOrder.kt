/*
 * Turns a property name and a direction into "field ASC" or "field DESC" text, with preset orders
 * for movies and shows.
 */
package com.welbera.dataprovider.models

import kotlin.reflect.KProperty

sealed class SortOrder(private var field: String, private var isDescending: Boolean) {
    override fun toString(): String {
        // A blank field yields an empty string, as Default does; otherwise Series::name descending
        // yields "name DESC".
        return if (!field.isBlank()) "$field ${if (isDescending) "DESC" else "ASC"}" else ""
    }

    object Default: SortOrder("", false)
    open class Ascending(field: KProperty<*>): SortOrder(field.name, false)
    open class Descending(field: KProperty<*>): SortOrder(field.name, true)

    object Movies {
        object AtoZ: Ascending(Movie::name)
        object ZtoA: Descending(Movie::name)
        object DateAdded: Descending(Movie::added)
    }

    object Shows {
        object AtoZ: Ascending(Series::name)
        object ZtoA: Descending(Series::name)
        /**
         * Date order for shows uses lastModified, highest value first.
         */
        object DateAdded: Descending(Series::lastModified)
    }
}
