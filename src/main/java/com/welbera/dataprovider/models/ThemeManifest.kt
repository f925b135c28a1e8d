package com.welbera.dataprovider.models

/**
 * Represents a parsed xml theme manifest file.
 *
 * @property version the version of theme.
 * @property name the name of the theme.
 * @property path the folder path as specified in the manifest file.
 * @property colors Map<String : [Int]> of all the colors and their values.
 * @property drawables Map<String : [DrawableItem]> of all the drawable names and their values.
 * @property previews Array of all the preview asset file names.
 */
data class ThemeManifest (
    var version: String = "1.0",
    var name: String = "",
    var path: String = "",
    var colors: HashMap<String, Int> = hashMapOf(),
    var drawables: HashMap<String, DrawableItem> = hashMapOf(),
    var previews: ArrayList<String> = arrayListOf()
) {

    /**
     * Tag and attribute names used when reading a theme manifest XML file.
     */
    companion object {

        const val MANIFEST = "theme"
        const val NAME = "name"
        const val VERSION = "version"
        const val PREVIEW = "preview"
        const val COLOR = "color"
        const val DRAWABLE = "drawable"
        const val ITEM = "item"
        const val TYPE = "type"
    }

    /**
     * Represents a drawable item.
     *
     * @property type the [DrawableItem.Type].
     * @property value [Any]
     */
    data class DrawableItem(
        val type: Type,
        val value: Any?,
    ) {

        /**
         * Represents a drawable item type.
         */
        enum class Type(value: String) {
            /**
             * The constructor string is not stored as a property, so it cannot be read back from
             * an entry.
             */
            COLOR("color"), IMAGE("image"), DEFAULT("default")
        }
    }
}
