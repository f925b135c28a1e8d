/*
 * Image span that holds its drawable only through a weak reference, so the span does not keep the
 * drawable alive. getSize reserves the drawable's width and raises the line ascent to its height.
 * draw shifts the canvas before drawing the drawable, and a missing drawable yields zero size and
 * draws nothing.
 */
package app.core

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import java.lang.ref.WeakReference

class WeakDrawableSpan(drawable: Drawable?) : DynamicDrawableSpan() {
    private var drawableRef: WeakReference<Drawable?> = WeakReference(drawable)

    private fun resolveDrawable(): Drawable? {
        return drawableRef.get() ?: getDrawable().also {
            drawableRef = WeakReference(it)
        }
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = resolveDrawable()
        canvas.save()
        // Division binds first: with bottom 40, bounds.bottom 20, descent 5 and ascent -20, this
        // gives 40 - 10 - (5 + 10) = 15.
        val transY = (bottom - (drawable?.bounds?.bottom ?: 0).div(2) - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent / 2)).toFloat()
        canvas.translate(x, transY)
        drawable?.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable?  = drawableRef.get()

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = resolveDrawable()
        val drawableBounds = drawable?.bounds
        if (fm != null) {
            fm.ascent = -(drawableBounds?.bottom ?: 0)
            fm.descent = 0
            fm.top = fm.ascent
            fm.bottom = 0
        }
        return drawableBounds?.right ?: 0
    }
}
