/*
 * Gives sports event categories value equality on id and title, so they can be compared and hashed
 * as Menu items.
 */
package com.welbera.dataprovider.models

/**
 * A sports category as event-categories sends it: its id and title.
 */
class EventCategory(override val id: Int = 0, override val title: String = "") : Menu {

    override fun equals(other: Any?): Boolean {
        if(other !is EventCategory) {
            return false
        }
        if(id != other.id) {
            return false
        }
        if(title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Mixes id and then title with the usual factor of 31, matching the fields that equals
        // checks.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventCategory(id=$id, title=$title)"
    }
}
