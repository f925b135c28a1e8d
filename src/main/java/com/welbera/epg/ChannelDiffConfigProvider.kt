/*
 * Function object that builds a new AsyncDifferConfig on each call, with ChannelItemCallback
 * deciding how channel lists are diffed.
 */
package com.welbera.epg

import androidx.recyclerview.widget.AsyncDifferConfig
import com.welbera.dataprovider.models.ChannelResult

internal object ChannelDiffConfigProvider : () -> AsyncDifferConfig<ChannelResult> {
    override fun invoke(): AsyncDifferConfig<ChannelResult> {
        return AsyncDifferConfig.Builder(ChannelItemCallback()).build()
    }
}
