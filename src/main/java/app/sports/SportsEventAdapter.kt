/*
 * Lists sports events, diffing items with a shared callback and inflating one binding per holder.
 * On bind, it wires click, long-click and focus callbacks and queues the event's backdrop image
 * into the poster view. The three listener properties are read only when an event fires, so they
 * can be set or replaced after holders exist.
 */
package app.sports

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.SportsEventItemBinding
import app.ui.main.SelectableViewHolder
import coil.imageLoader
import coil.request.ImageRequest
import com.welbera.dataprovider.models.SportsEvent

class SportsEventAdapter : ListAdapter<SportsEvent, SportsEventAdapter.EventViewHolder>(ItemDiffCallback()) {

    inner class EventViewHolder(
        private val binding: SportsEventItemBinding
    ) : SelectableViewHolder(binding.root) {

        fun bind(item: SportsEvent) {
            binding.root.setOnClickListener {
                // adapterPosition is read at click time, so it reflects the holder's current place
                // and may be NO_POSITION while the item is being removed.
                clickListener?.invoke(adapterPosition, item)
            }

            binding.root.setOnLongClickListener {
                longClickListener?.invoke(adapterPosition, item)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            binding.root.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) focusListener?.invoke(adapterPosition, item)
            }

            binding.imgPoster.apply {
                val request = ImageRequest.Builder(context)
                    .data(item.backdrop)
                    .target(this)
                    .build()
                context.imageLoader.enqueue(request)
            }
        }
    }

    var focusListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var clickListener: ((position: Int, item: SportsEvent) -> Unit)? = null
    var longClickListener: ((position: Int, item: SportsEvent) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = SportsEventItemBinding.inflate(parent.inflaterFor(), parent, false)
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

}
