/*
 * Extensions for reading colors and recoloring drawables. Both drawable helpers walk a
 * LayerDrawable's layers recursively and change each GradientDrawable they reach. They return the
 * same drawable so calls can chain.
 */
package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Sets a solid fill and a stroke of the given width in pixels; for example, width 2 gives every
 * nested gradient layer a 2 px outline.
 */
fun Drawable.setTintAndStroke(@ColorInt color: Int, @ColorInt strokeColor: Int, width: Int): Drawable {
    if (this is LayerDrawable) {
        for (i in 0 until numberOfLayers) {
            getDrawable(i).setTintAndStroke(color, strokeColor, width)
        }
    } else if (this is GradientDrawable) {
        setColor(ColorStateList.valueOf(color))
        setStroke(width, strokeColor)
    } else TODO("Other drawables not implemented yet")
    return this
}

fun Drawable.setGradientColors(@ColorInt startColor: Int,
                               @ColorInt centerColor: Int,
                               @ColorInt endColor: Int): Drawable {
    if (this is LayerDrawable) {
        for (i in 0 until numberOfLayers) {
            getDrawable(i).setGradientColors(startColor, centerColor, endColor)
        }
    } else if (this is GradientDrawable) {
        // Three evenly spaced stops give a gradient from start through center to end.
        colors = intArrayOf(startColor, centerColor, endColor)
    } else TODO("Other drawables not implemented yet")
    return this
}
