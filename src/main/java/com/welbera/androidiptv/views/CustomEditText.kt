/*
 * An edit text that passes a Back key release to the editor-action listener with action id
 * android.R.id.closeButton. The key is caught before the IME consumes it, so one listener can
 * handle both IME actions and keyboard dismissal.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import widget.BaseEditText

class CustomEditText(context: Context, attrs: AttributeSet?) : BaseEditText(context, attrs) {
    /**
     * Listener for actions on the IME keyboard
     */
    var editorActionListener: TextView.OnEditorActionListener? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP)
                editorActionListener?.onEditorAction(this, android.R.id.closeButton, event)
        }
        // The event still reaches the superclass, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event)
    }

    override fun setOnEditorActionListener(l: TextView.OnEditorActionListener?) {
        // A copy is kept so that onKeyPreIme can reach the listener.
        editorActionListener = l
        super.setOnEditorActionListener(l)
    }
}
