/*
 * Binds each row model's title and an inner list whose adapter comes from getViewTypeFactory for
 * the row's view type, with looping and window alignment set. New PosterAdapters receive this
 * adapter's focus and click callbacks. updateRow submits fresh items to the adapter for a view
 * type when that adapter is a PosterAdapter.
 */
package poster.ui

import app.ui.content.RowListAdapter
import settings.RowModel
import settings.SettingsItem

class RowsAdapter : RowListAdapter() {

    var focusCallback: ((Int, SettingsItem) -> Unit)? = null
    var clickCallback: ((Int, SettingsItem) -> Unit)? = null

    override fun createViewTypeFactory(viewType: Int): PosterAdapter {
        return PosterAdapter().apply {
            // The callbacks are assigned once at creation, so they must be set before rows are
            // created; later changes do not reach adapters that already exist.
            onFocusCallback = focusCallback
            onClickCallback = clickCallback
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val rowModel = getItem(position) as? RowModel ?: return
        val binding = holder.getBinding()
        binding.title.text = rowModel.title
        binding.contentList.recycledViewPool = viewPool

        val adapter = getViewTypeFactory(rowModel.viewType)

        binding.contentList.setLoopable(true)
        binding.contentList.adapter = adapter
        binding.contentList.setWindowAlignment(0)
        binding.contentList.setWindowAlignmentOffsetPercent(14.0f)
        binding.contentList.setWindowAlignmentPreferKeyLineOverLowEdge(true)
    }

    fun updateRow(viewType: Int, data: List<SettingsItem>) {
        (getViewTypeFactory(viewType) as? PosterAdapter)?.submitList(data)
    }
}
