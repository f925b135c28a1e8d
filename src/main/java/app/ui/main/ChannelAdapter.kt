package app.ui.main

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.layoutInflator
import app.diff.ItemDiffCallback
import app.ui.binding.OptionItemBinding
import model.ChannelItem

/**
 * Diffing through ItemDiffCallback means submitted lists update only changed rows.
 */
class ChannelAdapter :
    ListAdapter<ChannelItem, ChannelAdapter.ChannelViewHolder>(ItemDiffCallback()) {

    var itemClickListener: ((ChannelItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = OptionItemBinding.inflate(parent.layoutInflator, parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ChannelViewHolder(private val binding: OptionItemBinding) :
        SelectableViewHolder(binding.root) {

        fun bind(item: ChannelItem) {
            with(binding.root) {
                // The listener is set on each bind, but the item is looked up at click time, so a
                // recycled view never reports a stale item.
                setOnClickListener(::onItemClick)
            }
            with(binding) {
                optionImage.setImageResource(item.iconRes)
            }
        }

        private fun onItemClick(view: View) {
            // The position comes from n() at click time and is passed straight to getItem.
            getItem(n())?.let { item ->
                itemClickListener?.invoke(item)
            }
        }
    }
}
