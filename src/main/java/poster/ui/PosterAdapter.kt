/*
 * Lists settings items as rows with an icon, a title and a subtitle, using ListAdapter so that
 * submitted lists are diffed by ItemDiffCallback. Each holder sets focus and click listeners once
 * when it is created and again on every bind. The bind-time listeners replace the first ones and
 * report the bound item together with the holder's current adapter position. Gaining focus scales
 * the row up by 1% and calls onFocusCallback; clicks call onClickCallback.
 */
package poster.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.core.layoutInflator
import app.diff.ItemDiffCallback
import app.ui.binding.SettingItemBinding
import app.ui.main.SelectableViewHolder
import image.Coil
import image.request.ImageRequest
import settings.SettingsItem

class PosterAdapter :
    ListAdapter<SettingsItem, PosterAdapter.ViewHolder>(ItemDiffCallback<SettingsItem>()) {

    /**
     * These receive the holder's adapter position along with the item. RowsAdapter copies its own
     * callbacks into them when it creates an adapter.
     */
    var onFocusCallback: ((Int, SettingsItem) -> Unit)? = null
    var onClickCallback: ((Int, SettingsItem) -> Unit)? = null

    inner class ViewHolder(
        private val binding: SettingItemBinding,
    ) : SelectableViewHolder(binding.root) {

        init {
            binding.root.setOnFocusChangeListener { view, focused ->
                if (focused) {
                    view.scaleX = 1.01f
                    view.scaleY = 1.01f
                    onFocusCallback?.invoke(adapterPosition, getItem(adapterPosition))
                } else {
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                }
            }
            binding.root.setOnClickListener {
                onClickCallback?.invoke(adapterPosition, getItem(adapterPosition))
            }
        }

        fun bind(item: SettingsItem) {
            // These listeners replace the ones set in init and pass the bound item directly; the
            // focused row is scaled as there.
            binding.root.setOnFocusChangeListener { view, focused ->
                view.scaleX = if (focused) 1.01f else 1.0f
                view.scaleY = view.scaleX
                if (focused) {
                    onFocusCallback?.invoke(adapterPosition, item)
                }
            }
            binding.root.setOnClickListener { onClickCallback?.invoke(adapterPosition, item) }
            // The icon request for imgIcon is queued on the loader, using the item's iconRes; the
            // text fields are set directly.
            val imageLoader = Coil.imageLoader(binding.imgIcon.context)
            imageLoader.enqueue(
                ImageRequest.Builder(binding.imgIcon.context)
                    .data(item.iconRes)
                    .target(binding.imgIcon)
                    .build()
            )
            binding.txtSettingTitle.text = item.title
            binding.txtSettingSubtitle.text = item.subtitle
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Inflates without attaching, so RecyclerView can add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SettingItemBinding.inflate(parent.layoutInflator, parent, false)
        return ViewHolder(binding)
    }
}
