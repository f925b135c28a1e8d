/*
 * Feeds a paged list of MovieResult items into poster cards, loading each poster with Coil and
 * showing a status icon for watched items. Each view holder sends focus, click and long-click
 * events on its root view to the adapter's optional listeners. It looks up the item by its current
 * adapter position when the event fires, so callbacks follow the row's present content.
 */
package app.movies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.ItemDiffCallback
import app.ui.main.SelectableViewHolder
import coil.load
import com.bravoqd.qd.R
import app.ui.binding.OnDemandItemBinding
import com.welbera.dataprovider.models.MovieResult

class MovieAdapter : PagedListAdapter<MovieResult, MovieAdapter.MovieViewHolder>(ItemDiffCallback<MovieResult>()) {
    init {
        // Stable ids need getItemId to give every row a distinct id, which the override below
        // provides.
        setHasStableIds(true)
    }

    var clickListener: ((MovieResult) -> Unit)? = null
    var longClickListener: ((MovieResult) -> Unit)? = null
    var focusListener: ((MovieResult) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = OnDemandItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MovieViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Reports focus by index from outside the view holders; indexes outside 0 until itemCount and
     * unloaded placeholders trigger nothing.
     */
    fun notifyFocused(index: Int) {
        if (index in 0 until itemCount) {
            getItem(index)?.let {
                focusListener?.invoke(it)
            }
        }
    }

    override fun getItemId(index: Int): Long {
        // Before any list is submitted every id is 0; after that, a loaded item uses its streamId
        // and a placeholder at index 3 gets -2 - 3 = -5.
        if (currentList == null) return 0L
        // A placeholder takes a negative id of its own position (not NO_ID, -1), one per card.
        return getItem(index)?.streamId?.toLong() ?: (-2L - index)
    }

    inner class MovieViewHolder(private val binding: OnDemandItemBinding) :
        SelectableViewHolder(binding.root), FacetProvider {
        init {
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                val item = getItem(bindingAdapterPosition) ?: return@setOnFocusChangeListener
                if (hasFocus) {
                    // The card grows 5% while focused and goes back to 1.0 on losing focus; a
                    // placeholder row skips both.
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    focusListener?.invoke(item)
                }else {
                    v.scaleX = 1.0f
                    v.scaleY = 1.0f

                }
            }
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(bindingAdapterPosition)?.run { clickListener?.invoke(this) }
            }
            binding.root.setOnLongClickListener {
                // Returning true consumes the long press, so no click follows it, even when the
                // row is gone.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                getItem(bindingAdapterPosition)?.run { longClickListener?.invoke(this) }
                true
            }
        }

        // Supplies a single default alignment definition for leanback focus alignment
        override fun getFacet(facetClass: Class<*>?): Any {
            val selector = ItemAlignmentFacet()
            selector.setAlignmentDefs(arrayOf(ItemAlignmentFacet.ItemAlignmentDef()))
            return selector
        }

        fun bind(movie: MovieResult?) {
            if (movie != null) {
                binding.imgPoster.load(movie.streamIcon) {
                    placeholder(R.drawable.vertical_poster)
                    error(R.drawable.vertical_poster)
                    size(200, 300)
                }
                val statusIcon = binding.imgStatus
                // Only the exact string "watched" shows the icon; any other status hides it.
                statusIcon.visibility = if (movie.status == "watched") View.VISIBLE else View.GONE
            } else {
                // A null movie is an unloaded placeholder row, so it gets the fallback poster at
                // the same request size.
                binding.imgPoster.load(R.drawable.vertical_poster) {
                    size(200, 300)
                }
            }
        }
    }
}
