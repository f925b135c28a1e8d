/*
 * An image view whose tint comes from a color attribute in XML or from the color property at run
 * time.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bravoqd.qd.R

class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Setting it also replaces imageTintList, so null removes the tint.
     */
    var color: ColorStateList? = null
        set(value) {
            field = value
            imageTintList = value
        }

    init {
        // The attributes are read once at construction, and the typed array is recycled after use.
        context.obtainStyledAttributes(attrs, R.styleable.IconView, defStyleAttr, 0).apply {
            // A null result leaves the icon untinted.
            color = getColorStateList(R.styleable.IconView_color)
            recycle()
        }
    }
}
