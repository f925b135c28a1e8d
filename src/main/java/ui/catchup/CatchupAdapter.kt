/*
 * Shows a list of Catchup items as title rows and reports clicks and focus changes to callers.
 * ListAdapter diffs submitted lists with ItemDiffCallback, onCreateViewHolder inflates one row
 * layout, and onBindViewHolder passes the item at a position to CatchupViewHolder.bind. Each
 * holder's listeners, installed once at creation, look up the item at the holder's current adapter
 * position before invoking clickListener or focusListener. Both listener properties are read when
 * an event fires, so a later assignment also applies to rows already on screen.
 */
package ui.catchup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.ProgramItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.dataprovider.models.Catchup

class CatchupAdapter :
    ListAdapter<Catchup, CatchupAdapter.CatchupViewHolder>(ItemDiffCallback()) {

    // click listener
    var clickListener: ((Catchup) -> Unit)? = null

    // focus listener
    var focusListener: ((Catchup) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatchupViewHolder = CatchupViewHolder(
        ProgramItemBinding.inflate(
            parent.inflaterFor(),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: CatchupViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class CatchupViewHolder(
        private val binding: ProgramItemBinding
    ) : SelectableViewHolder(binding.root) {

        /**
         * Listeners go on the root once per holder rather than in bind, so a recycled holder
         * reuses them and reports whichever item it shows when the event fires.
         */
        init {
            binding.root.apply {
                setOnClickListener { onItemClick(it) }
                setOnFocusChangeListener { v, hasFocus ->
                    onItemFocusChange(v, hasFocus)
                }
            }
        }

        private fun onItemClick(view: View) {
            // adapterPosition can be NO_POSITION (-1) while the row is being removed or before
            // layout; getItem would then throw, so the click is dropped.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            getItem(adapterPosition)?.let {
                clickListener?.invoke(it)
            }
        }

        private fun onItemFocusChange(v: View, hasFocus: Boolean) {
            // The row grows to 105% while focused and returns to 100% on focus loss; the scaling
            // runs even at an unbound position, and only the callback is skipped there.
            if (hasFocus) {
                v.scaleX = 1.05f
                v.scaleY = 1.05f
                if (adapterPosition != RecyclerView.NO_POSITION) focusListener?.invoke(getItem(adapterPosition))
            } else {
                v.scaleX = 1f
                v.scaleY = 1f
            }
        }

        fun bind(catchup: Catchup) {
            binding.apply {
                title.text = catchup.title
            }
        }
    }
}
