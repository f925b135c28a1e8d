/*
 * Plain mutable record of one search hit: id, name, cover and type.
 */
package com.welbera.dataprovider.models

data class SearchResult(
    var id: Int,
    var name: String,
    var cover: String,
    var type: String
)
