/*
 * Pairs a backdrop image source with an optional video, null by default.
 */
package app.core

data class Backdrop(
    val image: String?,
    val video: String? = null
)
