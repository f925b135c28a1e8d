/*
 * Groups items under an id, title and enabled flag, with equality over all four fields.
 */
package com.welbera.dataprovider.models

class Section {
    var id: Int = 0
    var title: String =""
    var enabled: Int = 0
    private var items: List<SectionItem> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (other === this){
            return true
        }
        if (other !is Section){
            return false
        }
        if (id != other.id){
            return false
        }
        if (title != other.title){
            return false
        }
        if (enabled != other.enabled){
            return false
        }
        // Lists compare element by element, so item order matters.
        if (items != other.items){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: id 2, empty title, enabled 1, no items gives 2, 62, 1923, then 59613 plus the
        // empty list's hash 1, so 59614.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + enabled
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "Section(id=$id, title=$title, enabled=$enabled, items=$items)"
    }


}
