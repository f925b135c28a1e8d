/*
 * Binds each RowModel to a title and an inner grid of sports events. Each row's grid takes its
 * recycled pool from viewPool and its adapter from getViewTypeFactory, keyed by row id.
 */
package app.sports

import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import com.welbera.dataprovider.models.SportsEvent
import app.model.RowModel
import app.ui.content.RowListAdapter

class SportsRowAdapter : RowListAdapter() {

    override fun createViewTypeFactory(viewType: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // Listener values are copied when the inner adapter is created, so set them on this
        // adapter first; later changes won't reach inner adapters that already exist.
        return SportsEventAdapter().also {
            it.focusListener = focusListener
            it.clickListener = clickListener
            it.longClickListener = longClickListener
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = getItem(position) as? RowModel ?: return
        holder.apply {
            binding.title.text = row.title
            binding.contentList.apply {
                setRecycledViewPool(viewPool)
                val cAdapter = getViewTypeFactory(row.id)
                adapter = cAdapter
                windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                // The focused item aligns to a keyline 17% across the grid, and NO_EDGE keeps that
                // alignment even at the ends.
                windowAlignmentOffsetPercent = 17F
                setWindowAlignmentPreferKeyLineOverLowEdge(true)
            }
        }
    }


    var focusListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var clickListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var longClickListener: ((position: Int, item: SportsEvent) -> Unit)? = null

}
