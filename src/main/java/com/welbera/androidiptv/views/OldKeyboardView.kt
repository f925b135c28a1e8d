/*
 * Builds an on-screen keyboard inside a FrameLayout. The constructor inflates a fixed layout,
 * finds 47 key views by resource ID, adds the inflated ConstraintLayout as a child, then gives
 * every key a click listener. All listeners share one KeyboardController, so any state a key press
 * changes lives there rather than in the listeners. If any key is missing from the layout,
 * construction fails before anything is attached or wired.
 */
package com.welbera.androidiptv.views

import C4.KeyboardController
import E2.ViewBindings
import t5.DigitKeyListener
import t5.ViewInflaters
import u5.ClearKeyListener
import u5.DeleteKeyListener
import u5.EnterKeyListener
import u5.LetterKeyListener
import u5.ModeKeyListener
import u5.ShiftKeyListener
import u5.SpaceKeyListener
import u5.SymbolKeyListener

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The two-argument constructor is the one XML inflation calls; the defStyleAttr given to
 * FrameLayout is fixed at 0.
 */
class OldKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Starts null and is set from outside after construction, so code that invokes it has to allow
     * for the unset case.
     */
    var onKeyListener: ((Int) -> Unit)? = null

    init {
        // The inflated root is not part of this view yet; it becomes a child only at the addView
        // call below, after every key has been found.
        val view = ViewInflaters.from(this).inflate(2131558503, null, false)

        // Looks up a required key view, failing with the resource name when it is missing
        fun <T : View> requireKey(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Every key is found before anything is attached, so a layout without one of these IDs
        // throws here and leaves this frame with no child and no listeners.
        val key1: TextView = requireKey(2131361978)
        val key2: TextView = requireKey(2131361979)
        val key3: TextView = requireKey(2131361980)
        val key4: TextView = requireKey(2131361981)
        val key5: TextView = requireKey(2131361982)
        val key6: TextView = requireKey(2131361983)
        val key7: TextView = requireKey(2131361984)
        val key8: TextView = requireKey(2131361985)
        val key9: TextView = requireKey(2131361986)
        val key10: TextView = requireKey(2131361987)
        val key11: TextView = requireKey(2131361992)
        val key12: TextView = requireKey(2131361994)
        val key13: TextView = requireKey(2131361996)
        val key14: IconView = requireKey(2131361997)
        val key15: TextView = requireKey(2131361998)
        val key16: TextView = requireKey(2131362001)
        val key17: TextView = requireKey(2131362004)
        val key18: TextView = requireKey(2131362005)
        val key19: TextView = requireKey(2131362006)
        val key20: TextView = requireKey(2131362009)
        val key21: TextView = requireKey(2131362010)
        val key22: TextView = requireKey(2131362012)
        val key23: TextView = requireKey(2131362013)
        val key24: TextView = requireKey(2131362014)
        val key25: TextView = requireKey(2131362015)
        val key26: TextView = requireKey(2131362016)
        val key27: TextView = requireKey(2131362018)
        val key28: TextView = requireKey(2131362022)
        val key29: TextView = requireKey(2131362023)
        val key30: TextView = requireKey(2131362024)
        val key31: TextView = requireKey(2131362027)
        val key32: TextView = requireKey(2131362028)
        val key33: TextView = requireKey(2131362029)
        val key34: TextView = requireKey(2131362030)
        val key35: TextView = requireKey(2131362033)
        val key36: TextView = requireKey(2131362034)
        val key37: TextView = requireKey(2131362035)
        val key38: TextView = requireKey(2131362037)
        val key39: IconView = requireKey(2131362040)
        val key40: TextView = requireKey(2131362041)
        val key41: TextView = requireKey(2131362044)
        val key42: TextView = requireKey(2131362046)
        val key43: TextView = requireKey(2131362048)
        val key44: TextView = requireKey(2131362049)
        val key45: TextView = requireKey(2131362050)
        val key46: TextView = requireKey(2131362051)
        val key47: TextView = requireKey(2131362052)

        // The cast throws ClassCastException if the inflated root is another type; the whole key
        // grid is added as a single child of this frame.
        addView(view as ConstraintLayout)

        // One controller instance is handed to all 47 listeners below, so they act on shared
        // state; it is given this view and created after the key grid is attached.
        val keyboardController = KeyboardController(15, this)

        // Set listeners for each key
        key1.setOnClickListener(DeleteKeyListener(keyboardController, 0))
        // Each listener type is paired with an index from 0 to 5. Delete and Clear appear with all
        // six indexes and every other type with five, which gives the 47 assignments; for example,
        // Mode uses 1, 4, 0, 2 and 3 but not 5.
        key2.setOnClickListener(ModeKeyListener(keyboardController, 1))
        key3.setOnClickListener(SymbolKeyListener(keyboardController, 2))
        // DigitKeyListener takes its index first and the controller second, the reverse of every
        // other listener here.
        key4.setOnClickListener(DigitKeyListener(4, keyboardController))
        key5.setOnClickListener(ClearKeyListener(keyboardController, 4))
        key6.setOnClickListener(DeleteKeyListener(keyboardController, 4))
        key7.setOnClickListener(EnterKeyListener(keyboardController, 4))
        key8.setOnClickListener(LetterKeyListener(keyboardController, 4))
        key9.setOnClickListener(ModeKeyListener(keyboardController, 4))
        key10.setOnClickListener(DeleteKeyListener(keyboardController, 1))
        key11.setOnClickListener(LetterKeyListener(keyboardController, 2))
        key13.setOnClickListener(ShiftKeyListener(keyboardController, 3))
        key15.setOnClickListener(ShiftKeyListener(keyboardController, 4))
        key18.setOnClickListener(SpaceKeyListener(keyboardController, 4))
        key22.setOnClickListener(SymbolKeyListener(keyboardController, 4))
        key24.setOnClickListener(DigitKeyListener(5, keyboardController))
        key25.setOnClickListener(ClearKeyListener(keyboardController, 5))
        key26.setOnClickListener(DeleteKeyListener(keyboardController, 5))
        key27.setOnClickListener(ClearKeyListener(keyboardController, 0))
        key28.setOnClickListener(EnterKeyListener(keyboardController, 0))
        key29.setOnClickListener(LetterKeyListener(keyboardController, 0))
        key30.setOnClickListener(ModeKeyListener(keyboardController, 0))
        key31.setOnClickListener(ShiftKeyListener(keyboardController, 0))
        key32.setOnClickListener(SpaceKeyListener(keyboardController, 0))
        key33.setOnClickListener(SymbolKeyListener(keyboardController, 0))
        key34.setOnClickListener(DigitKeyListener(1, keyboardController))
        key35.setOnClickListener(ClearKeyListener(keyboardController, 1))
        key37.setOnClickListener(EnterKeyListener(keyboardController, 1))
        key38.setOnClickListener(LetterKeyListener(keyboardController, 1))
        key41.setOnClickListener(ShiftKeyListener(keyboardController, 1))
        key42.setOnClickListener(SpaceKeyListener(keyboardController, 1))
        key43.setOnClickListener(SymbolKeyListener(keyboardController, 1))
        key44.setOnClickListener(DigitKeyListener(2, keyboardController))
        key45.setOnClickListener(ClearKeyListener(keyboardController, 2))
        key46.setOnClickListener(DeleteKeyListener(keyboardController, 2))
        key47.setOnClickListener(EnterKeyListener(keyboardController, 2))
        // From here on the keys appear out of numeric order, so search the whole block to find
        // which listener a given key gets.
        key21.setOnClickListener(ModeKeyListener(keyboardController, 2))
        key17.setOnClickListener(ShiftKeyListener(keyboardController, 2))
        key36.setOnClickListener(SpaceKeyListener(keyboardController, 2))
        key19.setOnClickListener(DigitKeyListener(3, keyboardController))
        key23.setOnClickListener(ClearKeyListener(keyboardController, 3))
        key40.setOnClickListener(DeleteKeyListener(keyboardController, 3))
        key12.setOnClickListener(EnterKeyListener(keyboardController, 3))
        key14.setOnClickListener(LetterKeyListener(keyboardController, 3))
        key20.setOnClickListener(ModeKeyListener(keyboardController, 3))
        key16.setOnClickListener(SpaceKeyListener(keyboardController, 3))
        key39.setOnClickListener(SymbolKeyListener(keyboardController, 3))
    }

    companion object {
        /**
         * Has the same value as the defStyleAttr literal passed to FrameLayout above, but the
         * constructor does not use this constant.
         */
        const val DEFAULT_STYLE_ATTR = 0
    }
}
