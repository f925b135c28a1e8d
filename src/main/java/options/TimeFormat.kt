package options

/** Clock format of the guide and the main screen. */
enum class TimeFormat(val title: String, val pattern: String) {
    /**
     * hh with a gives 01 to 12 plus a marker, so 14:05 shows as 02:05 PM.
     */
    TWELVE("12 Hours", "hh:mm a"),
    /**
     * HH runs from 00 to 23.
     */
    TWENTY_FOUR("24 Hours", "HH:mm")
}
