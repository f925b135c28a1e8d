/*
 * Records a watched item: id, a type string, title, cover and a watched Long. Equality and hashing
 * cover all five fields.
 */
package com.welbera.dataprovider.models

class History(val id: Int, val type: String, val title: String, val cover: String, val watched: Long) {
    companion object{
        /**
         * These constants are the two values type is meant to hold. The constructor does not check
         * type, so any other string is accepted as given.
         */
        const val TYPE_SERIES = "series"
        const val TYPE_MOVIE = "movie"
    }
    override fun toString() = "History(id=$id, type=$type, title=$title, cover=$cover, watched=$watched)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is History) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (cover != other.cover) return false
        if (watched != other.watched) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + cover.hashCode()
        // Long.hashCode folds the high and low 32 bits together with xor, so large watched values
        // still change the hash.
        result = 31 * result + watched.hashCode()
        return result
    }
}
