/*
 * A frame layout that offers every dispatched key event to keyHandler first. A true result
 * consumes the event; otherwise normal dispatch to children runs, and the default handler always
 * returns false.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

class KeyCapturingLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Callback for any key events.
     */
    var keyHandler: (KeyEvent) -> Boolean = { false }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
       if (keyHandler(event))
           return true
       return super.dispatchKeyEvent(event)
    }
}
