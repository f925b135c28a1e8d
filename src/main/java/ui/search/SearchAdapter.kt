/*
 * Shows paged search results in two row styles and reports focus, click and long-click events to
 * callers. getItemViewType picks a style per position, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item to the holder through Bindable. That item may be
 * null for a placeholder the paged list has not loaded yet. Both holders resolve the item at their
 * current adapter position when an event arrives and ignore unbound positions and placeholders, so
 * a callback only receives a loaded SearchResult. The listener properties are shared by all
 * holders and read at event time.
 */
package ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.SearchChannelBinding
import app.ui.binding.SearchItemBinding
import app.ui.main.SelectableViewHolder
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.SearchResult
import androidx.paging.PagedListAdapter
import coil.Coil
import coil.request.ImageRequest

class SearchAdapter :
    PagedListAdapter<SearchResult, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    // click listener
    var clickListener: ((SearchResult) -> Unit)? = null

    // focus listener
    var focusListener: ((SearchResult) -> Unit)? = null

    // long click listener
    var longClickListener: ((SearchResult) -> Unit)? = null
        private set

    /**
     * Example: a loaded item of type "live" gives 2, while any other type and a null placeholder
     * give 1, and an empty or null current list gives 0. onCreateViewHolder maps only 1 to a
     * poster row, so both 0 and 2 produce an icon row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList.isNullOrEmpty()) {
            true -> 0
            else -> when (getItem(position)?.type) {
                "live" -> {
                    2
                }
                else -> {
                    1
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PosterViewHolder(
                SearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> IconViewHolder(
                SearchChannelBinding.inflate(
                    parent.inflaterFor(),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders implementing Bindable are bound, and both holder classes here do; getItem
        // may return null, which bind treats as a placeholder.
        when (holder) {
            is Bindable -> holder.bind(getItem(position))
        }
    }


    inner class PosterViewHolder(
        private val binding: SearchItemBinding
    ) : SelectableViewHolder(binding.root), Bindable {

        /**
         * Listeners are attached once at creation and look the item up when fired, so a recycled
         * holder reports whatever item it currently shows.
         */
        init {
            binding.root.apply {
                setOnFocusChangeListener { v, hasFocus ->
                    onItemFocusChange(v, hasFocus)
                }
                setOnClickListener { onItemClick(it) }
                setOnLongClickListener { onItemLongClick(it) }

            }
        }

        private fun onItemFocusChange(v: View, hasFocus: Boolean) {
            // An unbound position and a placeholder row are skipped; no scaling or callback
            // happens then, so placeholders never react to focus.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)?.let {
                if (hasFocus) {
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    focusListener?.invoke(it)
                } else {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
        }

        private fun onItemClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)?.let {
                clickListener?.invoke(it)
            }
        }

        /**
         * The handler returns true in every case, so the long press is consumed even when the
         * position is unbound, the row is a placeholder or no listener is set; return@also leaves
         * only the lambda.
         */
        private fun onItemLongClick(view: View) = true.also {
            if (adapterPosition == RecyclerView.NO_POSITION) return@also
            getItem(adapterPosition)?.let {
                longClickListener?.invoke(it)
            }
        }

        override fun bind(result: SearchResult?) {
            // If result is null the placeholder should be shown.
            with(result) {
                when (this) {
                    null -> with(binding) {
                        // A placeholder row cannot take focus, so focus navigation passes over it
                        // until the item loads and bind runs again with focusable set back to
                        // true.
                        root.isFocusable = false
                        val imageLoader = Coil.imageLoader(poster.context)
                        val request = ImageRequest.Builder(poster.context)
                            .data(R.drawable.vertical_poster)
                            .target(poster)
                        // Both branches decode to 200 by 300 pixels, so a placeholder and a loaded
                        // cover are requested at the same size.
                        request.size(200, 300)
                        imageLoader.enqueue(request.build())
                    }
                    else -> with(binding) {
                        root.isFocusable = true
                        val imageLoader = Coil.imageLoader(poster.context)
                        // Inside with(result) and this else branch, cover is read from the
                        // non-null SearchResult, and the same drawable shows while the request
                        // runs and if it fails.
                        val request = ImageRequest.Builder(poster.context)
                            .data(cover)
                            .target(poster)
                        request.placeholder(R.drawable.vertical_poster)
                        request.error(R.drawable.vertical_poster)
                        request.size(200, 300)
                        imageLoader.enqueue(request.build())
                    }
                }
            }
        }
    }

    inner class IconViewHolder(
        private val binding: SearchChannelBinding
    ) : SelectableViewHolder(binding.root), Bindable {

        init {
            binding.root.apply {
                // click listeners
                setOnFocusChangeListener { v, hasFocus ->
                    onItemFocusChange(v, hasFocus)
                }
                setOnClickListener { onItemClick(it) }
                setOnLongClickListener { onItemLongClick(it) }

            }
        }

        private fun onItemFocusChange(v: View, hasFocus: Boolean) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)?.let {
                if (hasFocus) {
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    focusListener?.invoke(it)
                } else {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
        }

        private fun onItemClick(view: View) {
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)?.let {
                clickListener?.invoke(it)
            }
        }

        private fun onItemLongClick(view: View) = true.also {
            if (adapterPosition == RecyclerView.NO_POSITION) return@also
            getItem(adapterPosition)?.let {
                longClickListener?.invoke(it)
            }
        }

        override fun bind(result: SearchResult?) {
            with(result) {
                when (this) {
                    // The placeholder branch requests the drawable without an explicit size and
                    // makes the row unfocusable, as in the poster row.
                    null -> with(binding) {
                        root.isFocusable = false
                        val imageLoader = Coil.imageLoader(icon.context)
                        imageLoader.enqueue(
                            ImageRequest.Builder(icon.context)
                                .data(R.drawable.vertical_poster)
                                .target(icon)
                                .build()
                        )
                    }
                    else -> with(binding) {
                        root.isFocusable = true
                        val imageLoader = Coil.imageLoader(icon.context)
                        val request = ImageRequest.Builder(icon.context)
                            .data(cover)
                            .target(icon)
                        request.placeholder(R.drawable.vertical_poster)
                        request.error(R.drawable.vertical_poster)
                        // Channel icons are requested square at 200 by 200, unlike the 200 by 300
                        // posters.
                        request.size(200, 200)
                        imageLoader.enqueue(request.build())
                        channelName.text = name
                    }
                }
            }
        }
    }

    /**
     * Lets onBindViewHolder bind either holder through one call without checking its concrete
     * class; the argument is nullable because paged placeholders arrive as null.
     */
    interface Bindable {
        fun bind(result: SearchResult?)
    }
}
