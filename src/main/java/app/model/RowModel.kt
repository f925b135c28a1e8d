/*
 * A row model pairing an integer id with a title.
 */
package app.model

data class RowModel(val id: Int, val title: String)
