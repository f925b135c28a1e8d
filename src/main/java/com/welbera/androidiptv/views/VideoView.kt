/*
 * Hosts a TextureView for video and at most one controller view on top of it. The view is its own
 * SurfaceTextureListener and passes the texture to one listener, either when the texture becomes
 * available or on demand through ensureSurface. onMeasure measures the frame normally; for the
 * fixed ratios it then measures the texture again to the largest box of that ratio inside the
 * frame.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import app.player3.AspectRatio
import app.player3.VideoControllerHost

/**
 * Video surface (a TextureView sized by [aspectRatio]) with an optional controller view drawn over
 * it. The player receives the SurfaceTexture through [setOnSurfaceChangedListener].
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), VideoControllerHost, TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)
    private var controller: View? = null
    private var surfaceListener: ((SurfaceTexture) -> Unit)? = null

    /**
     * Setting it requests a layout so onMeasure applies the new ratio.
     */
    var aspectRatio: AspectRatio = AspectRatio.AR_MATCH_PARENT
        set(value) {
            field = value
            requestLayout()
        }

    init {
        textureView.surfaceTextureListener = this
        // Added first, so any controller added later draws above the video; CENTER gravity centers
        // the texture when onMeasure shrinks it.
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun setController(view: View) {
        // Removing the old controller first keeps at most one controller over the video.
        clearController()
        controller = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun clearController() {
        controller?.let(::removeView)
        controller = null
    }

    override fun setOnSurfaceChangedListener(listener: ((SurfaceTexture) -> Unit)?) {
        surfaceListener = listener
    }

    override fun ensureSurface() {
        // Covers a listener set after the texture already exists, when onSurfaceTextureAvailable
        // has fired and will not fire again for that texture.
        textureView.surfaceTexture?.let { surfaceListener?.invoke(it) }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceListener?.invoke(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val ratio = when (aspectRatio) {
            AspectRatio.AR_16_9_FIT_PARENT -> 16f / 9f
            AspectRatio.AR_4_3_FIT_PARENT -> 4f / 3f
            // Match-parent returns early, leaving the texture at the size the frame gave it.
            AspectRatio.AR_MATCH_PARENT -> return
        }
        var width = measuredWidth
        var height = measuredHeight
        // A 1920x1200 frame at 16:9 keeps width 1920, since 1920 is not more than 2133, and height
        // becomes 1080; a 1920x1080 frame at 4:3 becomes 1440x1080.
        if (width > height * ratio) width = (height * ratio).toInt() else height = (width / ratio).toInt()
        textureView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
