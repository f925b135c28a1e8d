package app.sports

import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.RecyclerView
import com.welbera.dataprovider.models.SportsEvent
import g8.RowListAdapter
import x9.RowModel

class SportsRowAdapter : RowListAdapter() {

    override fun createRowAdapter(position: Int): RecyclerView.Adapter<*> {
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
                setRecycledViewPool(sharedPool)
                val cAdapter = getRowAdapter(row.index)
                isLoopable = true
                adapter = cAdapter
                windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                windowAlignmentOffsetPercent = 17F
                windowAlignmentPreferKeyLineOverLowEdge = true
            }
        }
    }


    var focusListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var clickListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var longClickListener: ((position: Int, item: SportsEvent) -> Unit)? = null

}
