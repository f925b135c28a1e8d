/*
 * A plain value for one settings entry; equality compares all five fields.
 */
package app.settings.model

data class SettingsItem(
    val id: Int,
    val title: String,
    val subtitle: String,
    val labelRes: Int,
    val iconRes: Int
)
