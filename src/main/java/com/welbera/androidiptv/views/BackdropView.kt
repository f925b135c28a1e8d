/*
 * Shows a full-size backdrop that is either a playing video or a center-cropped still image,
 * stacked in one frame layout. setBackdrop picks which one to show and hands off to the video or
 * image path. When a video ends or fails, the view falls back to the same backdrop's image.
 * listener is called on each switch to an image or on clearing, and noBackDropListener when the
 * backdrop has no usable URL.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView
import coil.load
import com.bravoqd.qd.R
import app.core.Backdrop

class BackdropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * It is added first in init, so it is drawn below imageView, and addView forces the lazy
     * delegate right away.
     */
    private val videoView by lazy {
        VideoView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
    }

    private val imageView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }
    }

    var listener: (() -> Unit)? = null

    var noBackDropListener: (() -> Unit)? = null

    init {
        addView(videoView)
        addView(imageView)

        if (isInEditMode) {
            imageView.setImageResource(R.drawable.horiontal_poster)
        }
    }

    /**
     * The order of checks makes video win: with both URLs set, the image only appears after the
     * video ends or fails. Null clears both children, while a backdrop whose URLs are both null or
     * blank leaves the screen as it is.
     */
    fun setBackdrop(backdrop: Backdrop?) {
        when {
            backdrop == null -> {
                imageView.setImageBitmap(null)
                imageView.visibility = View.GONE
                videoView.stopPlayback()
                listener?.invoke()
                videoView.visibility = View.GONE
            }

            !backdrop.video.isNullOrBlank() -> {
                setVideoBackdrop(backdrop)
            }

            !backdrop.image.isNullOrBlank() -> {
                setImageBackdrop(backdrop)
            }

            else -> {
                noBackDropListener?.invoke()
            }
        }
    }

    private fun setImageBackdrop(backdrop: Backdrop?) {
        if (backdrop == null) return
        videoView.stopPlayback()
        videoView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // Coil loads asynchronously, so the listener call below runs once the request starts, not
        // after the image is shown.
        imageView.load(backdrop.image) {
            crossfade(true)
            size(400, 250)
        }
        listener?.invoke()
    }

    private fun setVideoBackdrop(backdrop: Backdrop?) {
        imageView.visibility = View.GONE
        imageView.setImageBitmap(null)
        videoView.visibility = View.VISIBLE
        videoView.setVideoURI(
            Uri.parse(backdrop?.video)
        )
        videoView.apply {
            setOnPreparedListener {
                it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                it.start()
            }
            // Set error listener
            setOnErrorListener { mp, what, extra ->
                Toast.makeText(context, "Backdrop loading failed", Toast.LENGTH_LONG).show()
                listener?.invoke()
                setImageBackdrop(backdrop)
                // Returning true tells VideoView the error is handled, so it shows no error dialog
                // of its own.
                true
            }
            setOnCompletionListener {
                listener?.invoke()
                setImageBackdrop(backdrop)
            }
            start()
        }

    }

}
