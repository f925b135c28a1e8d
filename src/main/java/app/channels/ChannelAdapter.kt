package app.channels

import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.SearchChannelBinding as ChannelItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import coil.load

class ChannelAdapter :
    PagedListAdapter<ChannelResult, ChannelAdapter.ChannelViewHolder>(ItemDiffCallback()) {

    var selectionListener: ((ChannelResult) -> Unit)? = null
    var clickListener: ((ChannelResult) -> Unit)? = null

    inner class ChannelViewHolder(private val binding: ChannelItemBinding) :
        SelectableViewHolder(binding.root) {

        init {
            binding.root.apply {
                setOnClickListener {
                    // The position is read at click time, not captured in bind, so a recycled
                    // holder reports its current item; no position or a null result drops the click.
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(bindingAdapterPosition)?.let { clickListener?.invoke(it) }
                }
                // Focus scales the row up by 5% and losing it restores 1.0, so a focused row is
                // enlarged until focus leaves.
                onFocusChangeListener = OnFocusChangeListener { v: View, has: Boolean ->
                    if (has) {
                        v.scaleX = 1.05f
                        v.scaleY = 1.05f
                    } else {
                        v.scaleX = 1.0f
                        v.scaleY = 1.0f
                    }
                }
            }
        }

        fun bind(item: Channel) {
            // Load the channel icon into the image view at size 150
            binding.icon.load(item.streamIcon) { size(150) }
            binding.channelName.text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): ChannelViewHolder =
        ChannelViewHolder(
            ChannelItemBinding.inflate(
                parent.inflaterFor(),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Positions with no item leave the holder showing whatever it bound last.
        getItem(position)?.let { holder.bind(it) }
    }

    /** Passes the item at [pos] to the selection listener if [pos] is in range. */
    fun notifySelection(pos: Int) {
        // The bound is checked first so an out-of-range position never reaches getItem; a null item or
        // unset listener ends the call silently.
        if (pos < itemCount) getItem(pos)?.let { selectionListener?.invoke(it) }
    }
}
