/*
 * Lists File entries as rows titled with each file's name, diffed through ItemDiffCallback. Each
 * bind wires the row's click and long click to the adapter's optional callbacks. The inner holder
 * reads those callbacks at click time, so they can be set or swapped after binding.
 */
package app.filepicker

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.FileItemBinding
import app.ui.main.SelectableViewHolder
import java.io.File

class FileListAdapter : ListAdapter<File, FileListAdapter.FileViewHolder>(ItemDiffCallback<File>()) {
    var onItemClick: ((File) -> Unit)? = null
    var onItemLongClick: ((File) -> Unit)? = null

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = FileItemBinding.inflate(parent.inflaterFor(), parent, false)
        return FileViewHolder(binding)
    }

    inner class FileViewHolder(private val binding: FileItemBinding) :
        SelectableViewHolder(binding.root) {

        fun bind(item: File) = with(binding) {
            // Listeners are replaced on every bind because holders are recycled, and each closure
            // captures the row's current item.
            root.setOnClickListener { onItemClicked(item) }
            root.setOnLongClickListener { onItemLongClicked(item) }
            title.text = item.name
        }

        private fun onItemClicked(item: File) {
            onItemClick?.invoke(item)
        }

        private fun onItemLongClicked(item: File): Boolean {
            onItemLongClick?.invoke(item)
            // Returns true even when no callback is set, so the long press counts as handled and
            // no plain click follows it.
            return true
        }
    }
}
