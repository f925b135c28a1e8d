/*
 * Shows a horizontal row of posters, each with an image loaded at 250×150 and a title, for four
 * item types. The holder's listeners call the adapter's focus, click and long-click listener
 * fields when the event happens, so a listener assigned after binding still takes effect.
 * dispatchFocus lets a caller fire the focus listener for a position without any view taking
 * focus.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.session.debugLog
import app.ui.binding.CarouselItemBinding
import app.ui.main.SelectableViewHolder
import coil.load
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.SectionItem
import com.welbera.dataprovider.models.Trending

/**
 * Horizontal poster adapter for a row.
 */
class PosterAdapter : ListAdapter<Any, PosterAdapter.PosterViewHolder>(ItemDiffCallback<Any>()) {

    /** Invoked when an item gains focus. */
    var focusListener: ((position: Int, item: Any) -> Unit)? = null
    /**
     * Called with the holder's adapter position at click time and the item bound to that holder.
     */
    var clickListener: ((position: Int, item: Any) -> Unit)? = null
    var longClickListener: ((position: Int, item: Any) -> Unit)? = null

    /**
     * Logs the parent's context, then inflates without attaching, since RecyclerView attaches the
     * item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        debugLog(parent.context.toString())
        val binding = CarouselItemBinding.inflate(parent.inflaterFor(), parent, false)
        return PosterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    /**
     * Calls focusListener as if the item at position had gained focus; positions at or past
     * itemCount are ignored.
     */
    fun dispatchFocus(position: Int) {
        if (position < itemCount) {
            focusListener?.invoke(position, getItem(position))
        }
    }

    inner class PosterViewHolder(
        private val binding: CarouselItemBinding
    ) : SelectableViewHolder(binding.root) {

        /**
         * A null item returns at once and leaves the holder as it was.
         */
        fun bind(item: Any?) {
            if (item == null) return

            // Reports only focus gain, and reads bindingAdapterPosition when the event fires, so
            // the position stays correct after items move.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) focusListener?.invoke(bindingAdapterPosition, item)
            }
            binding.root.setOnClickListener { clickListener?.invoke(bindingAdapterPosition, item) }
            binding.root.setOnLongClickListener {
                // Returns true to mark the long press as handled.
                longClickListener?.invoke(bindingAdapterPosition, item); true
            }

            // Each type keeps its image and title in differently named fields; items of any other
            // type get listeners but no image or title.
            when (item) {
                is AppNotification -> {
                    binding.imgPoster.load(item.image) { size(250, 150) }
                    binding.movieTitle.text = item.title
                }
                is Trending -> {
                    binding.imgPoster.load(item.backdrop) { size(250, 150) }
                    binding.movieTitle.text = item.title
                }
                is AppItem -> {
                    binding.imgPoster.load(item.image) { size(250, 150) }
                    binding.movieTitle.text = item.name
                }
                is SectionItem -> {
                    binding.imgPoster.load(item.backdropImage) { size(250, 150) }
                    binding.movieTitle.text = item.title
                }
            }
        }
    }
}
