/*
 * Holds stream options as properties whose defaults are null, false or zero; each property has a
 * private setter, so outside code can read the options but can change them only through the
 * chained methods.
 */
package player

/** What app.player3.MediaPlayer.prepare plays: each call sets one option and returns the builder. */
class PlaybackBuilder {
    var url: String? = null
        private set
    var autoPlay = false
        private set
    var bufferMs = 0L
        private set
    var enableRetry = false
        private set
    var backOffMs = 0L
        private set
    var iconRes = false
        private set
    var notification = false
        private set
    /** Sent as the User-Agent of the stream request. */
    var userAgent: String? = null
        private set

    /**
     * apply returns this same builder, so the calls chain in any order, and a later call for the
     * same option overwrites the earlier value.
     */
    fun url(url: String?) = apply { this.url = url }
    fun autoPlay(autoPlay: Boolean) = apply { this.autoPlay = autoPlay }
    fun bufferMs(bufferMs: Long) = apply { this.bufferMs = bufferMs }
    fun enableRetry(enableRetry: Boolean) = apply { this.enableRetry = enableRetry }
    fun backOffMs(backOffMs: Long) = apply { this.backOffMs = backOffMs }
    fun iconRes(iconRes: Boolean) = apply { this.iconRes = iconRes }
    fun notification(notification: Boolean) = apply { this.notification = notification }
    fun userAgent(userAgent: String?) = apply { this.userAgent = userAgent }
}
