package options

/** Guide text size; value is the number of guide rows a page holds at that size. */
enum class TextSize(val title: String, val value: Int) {
    /**
     * title is the label shown to the user; each step up in size drops two rows.
     */
    Normal("Normal", 9),
    Large("Large", 7),
    ExtraLarge("Extra Large", 5)
}
