package app.session

/**
 * Holds whether the app runs with debugging on; set once when the graph is built.
 */
object DebugConfig {
    /**
     * Starts as false. Only setDebugEnabled can change it, because the setter is private.
     */
    var isDebugEnabled = false
        private set

    fun setDebugEnabled(enabled: Boolean) {
        isDebugEnabled = enabled
    }
}
