package com.welbera.dataprovider.models

/**
 * id and title are always 0 and "", so every EventCategory equals every other one.
 */
class EventCategory : Menu {
    override val id = 0
    override val title = ""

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
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventCategory(id=$id, title=$title)"
    }
}
