/*
 * Inflates the keyboard_search layout into itself and turns key codes from the on-screen keyboard
 * into edits of the search text. Each key yields a new string, and only a real change updates the
 * text view and calls the text listener. Focus is tracked by a global focus listener that is
 * registered only while the view is attached to a window. The voice button calls the
 * permission-check callback.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.inflaterFor
import app.ui.binding.KeyboardSearchBinding
import com.bravoqd.qd.R

/**
 * The search box of the search screen: the typed text over the on-screen keyboard and a voice
 * button.
 */
class KeyboardSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: KeyboardSearchBinding
    private var onTextChanged: ((String) -> Unit)? = null
    private var checkPermissionListener: (() -> Boolean)? = null
    private var focusListener: ((Boolean) -> Unit)? = null
    /**
     * Starts false, so the first report comes when focus first enters the box.
     */
    private var focused = false

    // Reports focus entering or leaving the box (any of its keys), once per change.
    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        if (hasFocus() != focused) {
            focused = hasFocus()
            focusListener?.invoke(focused)
        }
    }

    init {
        inflaterFor().inflate(R.layout.keyboard_search, this)
        binding = KeyboardSearchBinding.bind(this)
        // For text "ab", DEL gives "a", CLEAR gives "", SPACE gives "ab ", and any other code is
        // appended as a character, so 99 gives "abc".
        binding.keyboard.onKeyListener = { keyCode ->
            val text = binding.txtSearch.text.toString()
            val newText = when (keyCode) {
                KeyEvent.KEYCODE_DEL -> text.dropLast(1)
                KeyEvent.KEYCODE_CLEAR -> ""
                KeyEvent.KEYCODE_SPACE -> "$text "
                // ENTER and -1 leave the text unchanged, so they never reach onTextChanged.
                KeyEvent.KEYCODE_ENTER, -1 -> text
                else -> text + keyCode.toChar()
            }
            if (newText != text) {
                binding.txtSearch.text = newText
                onTextChanged?.invoke(newText)
            }
        }
        // The Boolean the callback returns is ignored.
        binding.btnVoiceSearch.setOnClickListener { checkPermissionListener?.invoke() }
    }

    fun setOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }

    fun setFocusListener(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so the listener is registered only
        // while a tree observer is live for this view.
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onDetachedFromWindow() {
        // Removed before super so the tree observer used while attached is still the one in hand.
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusListener)
        super.onDetachedFromWindow()
    }

    fun setCheckPermissionListener(listener: () -> Boolean) {
        checkPermissionListener = listener
    }
}
