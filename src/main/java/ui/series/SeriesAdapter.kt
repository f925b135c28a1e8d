/*
 * Shows paged series results as poster cards in a Leanback RecyclerView. PagedListAdapter supplies
 * items diffed by ItemDiffCallback and may return null for positions not yet loaded, which then
 * bind a fallback poster drawable. Each holder wires focus, click and long-click once on its root,
 * looks up the item at its adapter position when the event fires, and passes it to the adapter's
 * nullable callbacks. triggerFocus fires the focus callback without any view event.
 */
package ui.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemDiffCallback
import app.ui.binding.OnDemandItemBinding
import app.ui.main.SelectableViewHolder
import coil.load
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.SeriesResult

class SeriesAdapter : PagedListAdapter<SeriesResult, SeriesAdapter.SeriesViewHolder>(ItemDiffCallback<SeriesResult>()) {
    /**
     * Invoked on focus gain from the view and from triggerFocus; null disables it.
     */
    var focusListener: ((SeriesResult) -> Unit)? = null
    var clickListener: ((SeriesResult) -> Unit)? = null
    var longClickListener: ((SeriesResult) -> Unit)? = null

    init {
        setHasStableIds(true)
    }

    fun triggerFocus(index: Int) {
        // Indices at or past itemCount, and items not yet loaded, do nothing.
        if (index < itemCount) {
            getItem(index)?.let { focusListener?.invoke(it) }
        }
    }

    /**
     * Stable ids come from seriesId, so two results with the same seriesId share an id; an
     * unloaded item takes a negative id of its own position (not NO_ID, -1).
     */
    override fun getItemId(position: Int): Long {
        // Before any list is submitted, every position reports id 0.
        if (currentList == null) return 0L
        // For example, unloaded position 0 yields -2 and position 5 yields -7.
        return getItem(position)?.seriesId?.toLong() ?: (-2L - position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val binding = OnDemandItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        // Binding null for unloaded items replaces a recycled holder's previous poster.
        getItem(position)?.let { series ->
            holder.bind(series)
        } ?: holder.bind(null)
    }

    private fun SeriesViewHolder.handleFocus(adapter: SeriesAdapter, view: View, hasFocus: Boolean) {
        // NO_POSITION means the holder has no current item, so nothing changes.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            adapter.getItem(adapterPosition)?.let { item ->
                if (hasFocus) {
                    // Focused cards grow by 5 percent and return to scale 1 on blur; the listener
                    // fires only on gain.
                    view.scaleX = 1.05f
                    view.scaleY = 1.05f
                    adapter.focusListener?.invoke(item)
                } else {
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
            }
        }
    }

    /**
     * As with focus, NO_POSITION is skipped.
     */
    private fun SeriesViewHolder.handleClick(adapter: SeriesAdapter, view: View) {
        if (adapterPosition == RecyclerView.NO_POSITION) return
        adapter.getItem(adapterPosition)?.let { adapter.clickListener?.invoke(it) }
    }

    private fun SeriesViewHolder.handleLongClick(adapter: SeriesAdapter, view: View): Boolean {
        // Returning true consumes the long press, so no click follows it, even when no item is
        // found.
        if (adapterPosition == RecyclerView.NO_POSITION) return true
        adapter.getItem(adapterPosition)?.let { adapter.longClickListener?.invoke(it) }
        return true
    }

    inner class SeriesViewHolder(private val binding: OnDemandItemBinding) :
        SelectableViewHolder(binding.root), FacetProvider {

        init {
            // Set once per holder; the item is looked up at event time, so a recycled holder acts
            // on the item it currently shows.
            binding.root.setOnFocusChangeListener { view, hasFocus -> this.handleFocus(this@SeriesAdapter, view, hasFocus) }
            binding.root.setOnClickListener { view -> this.handleClick(this@SeriesAdapter, view) }
            binding.root.setOnLongClickListener { view -> this.handleLongClick(this@SeriesAdapter, view) }
        }

        fun bind(item: SeriesResult?) {
            binding.imgPoster.apply {
                if (item != null) {
                    // Cover loads at 200 by 300, with the vertical poster drawable shown while
                    // loading and on failure.
                    load(item.cover) {
                        placeholder(R.drawable.vertical_poster)
                        error(R.drawable.vertical_poster)
                        size(200, 300)
                    }
                } else {
                    load(R.drawable.vertical_poster) {
                        size(200, 300)
                    }
                }
            }
        }

        // Every facet request gets an item alignment facet with a single default definition
        override fun getFacet(facetClass: Class<*>?): Any {
            val facet = ItemAlignmentFacet()
            facet.setAlignmentDefs(arrayOf(ItemAlignmentFacet.ItemAlignmentDef()))
            return facet
        }
    }
}
