/*
 * Shows categories in a RecyclerView list with each one's name, plus a lock icon only when the
 * category is locked, and reports long presses to whoever sets categoryLongClickListener.
 * ListAdapter diffs each submitted list with ItemDiffCallback, so only changed rows are rebound.
 * The long-press handler is attached once per view holder in init and looks up the item when the
 * press happens, so it acts on whatever the row shows at that moment.
 */
package app.parental.categories

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.ParentalCategoryItemBinding
import app.ui.main.SelectableViewHolder
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Category

class CategoryLockAdapter : ListAdapter<Category, CategoryLockAdapter.CategoryViewHolder>(
    ItemDiffCallback<Category>()
) {

    /**
     * Read at press time, so it can be set or replaced after rows exist; while it is null, long
     * presses are still consumed but do nothing.
     */
    var categoryLongClickListener: ((item: Category) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(ParentalCategoryItemBinding.inflate(parent.inflaterFor(), parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position) ?: return)
    }

    /**
     * Inner so that the long-press handler can reach the adapter's getItem and listener.
     */
    inner class CategoryViewHolder(private val binding: ParentalCategoryItemBinding):
        SelectableViewHolder(binding.root) {
        init {
            // A long press toggles the lock state of the pressed category
            binding.root.setOnLongClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or rebound;
                // the press is then dropped. Returning true still consumes the long press.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                val category = getItem(bindingAdapterPosition) ?: return@setOnLongClickListener true
                categoryLongClickListener?.invoke(category)
                true
            }
        }
        fun bind(item: Category) {
            with(binding) {
                title.text = item.categoryName
                // The icon is cleared for unlocked items because a recycled view may still show
                // the lock from an earlier row.
                if (item.locked) {
                    icon.setImageResource(R.drawable.ic_lock)
                } else icon.setImageDrawable(null)
            }
        }
    }

}
