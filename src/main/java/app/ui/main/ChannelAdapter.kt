/*
 * Shows ChannelAction items as rows that display each item's icon, diffing submitted lists with
 * ItemDiffCallback, and passes a tapped row's item to whatever function is stored in
 * itemClickListener.
 */
package app.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.OptionItemBinding
import app.model.ChannelAction

class ChannelAdapter :
    ListAdapter<ChannelAction, ChannelAdapter.ChannelViewHolder>(ItemDiffCallback()) {

    /**
     * While this is null, taps on rows do nothing.
     */
    var itemClickListener: ((ChannelAction) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = OptionItemBinding.inflate(parent.inflaterFor(), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ChannelViewHolder(private val binding: OptionItemBinding) :
        SelectableViewHolder(binding.root) {

        fun bind(item: ChannelAction) {
            with(binding.root) {
                // This is set again on each bind, and the handler looks up the item by position
                // only when tapped. A recycled row therefore reports the item it shows now, not
                // the one it first bound.
                setOnClickListener(::onItemClick)
            }
            with(binding) {
                optionImage.setImageResource(item.iconRes)
            }
        }

        private fun onItemClick(view: View) {
            // The position is read at click time; a row without one is skipped.
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
            getItem(bindingAdapterPosition)?.let { item ->
                itemClickListener?.invoke(item)
            }
        }
    }
}
