/*
 * Movie playback overlay that inflates its layout into itself and mirrors each text and progress
 * property into its bound view as soon as it is set. Button clicks are routed to replaceable
 * lambda callbacks that the hosting screen assigns. showControls and showInfo reveal panels and
 * post runnables onto their views to hide them later. While any panel is visible, the Back key
 * hides every panel instead of passing on. Click and key listeners are wired in onFinishInflate,
 * after the binding exists.
 */
package com.welbera.androidiptv.views

import actions.HideControlsRunnable
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.welbera.androidiptv.R
import databinding.MovieControllerBinding
import extensions.layoutInflater
import extensions.registerClickListener
import playback.FocusListener
import playback.PlaybackControls
import playback.PlaybackKeyListener
import tasks.HideInfoRunnable

class MovieController(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs),
    PlaybackControls {

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    private val views: MovieControllerBinding

    /**
     * The setter keeps the field and the on-screen bar in step; the bar is disabled in
     * onFinishInflate, so it only displays the value.
     */
    var progress = DEFAULT_PROGRESS
        set(value) {
            field = value
            views.progress.progress = value
        }

    /**
     * Each callback defaults to a no-op, so a click before the host assigns one does nothing; the
     * click lambdas read these properties when fired, so reassigning them later takes effect.
     */
    var onPlayPause: () -> Unit = {}
    override var onSeekForward: (KeyEvent?) -> Unit = {}
    override var onSeekBackward: (KeyEvent?) -> Unit = {}
    var onSubtitle: () -> Unit = {}
    var onAspectRatio: () -> Unit = {}
    var onAudio: () -> Unit = {}
    var onCancel: () -> Unit = {}
    var onInfo: () -> Unit = {}
    var onExternalPlayer: () -> Unit = {}

    var title: String? = ""
        set(value) {
            field = value
            views.txtTitle.text = value
        }
    var totalTime: String? = ""
        set(value) {
            field = value
            views.txtTotalTime.text = value
        }
    var playingTime: String? = ""
        set(value) {
            field = value
            views.txtPlayingTime.text = value
        }
    var currentTime: String? = ""
        set(value) {
            field = value
            views.txtCurrentTime.text = value
        }

    init {
        // Inflation attaches the layout to this view, so the bound views exist before any setter
        // is called from outside.
        views = MovieControllerBinding.inflate(layoutInflater, this, true)
    }

    private fun setupButtonDrawable(btn: ImageView) {
        btn.setOnFocusChangeListener(FocusListener(this, 0))
    }

    fun isControlsVisible() = views.controlsLayout.isVisible

    fun showControls() {
        with(views) {
            infoLayout.isVisible = false
            // The guard means repeated calls while the controls are already showing post no
            // further hide task.
            if (!controlsLayout.isVisible) {
                controlsLayout.isVisible = true
                topLayout.isVisible = true
                btnPlay.post(HideControlsRunnable(6, this))
            }
        }
    }

    fun showInfo(info: String) {
        with(views.txtInfo) {
            isVisible = info.isNotBlank()
            text = info
            // Every call posts a new delayed task, so rapid repeated calls leave several pending.
            postDelayed(HideInfoRunnable(3, views), 5_000)
        }
    }

    fun showNextEpisode(text: String) {
        with(views) {
            nextEpisode.isVisible = text.isNotBlank()
            txtNextEpisode.text = text
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // With no panel shown, every key goes straight to normal dispatch.
        if (!this.isControlsVisible() && !views.infoLayout.isVisible) {
            return super.dispatchKeyEvent(event)
        }

        // Back closes the overlays instead of leaving the player
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            with(views) {
                controlsLayout.isVisible = false
                topLayout.isVisible = false
                infoLayout.isVisible = false
            }
            // The key code is checked without looking at the action, so both the press and the
            // release of Back are consumed here.
            return true
        }

        // Keys other than Back keep their normal dispatch even while panels are visible.
        return super.dispatchKeyEvent(event)
    }

    fun setPlayingIcon(playing: Boolean) {
        with(views) {
            if (playing) {
                btnPlay.setImageResource(R.drawable.ic_play)
            } else {
                btnPlay.setImageResource(R.drawable.ic_pause)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(views) {
            progress.isEnabled = false
            btnPlay.registerClickListener {
                onPlayPause()
            }
            btnAudio.registerClickListener {
                onAudio()
            }
            btnAspect.registerClickListener {
                onAspectRatio()
            }
            btnSubtitles.registerClickListener {
                onSubtitle()
            }
            btnCancel.registerClickListener {
                onCancel()
            }
            btnInfo.registerClickListener {
                onInfo()
            }
            btnPlayer.registerClickListener {
                onExternalPlayer()
            }
            // Only the play button gets the focus listener and the playback key listener.
            setupButtonDrawable(btnPlay)
            btnPlay.setOnKeyListener(PlaybackKeyListener(this@MovieController))
        }
    }
}
