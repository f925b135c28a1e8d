/*
 * Plays one stream through android.media.MediaPlayer behind the app's MediaPlayer interface. It
 * keeps the caller's wishes (play when ready, start position, volume, surface) in fields, so they
 * survive the Android player being freed and rebuilt. prepare stores the builder and calls open.
 * open builds a fresh Android player, wires its callbacks and prepares it asynchronously, and
 * onPrepared then applies the stored volume, seek and play wish. On an error the player is freed
 * and, if the builder enables retry, reopened after the back-off in the scope given through
 * setScope.
 */
package app.player3

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.Surface
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import player.PlaybackBuilder
import android.media.MediaPlayer as AndroidPlayer

/**
 * MediaPlayer over Android's own android.media.MediaPlayer (the app's player library is not to be
 * had). Stop and release free the Android player; play after them prepares the last stream again.
 */
class AndroidMediaPlayer @Inject constructor(private val context: Context) : MediaPlayer {

    /**
     * The current Android player, replaced on each open and nulled on release. onPrepared compares
     * against it to ignore a stale instance.
     */
    private var player: AndroidPlayer? = null
    /**
     * True only between onPrepared and the next release. Seeking, starting, position, length,
     * speed and track calls go to the Android player only while it is set.
     */
    private var prepared = false
    private var playWhenReady = false
    /**
     * The position to seek to once prepared. prepare resets it to 0, and play and seekTo store
     * into it while not prepared.
     */
    private var startPositionMs = 0L
    /**
     * Volume on a 0–100 scale, divided by 100 for Android's 0–1 gain; for example, 50 gives 0.5.
     */
    private var volume = 100f
    private var builder: PlaybackBuilder? = null
    private var scope: CoroutineScope? = null
    /**
     * The pending delayed reopen started by onError. open, stop and release cancel it.
     */
    private var retryJob: Job? = null
    private var host: VideoControllerHost? = null
    private var surface: Surface? = null
    private var bufferListener: MediaPlayer.OnBufferUpdateListener? = null
    private var listener: MediaPlayer.Listener? = null

    var state = MediaPlayer.PlayerState.IDLE
        private set

    override fun prepare(builder: PlaybackBuilder) {
        this.builder = builder
        playWhenReady = builder.autoPlay
        startPositionMs = 0L
        open(builder)
    }

    private fun open(builder: PlaybackBuilder) {
        // Cancelling first keeps a pending retry from opening yet another player on top of this
        // one.
        retryJob?.cancel()
        releasePlayer()
        val mp = AndroidPlayer()
        player = mp
        // Stays BUFFERING until onPrepared sets PLAYING or PAUSED, or an error sets IDLE.
        state = MediaPlayer.PlayerState.BUFFERING
        mp.setOnPreparedListener { onPrepared(it) }
        // Returning true marks the error as handled, so Android does not also call the completion
        // listener.
        mp.setOnErrorListener { _, what, extra ->
            onError("error $what/$extra")
            true
        }
        mp.setOnCompletionListener {
            state = MediaPlayer.PlayerState.COMPLETED
            listener?.onEvent(MediaPlayer.EVENT_COMPLETED, 0)
        }
        // Millis passed are duration / 100 * percent in integer math: a 95 000 ms stream at 40%
        // gives 950 * 40 = 38 000. Before preparation the duration is not read, and 0 is sent
        // instead.
        mp.setOnBufferingUpdateListener { p, percent ->
            bufferListener?.onBufferUpdate(percent, if (prepared) p.duration / 100 * percent else 0)
        }
        // A surface received earlier is attached to every new player, so video shows again after a
        // reopen.
        surface?.let(mp::setSurface)
        try {
            // The user agent, when present, is sent as an HTTP header; otherwise no headers are
            // sent.
            val headers = builder.userAgent?.let { mapOf("User-Agent" to it) } ?: emptyMap()
            mp.setDataSource(context, Uri.parse(builder.url ?: ""), headers)
            mp.prepareAsync()
        } catch (e: Exception) {
            // Throws from setDataSource or prepareAsync take the same onError path as asynchronous
            // errors, so retry covers both.
            onError(e.toString())
        }
    }

    private fun onPrepared(mp: AndroidPlayer) {
        // Ignores a callback from a player that has already been replaced or released.
        if (mp !== player) return
        prepared = true
        mp.setVolume(volume / 100f, volume / 100f)
        // Applies a position that play or seekTo requested before preparation finished.
        if (startPositionMs > 0) mp.seekTo(startPositionMs.toInt())
        if (playWhenReady) {
            mp.start()
            state = MediaPlayer.PlayerState.PLAYING
        } else {
            state = MediaPlayer.PlayerState.PAUSED
        }
    }

