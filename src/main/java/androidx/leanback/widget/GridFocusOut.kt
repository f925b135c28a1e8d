/*
 * Extension functions that forward focus-out switches to a BaseGridView's layout manager. The cast
 * throws unless that manager is a GridLayoutManager.
 */
package androidx.leanback.widget

// Leanback 1.0.0 keeps these switches on its package-private GridLayoutManager.

fun BaseGridView.setFocusOutAllowed(throughFront: Boolean, throughEnd: Boolean) =
    (layoutManager as GridLayoutManager).setFocusOutAllowed(throughFront, throughEnd)

fun BaseGridView.setFocusOutSideAllowed(throughStart: Boolean, throughEnd: Boolean) =
    (layoutManager as GridLayoutManager).setFocusOutSideAllowed(throughStart, throughEnd)
