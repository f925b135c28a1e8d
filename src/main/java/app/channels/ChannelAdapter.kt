package app.channels

import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import app.core.layoutInflator
import app.diff.ItemDiffCallback
import app.ui.binding.ChannelItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import d1.x_2
import k2.h_2
import z1.a_2

class ChannelAdapter :
    x_2<ChannelResult, ChannelAdapter.ChannelViewHolder>(ItemDiffCallback()) {

    private var selectionListener: ((ChannelResult) -> Unit)? = null
    var clickListener: ((ChannelResult) -> Unit)? = null

    inner class ChannelViewHolder(private val binding: ChannelItemBinding) :
        SelectableViewHolder(binding.root) {

        init {
            binding.root.apply {
                setOnClickListener {
                    // The position is read at click time, not captured in bind, so a recycled
                    // holder reports its current item; a null result drops the click.
                    D(m())?.let { clickListener?.invoke(it) }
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
            val icon = binding.imgIcon
            val imageLoader = a_2.a(icon.context)
            val request = h_2.a_2(icon.context).d(item.streamIcon).q(icon)
            // The request is sized to 150 before being built; building first would load without
            // that limit.
            request.m(150)
            imageLoader.a(request.a())
            binding.channelName.text = item.name
        }
    }

    override fun s(parent: ViewGroup, vt: Int): ChannelViewHolder =
        ChannelViewHolder(
            ChannelItemBinding.inflate(
                parent.layoutInflator,
                parent,
                false
            )
        )

    override fun q(holder: ChannelViewHolder, position: Int) {
        // Positions with no item leave the holder showing whatever it bound last.
        D(position)?.let { holder.bind(it) }
    }

    /** Passes the item at [pos] to the selection listener if [pos] is in range. */
    fun notifySelection(pos: Int) {
        // The bound is checked first so an out-of-range position never reaches D; a null item or
        // unset listener ends the call silently.
        if (pos < e()) D(pos)?.let { selectionListener?.invoke(it) }
    }
}
