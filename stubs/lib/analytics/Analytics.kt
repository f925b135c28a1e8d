// Stand-in for the analytics library that the app initialises (not to be had): keeps the client
// it is given and sends nothing.
package analytics

class AnalyticsConfig private constructor(val appName: String) {
    class Builder {
        private var appName = ""
        fun appName(name: String) = apply { appName = name }
        fun build() = AnalyticsConfig(appName)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class AnalyticsClient(val config: AnalyticsConfig)

object Analytics {
    var client: AnalyticsClient? = null
        private set

    @JvmStatic
    fun init(client: AnalyticsClient) {
        this.client = client
    }

    /** Tags what follows; attach records nothing, as the client sends nothing. */
    @JvmStatic
    fun tag(tag: String) = this

    fun attach(value: Any?) {}
}
