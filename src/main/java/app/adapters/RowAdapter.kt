/*
 * Binds vertical rows, each with a title and a HorizontalGridView whose adapter is a
 * PosterAdapter. Each PosterAdapter is built with copies of this adapter's listener values taken
 * when it is created. Because they are copies, listeners should be set before any row is built.
 * All rows share one view pool, and dispatchItemFocus forwards a programmatic focus to the
 * PosterAdapter of one row.
 */
package app.adapters

import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import app.ui.content.RowListAdapter
import app.model.RowModel
import app.session.debugLog

/**
 * <h1>RowAdapter</h1>
 *
 * An adapter for handling rows of items in a RecyclerView.
 * Each row gets its own horizontal [PosterAdapter] that forwards
 * focus, click and long-click events to the listeners set here.
 */
class RowAdapter : RowListAdapter() {
    var focusListener: ((position: Int, item: Any) -> Unit)? = null
    var clickListener: ((position: Int, item: Any) -> Unit)? = null
    private var longClickListener: ((position: Int, item: Any) -> Unit)? = null

    /**
     * Copies the current listener values into the new PosterAdapter; reassigning a listener here
     * later does not reach adapters already built.
     */
    override fun createViewTypeFactory(rowIndex: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return PosterAdapter().apply {
            focusListener = this@RowAdapter.focusListener
            clickListener = this@RowAdapter.clickListener
            longClickListener = this@RowAdapter.longClickListener
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Items that are not a RowModel are skipped and the holder is left unchanged.
        val row = (getItem(position) as? RowModel ?: return)
        val rowBinding = holder.binding

        debugLog(rowBinding.root.context.toString())
        rowBinding.title.text = row.title
        // The shared pool lets rows reuse each other's poster views.
        rowBinding.contentList.setRecycledViewPool(viewPool)
        val rowAdapter = getViewTypeFactory(row.id)
        rowBinding.contentList.adapter = rowAdapter
        // With no-edge alignment the focused poster lines up with a key line at 17% of the grid's
        // width; on a 1000 px grid it sits at 170 px. Preferring the key line holds this for the
        // first items too.
        rowBinding.contentList.windowAlignment = HorizontalGridView.WINDOW_ALIGN_NO_EDGE
        rowBinding.contentList.windowAlignmentOffsetPercent = 17f
        rowBinding.contentList.isWindowAlignmentPreferKeyLineOverLowEdge = true
    }

    /**
     * Only a PosterAdapter receives the focus; any other adapter is ignored.
     */
    fun dispatchItemFocus(rowIndex: Int, itemIndex: Int) {
        val adapter = getViewTypeFactory(rowIndex)
        if (adapter is PosterAdapter) {
            adapter.dispatchFocus(itemIndex)
        }
    }



}