    /** The player is freed; with retry on, the same stream is opened again after the back-off. */
    private fun onError(reason: String) {
        Log.w(TAG, "Cannot play ${builder?.url}: $reason")
        releasePlayer()
        state = MediaPlayer.PlayerState.IDLE
        // With no builder there is nothing to reopen, so the state stays IDLE.
        val builder = builder ?: return
        if (builder.enableRetry) {
            // With no scope set, no retry is launched and retryJob becomes null.
            retryJob = scope?.launch {
                delay(builder.backOffMs)
                open(builder)
            }
        }
    }

    private fun releasePlayer() {
        prepared = false
        player?.release()
        player = null
    }

    /**
     * When prepared, it seeks (only for a positive position) and starts at once. Otherwise it
     * stores the position and, if stop, release or an error freed the player, reopens the last
     * stream; onPrepared then starts it because playWhenReady is set.
     */
    override fun play(positionMs: Long) {
        playWhenReady = true
        val mp = player
        if (mp != null && prepared) {
            // A position of 0 means keep the current place, which is how resume reuses play.
            if (positionMs > 0) mp.seekTo(positionMs.toInt())
            mp.start()
            state = MediaPlayer.PlayerState.PLAYING
        } else {
            startPositionMs = positionMs
            // While a prepare is still running, the player is set, so nothing is reopened and
            // onPrepared picks up the flag.
            if (mp == null) builder?.let(::open)
        }
    }

    override fun pause() {
        // Before preparation only the flag changes, so onPrepared ends in PAUSED instead of
        // starting.
        playWhenReady = false
        val mp = player
        if (mp != null && prepared) {
            mp.pause()
            state = MediaPlayer.PlayerState.PAUSED
        }
    }

    override fun resume() {
        play(0L)
    }

    override fun stop() {
        playWhenReady = false
        retryJob?.cancel()
        releasePlayer()
        // After stop, a call to play reopens the last stream through open.
        state = MediaPlayer.PlayerState.STOPPED
    }

    /**
     * The caller picks the state left behind, unlike stop, which always sets STOPPED.
     */
    override fun release(state: MediaPlayer.PlayerState) {
        retryJob?.cancel()
        releasePlayer()
        this.state = state
    }

    override fun seekTo(positionMs: Long) {
        val mp = player
        // Before preparation the target is stored and applied by onPrepared.
        if (mp != null && prepared) mp.seekTo(positionMs.toInt()) else startPositionMs = positionMs
    }

    /**
     * Relative to getCurrentPositionMs, so before preparation it shifts the stored start: 10 000
     * plus 30 000 stores 40 000.
     */
    override fun seekBy(offsetMs: Long) = seekTo(getCurrentPositionMs() + offsetMs)

    /**
     * Falls back to the stored start position while no prepared player exists.
     */
    override fun getCurrentPositionMs(): Long =
        player?.takeIf { prepared }?.currentPosition?.toLong() ?: startPositionMs

    /**
     * Reports 0 until the player is prepared.
     */
    override fun getLength(): Long = player?.takeIf { prepared }?.duration?.toLong() ?: 0L

    /**
     * BUFFERING counts as playing only while play is wanted.
     */
    override fun isPlaying(): Boolean =
        playWhenReady && (state == MediaPlayer.PlayerState.PLAYING || state == MediaPlayer.PlayerState.BUFFERING)

    override fun setPlaybackSpeed(speed: Float) {
        // Ignored until prepared; speed goes through a copy of the player's PlaybackParams.
        player?.takeIf { prepared }?.let { it.playbackParams = it.playbackParams.setSpeed(speed) }
    }

    override fun setAudioTrack(track: Int) {
        player?.takeIf { prepared }?.selectTrack(track)
    }

    override fun setScope(scope: CoroutineScope?) {
        this.scope = scope
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
        // Applied at once if a player exists; onPrepared applies it again, so a value set earlier
        // is kept.
        player?.setVolume(volume / 100f, volume / 100f)
    }

    override fun setVideoController(controller: VideoControllerHost?) {
        // Unhooks the old host first, so it no longer hands surfaces to this player.
        host?.setOnSurfaceChangedListener(null)
        host = controller
        if (controller == null) {
            surface = null
            player?.setSurface(null)
            return
        }
        // Each new texture gets a new Surface that is set on the current player and kept for later
        // opens.
        controller.setOnSurfaceChangedListener { texture: SurfaceTexture ->
            surface = Surface(texture)
            player?.setSurface(surface)
        }
        controller.ensureSurface()
    }

    override fun setBufferUpdateListener(listener: MediaPlayer.OnBufferUpdateListener?) {
        bufferListener = listener
    }

    override fun setListener(listener: MediaPlayer.Listener?) {
        this.listener = listener
    }

    private companion object {
        const val TAG = "AndroidMediaPlayer"
    }
}
