/*
 * Shows settings as rows, each with its own inner list. RowListAdapter supplies the row views, and
 * createViewTypeFactory provides an ItemAdapter for each key. setItems submits the rows.
 * setSection fills the ItemAdapter that getViewTypeFactory returns for a row id, and
 * onBindViewHolder attaches that adapter for the same id to the row's list. Every ItemAdapter
 * reports focus and clicks to the two callbacks held here.
 */
package app.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.model.RowModel
import app.settings.model.SettingsItem
import app.ui.binding.SettingItemBinding
import app.ui.content.RowListAdapter
import app.ui.main.SelectableViewHolder

/**
 * One row per settings group (RowModel.id); each row lists its group's SettingsItems. The binder
 * runs when an item gains focus, the click handler when it is clicked.
 */
class SettingsAdapter : RowListAdapter() {
    /**
     * The position passed is the item's place within its row, not the row's place.
     */
    private var itemBinder: ((position: Int, item: SettingsItem) -> Unit)? = null
    private var itemClickHandler: ((position: Int, item: SettingsItem) -> Unit)? = null

    fun setItemBinder(binder: (position: Int, item: SettingsItem) -> Unit) {
        itemBinder = binder
    }

    fun setItemClickHandler(handler: (position: Int, item: SettingsItem) -> Unit) {
        itemClickHandler = handler
    }

    fun setItems(rows: List<RowModel>) {
        submitList(rows)
    }

    /**
     * The cast holds because createViewTypeFactory returns only ItemAdapter.
     */
    fun setSection(id: Int, items: List<SettingsItem>) {
        (getViewTypeFactory(id) as ItemAdapter).submitList(items)
    }

    /**
     * Every key gets an ItemAdapter, and the viewType value itself is not used.
     */
    override fun createViewTypeFactory(viewType: Int): RecyclerView.Adapter<out RecyclerView.ViewHolder> =
        ItemAdapter()

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        // Rows that are not a RowModel are left unbound.
        val row = getItem(position) as? RowModel ?: return
        holder.binding.title.text = row.title
        holder.binding.contentList.adapter = getViewTypeFactory(row.id)
    }

    /**
     * Inner, so its holders reach the outer adapter's binder and click handler.
     */
    inner class ItemAdapter : ListAdapter<SettingsItem, ItemAdapter.ItemViewHolder>(ItemDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(SettingItemBinding.inflate(parent.inflaterFor(), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        inner class ItemViewHolder(private val binding: SettingItemBinding) :
            SelectableViewHolder(binding.root) {
            fun bind(item: SettingsItem) {
                binding.imgIcon.setImageResource(item.iconRes)
                binding.txtSettingTitle.text = item.title
                binding.txtSettingSubtitle.text = item.subtitle
                // Set in bind, so the lambda holds this binding's item. The position is read when
                // focus arrives.
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) itemBinder?.invoke(bindingAdapterPosition, item)
                }
                binding.root.setOnClickListener { itemClickHandler?.invoke(bindingAdapterPosition, item) }
            }
        }
    }
}
