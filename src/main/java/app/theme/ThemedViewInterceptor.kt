/*
 * Runs after each view inflation and re-applies the colors and drawables referenced in the view's
 * XML attributes by resolving them again through the view's context, so themed resources replace
 * the values set during inflation. It reads three styleable groups in turn: general view
 * attributes, EPGViewer event colors and the IconView color. Each group comes from its own
 * TypedArray, which is recycled before the next one is opened. Attributes set to literal values
 * rather than resource references are left as inflated.
 */
package app.theme

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import app.session.debugLog
import com.bravoqd.qd.R
import com.welbera.androidiptv.views.IconView
import com.welbera.epg.EPGViewer
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

/**
 * Class responsible for applying the themed attributes to inflated views.
 */
class ThemedViewInterceptor : Interceptor {

    /**
     * Reads the themed attributes declared on the inflated view and applies the
     * referenced drawables and colors to it.
     */
    override fun intercept(chain: Interceptor.Chain): InflateResult {

        // Inflation happens first; everything below adjusts the already created view, which may be
        // null.
        val result = chain.proceed(chain.request())

        if (result.view?.id == R.id.menu_parent) debugLog("Found It")

        val context = result.context
        context.obtainStyledAttributes(
            result.attrs, R.styleable.ThemedView, 0, 0
        ).apply {
            // -1 is returned when the attribute is missing or is not a resource reference, and no
            // valid resource id is -1.
            getResourceId(R.styleable.ThemedView_android_background, -1).takeIf {
                it != -1
            }?.let {
                result.view?.background = ContextCompat.getDrawable(result.context, it)
            }
            getResourceId(R.styleable.ThemedView_android_src, -1).takeIf {
                it != -1
            }?.let {
                (result.view as? ImageView)?.setImageDrawable(ContextCompat.getDrawable(result.context, it))
            }
            // Text colors are set as state lists, so per-state colors such as those built for
            // button_text_color are kept.
            getResourceId(R.styleable.ThemedView_android_textColor, -1).takeIf {
                it != -1 && result.view is TextView
            }?.let {
                (result.view as? TextView)?.setTextColor(ContextCompat.getColorStateList(result.context, it))
            }
            getResourceId(R.styleable.ThemedView_android_textColorHint, -1).takeIf {
                it != -1 && result.view is TextView
            }?.let {
                (result.view as? TextView)?.setHintTextColor(ContextCompat.getColorStateList(result.context, it))
            }
            // Only an AppCompatSeekBar takes the thumb; any other view ignores it.
            getResourceId(R.styleable.ThemedView_android_thumb, -1).takeIf {
                it != -1
            }?.let {
                (result.view as? AppCompatSeekBar)?.thumb = ContextCompat.getDrawable(result.context, it)
            }
            // ProgressBar includes its subclasses, so a seek bar also receives these tint lists.
            getResourceId(R.styleable.ThemedView_android_progressTint, -1).takeIf {
                it != -1
            }?.let {
                (result.view as? ProgressBar)?.progressTintList =
                    ContextCompat.getColorStateList(result.context, it)
            }
            getResourceId(R.styleable.ThemedView_android_indeterminateTint, -1).takeIf {
                it != -1
            }?.let {
                (result.view as? ProgressBar)?.indeterminateTintList =
                    ContextCompat.getColorStateList(result.context, it)
            }
            // recycle returns the TypedArray to the framework pool, so it must not be read after
            // this point.
            recycle()
        }
        context.obtainStyledAttributes(
            result.attrs, R.styleable.EPGViewer, 0, 0
        ).apply {
            // Event colors are read as single ints, not state lists, and are applied only to an
            // EPGViewer.
            if (result.view is EPGViewer) {
                val backgroundSelected =
                    getResourceId(R.styleable.EPGViewer_eventLayoutBackgroundSelected, -1)
                val textColor = getResourceId(R.styleable.EPGViewer_eventLayoutTextColor, -1)

                if (backgroundSelected != -1) {
                    (result.view as? EPGViewer)
                        ?.eventLayoutBackgroundSelected = (
                            ContextCompat.getColor(
                                result.context,
                                backgroundSelected
                            )
                        )
                }
                if (textColor != -1) {
                    (result.view as? EPGViewer)?.eventLayoutTextColor = (
                        ContextCompat.getColor(
                            result.context,
                            textColor
                        )
                    )
                }
            }
            recycle()
        }
        context.obtainStyledAttributes(
            result.attrs, R.styleable.IconView, 0, 0
        ).apply {
            // Unlike the EPGViewer colors, the IconView color is applied as a full state list.
            getResourceId(R.styleable.IconView_color, -1).takeIf {
                it != -1
            }?.let {
                (result.view as? IconView)?.color = ContextCompat.getColorStateList(result.context, it)
            }
            recycle()
        }
        return result
    }
}
