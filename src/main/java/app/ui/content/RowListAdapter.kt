/*
 * List adapter whose items are rows, compared with ItemDiffCallback and each inflated from
 * RowItemBinding. Subclasses build one inner adapter per view type through createViewTypeFactory.
 * That adapter is created on first request and cached afterwards. viewPool is a lazily created
 * pool of recycled views for subclasses to share.
 */
package app.ui.content

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.RowItemBinding

abstract class RowListAdapter : ListAdapter<Any, RowListAdapter.RowViewHolder>(
    ItemDiffCallback()
) {

    private val viewTypeFactories = HashMap<Int, RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
    protected val viewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    abstract fun createViewTypeFactory(viewType: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>

    fun getViewTypeFactory(viewType: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        // getOrPut calls createViewTypeFactory only the first time a view type is requested. Later
        // calls return the same instance.
        return viewTypeFactories.getOrPut(viewType) { createViewTypeFactory(viewType) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val binding = RowItemBinding.inflate(parent.inflaterFor(), parent, false)
        return RowViewHolder(binding)
    }

    inner class RowViewHolder(val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root)
}
