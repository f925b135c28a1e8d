/*
 * Lets DiffUtil match channels across lists by streamId and treat a matched pair as unchanged only
 * when equals holds.
 */
package com.welbera.epg

import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.ChannelResult

class ChannelItemCallback : DiffUtil.ItemCallback<ChannelResult>() {
    override fun areContentsTheSame(oldItem: ChannelResult, newItem: ChannelResult): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil asks this first; it compares contents only for pairs that pass here, so equal
     * streamIds with changed fields become updates.
     */
    override fun areItemsTheSame(oldItem: ChannelResult, newItem: ChannelResult): Boolean {
        return oldItem.streamId == newItem.streamId
    }
}
