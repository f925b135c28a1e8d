/*
 * Shows Menu items as title rows in a RecyclerView. ListAdapter diffs each submitted list with
 * ItemDiffCallback. A single listener, set through setOnMenuSelectedListener, receives the adapter
 * position and the menu of a clicked row.
 */
package app.navigationmenu

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.MenuItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.dataprovider.models.Menu

/** The list of a navigation pane: one title row per menu; a click reports its position and menu. */
class NavigationMenuAdapter : ListAdapter<Menu, NavigationMenuAdapter.MenuViewHolder>(ItemDiffCallback()) {

    /**
     * Null until setOnMenuSelectedListener is called, so any click before then is dropped.
     */
    private var onMenuSelectedListener: ((Int, Menu) -> Unit)? = null

    fun setOnMenuSelectedListener(listener: (Int, Menu) -> Unit) {
        onMenuSelectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(MenuItemBinding.inflate(parent.inflaterFor(), parent, false))

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MenuViewHolder(private val binding: MenuItemBinding) : SelectableViewHolder(binding.root) {
        fun bind(menu: Menu) {
            binding.txtTitle.text = menu.title
            binding.root.setOnClickListener {
                // A row that is being removed or is not laid out yet reports NO_POSITION, and
                // getItem would fail on it, so such a click is ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Position and item are read when the click happens rather than taken from bind,
                // so they stay right after the list shifts.
                onMenuSelectedListener?.invoke(bindingAdapterPosition, getItem(bindingAdapterPosition))
            }
        }
    }
}
