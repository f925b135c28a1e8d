/*
 * Provides an on-screen keyboard view that turns button clicks into integer codes for one
 * callback. The constructor inflates the key layout, adds it to this frame and routes every key's
 * click to one shared listener object. That listener picks the code from the clicked view's id for
 * four function keys, or from the first character of the view's text for all others, then passes
 * it to onKeyListener if one is set.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.binding.KeyboardBinding
import com.bravoqd.qd.R
import app.core.inflaterFor

class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * declaration order, and init uses binding right away.
     */
    private val binding = KeyboardBinding.inflate(inflaterFor())

    // Receives the key code of every pressed key
    var onKeyListener: ((Int) -> Unit)? = null

    /**
     * Holds no state, so every key can share this single instance.
     */
    private val clickListener = KeyCodeClickListener()

    init {
        // Without this the inflated keys would never appear inside this frame.
        addView(binding.root)

        // ==== Keyboard Keys → key codes ====
        binding.key0.setOnClickListener { clickListener.invoke(it) }
        binding.key1.setOnClickListener { clickListener.invoke(it) }
        binding.key2.setOnClickListener { clickListener.invoke(it) }
        binding.key3.setOnClickListener { clickListener.invoke(it) }
        binding.key4.setOnClickListener { clickListener.invoke(it) }
        binding.key5.setOnClickListener { clickListener.invoke(it) }
        binding.key6.setOnClickListener { clickListener.invoke(it) }
        binding.key7.setOnClickListener { clickListener.invoke(it) }
        binding.key8.setOnClickListener { clickListener.invoke(it) }
        binding.key9.setOnClickListener { clickListener.invoke(it) }

        // Letter keys send character codes rather than KeyEvent key codes; a key showing "A" sends
        // 65.
        binding.keyA.setOnClickListener { clickListener.invoke(it) }
        binding.keyB.setOnClickListener { clickListener.invoke(it) }
        binding.keyC.setOnClickListener { clickListener.invoke(it) }
        binding.keyD.setOnClickListener { clickListener.invoke(it) }
        binding.keyE.setOnClickListener { clickListener.invoke(it) }
        binding.keyF.setOnClickListener { clickListener.invoke(it) }
        binding.keyG.setOnClickListener { clickListener.invoke(it) }
        binding.keyH.setOnClickListener { clickListener.invoke(it) }
        binding.keyI.setOnClickListener { clickListener.invoke(it) }
        binding.keyJ.setOnClickListener { clickListener.invoke(it) }
        binding.keyK.setOnClickListener { clickListener.invoke(it) }
        binding.keyL.setOnClickListener { clickListener.invoke(it) }
        binding.keyM.setOnClickListener { clickListener.invoke(it) }
        binding.keyN.setOnClickListener { clickListener.invoke(it) }
        binding.keyO.setOnClickListener { clickListener.invoke(it) }
        binding.keyP.setOnClickListener { clickListener.invoke(it) }
        binding.keyQ.setOnClickListener { clickListener.invoke(it) }
        binding.keyR.setOnClickListener { clickListener.invoke(it) }
        binding.keyS.setOnClickListener { clickListener.invoke(it) }
        binding.keyT.setOnClickListener { clickListener.invoke(it) }
        binding.keyU.setOnClickListener { clickListener.invoke(it) }
        binding.keyV.setOnClickListener { clickListener.invoke(it) }
        binding.keyW.setOnClickListener { clickListener.invoke(it) }
        binding.keyX.setOnClickListener { clickListener.invoke(it) }
        binding.keyY.setOnClickListener { clickListener.invoke(it) }
        binding.keyZ.setOnClickListener { clickListener.invoke(it) }

        binding.keyDot.setOnClickListener { clickListener.invoke(it) }
        binding.keyComma.setOnClickListener { clickListener.invoke(it) }
        binding.keyQuestion.setOnClickListener { clickListener.invoke(it) }
        binding.keyDash.setOnClickListener { clickListener.invoke(it) }
        binding.keyExclamation.setOnClickListener { clickListener.invoke(it) }
        binding.keyStar.setOnClickListener { clickListener.invoke(it) }
        binding.keyAt.setOnClickListener { clickListener.invoke(it) }

        // Function keys
        binding.keyBackspace.setOnClickListener { clickListener.invoke(it) }
        // These get KeyEvent codes only if their view ids match the btn_ ids checked in the
        // listener; any other id falls back to the text mapping.
        binding.keyDone.setOnClickListener { clickListener.invoke(it) }
        binding.keyClear.setOnClickListener { clickListener.invoke(it) }
        binding.keySpace.setOnClickListener { clickListener.invoke(it) }
    }

    /**
     * Inner so it can read onKeyListener of the enclosing view, and a function type so it can be
     * passed straight into the click lambdas.
     */
    private inner class KeyCodeClickListener : (View) -> Unit {
        override fun invoke(v: View) {
            // Ids are checked first, so the four function keys never reach the text mapping even
            // if they show a label.
            val keyCode = when (v.id) {
                // Function keys
                R.id.btn_backspace -> KeyEvent.KEYCODE_DEL
                R.id.btn_done -> KeyEvent.KEYCODE_ENTER
                R.id.btn_clear -> KeyEvent.KEYCODE_CLEAR
                R.id.btn_space -> KeyEvent.KEYCODE_SPACE

                else -> {
                    // Character keys: map based on text
                    val textView = v as? TextView
                    val char = textView?.text
                    // Text "Q" gives 81, and text "ABC" gives only 'A', which is 65. A view that
                    // is not a TextView, or has null text, gives -1; empty text makes first()
                    // throw NoSuchElementException.
                    char?.let { it.first().code } ?: -1
                }
            }

            // Read at click time, so the listener can be set or replaced after construction; while
            // it is null, clicks are dropped.
            onKeyListener?.invoke(keyCode)
        }
    }
}
