/*
 * Shows paged Recording items as rows whose title joins the recording's title and status, with an
 * image loaded from its path. Each bind re-attaches click, long-click and focus handlers that
 * capture the bound item and forward it to the listener properties, which are read when the event
 * fires, so they can be set after binding.
 */
package app.recordings

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.RecordingItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.recording.db.Recording
import coil.imageLoader
import coil.request.ImageRequest

class RecordingAdapter :
    PagedListAdapter<Recording, RecordingAdapter.RecordingViewHolder>(ItemDiffCallback()) {

    inner class RecordingViewHolder(private val b: RecordingItemBinding) :
        SelectableViewHolder(b.root) {
        fun bind(item: Recording) {
            // ---- root listeners ----
            b.root.setOnClickListener { itemClickListener?.invoke(item) }
            b.root.setOnLongClickListener {
                longClickListener?.invoke(item)
                // Returning true marks the long press as consumed, so the ordinary click listener
                // does not also fire for it.
                true
            }
            // Only gaining focus is reported; losing focus calls nothing.
            b.root.setOnFocusChangeListener { _, has ->
                if (has) focusListener?.invoke(item)
            }

            // ---- bind data ----
            b.title.text = "${item.title} (${item.status})"
            // path used as image source
            val icon = b.icon
            val imageLoader = icon.context.imageLoader
            // The request is queued asynchronously on the context's shared Coil loader and targets
            // the icon view directly.
            imageLoader.enqueue(ImageRequest.Builder(icon.context).data(item.path).target(icon).build())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecordingViewHolder =
        RecordingViewHolder(
            RecordingItemBinding.inflate(
                parent.inflaterFor(), parent, false
            )
        )

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        // A null item skips bind, so the holder keeps showing whatever it was last bound to.
        getItem(position)?.let { holder.bind(it) }
    }

    // ---- external callbacks ----
    var itemClickListener: ((Recording) -> Unit)? = null
    var focusListener:     ((Recording) -> Unit)? = null
    var longClickListener: ((Recording) -> Unit)? = null
}
