/*
 * Shows a titled, single-column list of menu entries and reports which leaf entry the user picks.
 * Before showing it, the caller sets the title, the listener and the entries, the last through
 * setMenus or submitItems. onViewCreated then wires the adapter's click callback and fills the
 * view. Picking an entry that has sub-menus opens another ContextMenuDialog on this one's child
 * fragment manager, and its listener forwards to this dialog's, so a leaf chosen at any depth
 * reaches the first caller's listener.
 */
package dialogs

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.leanback.widget.BaseGridView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Menu
import app.ui.binding.ContextMenuItemBinding
import app.ui.binding.ContextMenuDialogBinding
import app.diff.ItemDiffCallback
import app.core.autoCleared
import app.core.getColorCompat
import app.core.inflaterFor
import models.MenuEntry
import app.ui.main.SelectableViewHolder

class ContextMenuDialog: AppBaseFragment() {
    private var binding: ContextMenuDialogBinding by autoCleared()
    /**
     * Lazy, so items submitted before the view exists are held by the same adapter instance that
     * onViewCreated later attaches to the grid.
     */
    private val adapter: MenuAdapter by lazy { MenuAdapter() }
    var title: String = ""
    var menuClickListener: ((Menu) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title, entries and listener are given by the caller and not saved: a dialog that the
        // fragment manager recreates has none of them, so it closes.
        if (savedInstanceState != null) return dismiss()

        adapter.onItemClickListener = { menu ->
            if (menu.subMenus.isEmpty()) {
                // Only entries without sub-menus reach the caller's listener.
                menuClickListener?.invoke(menu)
            } else {
                val dialog = ContextMenuDialog()
                dialog.setMenus(menu.subMenus.toList())
                dialog.title = menu.title
                // Reads this dialog's menuClickListener at click time, so a listener replaced
                // after the sub-menu opened is still the one called.
                dialog.menuClickListener = {
                    menuClickListener?.invoke(it)
                }
                // Shown on the child fragment manager, so the sub-menu is nested inside this
                // fragment rather than added beside it.
                dialog.show(childFragmentManager, null)
            }
        }

        binding.apply {
            txtTitle.text = title
            rvItems.apply {
                setNumColumns(1)
                this.adapter = this@ContextMenuDialog.adapter
                // With no-edge alignment the focused row is always held at the key line, here 40%
                // down the grid, even on the first and last rows.
                windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
                windowAlignmentOffsetPercent = 40f
            }

        }
    }

    fun setMenus(value: List<Menu>) {
        // Wraps each Menu in a MenuEntry. An empty list leaves the dialog with no rows.
        submitItems(value.map { MenuEntry(it) }.toList())
    }

    fun submitItems(value: List<MenuEntry>){
        // ListAdapter diffs the new list against the current one on a background thread, then
        // updates only the rows that changed.
        adapter.submitList(value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContextMenuDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    class MenuAdapter: ListAdapter<MenuEntry, MenuAdapter.MenuViewHolder>(ItemDiffCallback()) {
        var onItemClickListener: ((MenuEntry) -> Unit)? = null

        inner class MenuViewHolder(private val binding: ContextMenuItemBinding): SelectableViewHolder(binding.root) {
            init {
                binding.root.setOnClickListener {
                    // Reads the position at click time, since rows can move after a diff and the
                    // position captured at bind time could be stale; a row without one is skipped.
                    if (adapterPosition != RecyclerView.NO_POSITION) onItemClickListener?.invoke(getItem(adapterPosition))
                }
            }
            fun bind(item: MenuEntry) {
                binding.apply {
                    titleText.text = item.title
                    // The arrow marks entries that open a sub-menu and is tinted with the primary
                    // text color.
                    if (item.subMenus.isNotEmpty()) {
                        imgArrow.visibility = View.VISIBLE
                        ImageViewCompat.setImageTintList(
                            imgArrow,
                            ColorStateList.valueOf(root.context.getColorCompat(R.color.primary_text))
                        )
                    } else {
                        // INVISIBLE rather than GONE keeps the arrow's space, so every row keeps
                        // the same room for it.
                        imgArrow.visibility = View.INVISIBLE
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            getItem(position)?.let {
                holder.bind(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder(ContextMenuItemBinding.inflate(parent.inflaterFor(), parent, false))
        }

    }
}
