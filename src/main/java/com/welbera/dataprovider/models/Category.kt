/*
 * Maps a category from JSON through Gson's serialized names and stores it as a Room row keyed by
 * categoryId, while presenting it as a Menu whose id and title come from categoryId and
 * categoryName.
 */
package com.welbera.dataprovider.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
open class Category (
    @PrimaryKey
    @SerializedName("id")
    val categoryId: Int = 0,
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("parent_id")
    val parentId: Int = 0,
    @SerializedName("locked")
    var locked: Boolean = false,
    @SerializedName("category_type")
    val categoryType: String = "",
    @SerializedName("cat_order")
    val categoryOrder: Int = 0
) : Menu {
    override val id: Int
        get() = categoryId
    override val title: String
        get() = categoryName
}
