/*
 * A focusable list for D-pad use that keeps one selected adapter position and moves it itself on
 * key presses, instead of relying on focus search. dispatchKeyEvent turns a direction into a
 * target position based on the layout type and orientation, and hands it to selectItem. selectItem
 * checks the target, focuses that item and scrolls to it. requestChildFocus keeps selectedPosition
 * in step when focus moves by other means, onFocusChanged sends focus back toward that position,
 * and SavedState carries it across recreation.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class FocusRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * Becomes -1 when a focused child yields no holder, and 0 after a restore without a
     * SavedState.
     */
    var selectedPosition = 0
    /**
     * When true, a target past the last item wraps to 0; targets below 0 never wrap.
     */
    var wrappable = false

    init {
        isFocusable = true
        descendantFocusability = FOCUS_BEFORE_DESCENDANTS
        isSaveEnabled = true
    }

    /**
     * While the list lacks focus it offers only itself, so focus moving in lands on the list first
     * and onFocusChanged can redirect it, rather than focus landing on the nearest child.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views?.add(this)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only non-release events move the selection; releases go straight to default handling.
        if (event?.action == KeyEvent.ACTION_UP)
            return super.dispatchKeyEvent(event)
        if (layoutManager is GridLayoutManager) {
            val currentPosition = selectedPosition
            val action: Int? = event?.keyCode
            val layout = layoutManager as GridLayoutManager
            // This is true when the key does not leave the current row (vertical) or column
            // (horizontal). With spanCount 3 in a vertical grid, position 3 gives (3+1)%3 = 1, so
            // LEFT is blocked; position 5 gives 0, so RIGHT is blocked. Keys on the other axis
            // always pass.
            val shouldWrap = when (layout.orientation) {
                GridLayoutManager.VERTICAL -> {
                    if (action == KeyEvent.KEYCODE_DPAD_LEFT) {
                        (currentPosition + 1) % layout.spanCount != 1
                    } else {
                        action != KeyEvent.KEYCODE_DPAD_RIGHT || (currentPosition + 1) % layout.spanCount != 0
                    }
                }
                else -> {
                    if (action == KeyEvent.KEYCODE_DPAD_UP) {
                        (currentPosition + 1) % layout.spanCount != 1
                    } else {
                        action != KeyEvent.KEYCODE_DPAD_DOWN || (currentPosition + 1) % layout.spanCount != 0
                    }
                }
            }
            if (shouldWrap) {
                val grid = (layoutManager as GridLayoutManager)
                val success = when (grid.orientation) {
                    GridLayoutManager.VERTICAL -> {
                        when (event?.keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT ->
                                selectItem(selectedPosition - 1)
                            KeyEvent.KEYCODE_DPAD_RIGHT ->
                                selectItem(selectedPosition + 1)
                            KeyEvent.KEYCODE_DPAD_UP ->
                                selectItem(selectedPosition - grid.spanCount)
                            KeyEvent.KEYCODE_DPAD_DOWN ->
                                selectItem(selectedPosition + grid.spanCount)
                            else ->
                                false
                        }
                    }
                    else -> {
                        when (event?.keyCode) {
                            KeyEvent.KEYCODE_DPAD_LEFT ->
                                selectItem(selectedPosition - grid.spanCount)
                            KeyEvent.KEYCODE_DPAD_RIGHT ->
                                selectItem(selectedPosition + grid.spanCount)
                            KeyEvent.KEYCODE_DPAD_UP ->
                                selectItem(selectedPosition - 1)
                            KeyEvent.KEYCODE_DPAD_DOWN ->
                                selectItem(selectedPosition + 1)
                            else ->
                                false
                        }                    }
                }
                // On failure the key goes to default handling, not to the linear branch below,
                // which would move by one across the grid.
                if (success) return true
            }
        } else if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = (layoutManager as LinearLayoutManager)
            // Only keys along the list's axis move the selection; cross-axis keys, and targets
            // that selectItem rejects, fall through to default handling.
            val handled = when (linearLayoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    if (event?.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        selectItem(selectedPosition - 1)
                    } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        selectItem(selectedPosition + 1)
                    } else false
                }
                else -> {
                    if (event?.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        selectItem(selectedPosition - 1)
                    } else if (event?.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        selectItem(selectedPosition + 1)
                    } else false
                }
            }
            if (handled) return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Only gaining focus triggers the hand-off, and a null lookup result leaves focus on the
        // list itself.
        if (gainFocus) {
            I(selectedPosition)?.itemView?.requestFocus()
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state of any other type resets the position to 0.
        val savedState = state as? SavedState
        selectedPosition = savedState?.selectedPosition ?: 0
        super.onRestoreInstanceState(savedState?.superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the superclass state so that selectedPosition is persisted alongside it.
        val state = super.onSaveInstanceState()
        val savedState: SavedState = SavedState(state)
        savedState.selectedPosition = selectedPosition
        return savedState
    }

    override fun requestChildFocus(child: View, focused: View) {
        super.requestChildFocus(child, focused)
        val holder = M(child)
        selectedPosition = holder?.c() ?: -1
    }

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
    }

    /**
     * Sets the position directly, without selectItem's bounds check or a focus request.
     */
    fun setSelection(position: Int) {
        selectedPosition = position
        j0(selectedPosition)
    }

    /**
     * The argument is a target adapter position. If it falls outside 0 until itemCount, the method
     * returns false and changes nothing, and a missing adapter counts as zero items. With 10
     * items, 10 becomes 0 when wrappable, while -1 is always rejected.
     */
    fun selectItem(action: Int): Boolean {
        var correctedAction = action
        if (wrappable) {
            if (correctedAction >= adapter?.itemCount ?: 0) {
                correctedAction = 0
            }
        }
        if (correctedAction < adapter?.itemCount ?: 0 && correctedAction > -1) {
            selectedPosition = correctedAction
            val selectedView = I(selectedPosition)
            // The casts below also hold for GridLayoutManager, which subclasses
            // LinearLayoutManager. For centring, a 1000 px list with a 200 px item gives an offset
            // of (1000-200)/2 = 400, and a missing item view gives 500.
            selectedView?.itemView?.requestFocus()
            // Horizontal lists keep the selected item centred
            val scrollAmount = if ((layoutManager as LinearLayoutManager).orientation ==
                LinearLayoutManager.HORIZONTAL
            ) {
                (width - (selectedView?.itemView?.width ?: 0)) / 2
            } else {
                0
            }
            (layoutManager as LinearLayoutManager).u1(selectedPosition, scrollAmount)
            return true
        }
        return false
    }

    class SavedState : View.BaseSavedState {
        var selectedPosition: Int = 0

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel)

        /**
         * The position is written after the superclass state. createFromParcel reads it in the
         * same order, after the Parcel constructor has consumed the superclass part.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    val state = SavedState(parcel)
                    state.selectedPosition = parcel.readInt()
                    return state
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
