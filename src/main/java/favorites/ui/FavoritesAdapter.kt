/*
 * Shows favorites as focusable, clickable tiles, backed by a list the adapter owns. setItems
 * replaces that list and redraws everything, and moveItem reorders it. When a focus, click or
 * long-click event fires, each ViewHolder looks up its item by adapter position and passes it to
 * the matching callback if one is set. bind loads each icon through Coil, styled one way for live
 * items and another way for the rest.
 */
package favorites.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.inflaterFor
import app.ui.binding.OnDemandItemBinding
import app.ui.main.SelectableViewHolder
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.Favorite
import com.welbera.dataprovider.models.FavoriteWithData
import coil.Coil
import coil.request.ImageRequest

class FavoritesAdapter : RecyclerView.Adapter<FavoritesAdapter.ViewHolder>() {

    val items: MutableList<FavoriteWithData> = mutableListOf()

    var onFocusCallback: ((FavoriteWithData) -> Unit)? = null
    var onClickCallback: ((FavoriteWithData) -> Unit)? = null
    var onLongClickCallback: ((FavoriteWithData) -> Unit)? = null

    /**
     * Refills the same list object, which the listeners read at event time; later changes to the
     * caller's list do not show here.
     */
    fun setItems(items: List<FavoriteWithData>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Removes the item and then reinserts it, so to indexes the shortened list: moving from 0 to 2
     * on [A, B, C] gives [B, C, A]. No notify call is made here.
     */
    fun moveItem(from: Int, to: Int) {
        val item = items[from]
        items.removeAt(from)
        items.add(to, item)
    }

    inner class ViewHolder(
        private val binding: OnDemandItemBinding,
    ) : SelectableViewHolder(binding.root) {

        init {
            binding.root.setOnFocusChangeListener { view, focused ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnFocusChangeListener
                // Events are skipped while the holder has no position, because index -1 would
                // throw.
                val item = items[adapterPosition]
                if (focused) {
                    // The focused tile grows by 5% and is reported; losing focus only restores the
                    // scale.
                    view.scaleX = 1.05f
                    view.scaleY = 1.05f
                    onFocusCallback?.invoke(item)
                } else {
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                }
            }
            binding.root.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[adapterPosition]
                onClickCallback?.invoke(item)
            }
            binding.root.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                val item = items[adapterPosition]
                onLongClickCallback?.invoke(item)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        fun bind(item: FavoriteWithData) {
            // Live items show the whole icon with no placeholder. Other items get the vertical
            // poster as placeholder and error image, a 200 by 300 request size and a crop.
            if (item.type == Favorite.TYPE_LIVE) {
                val imageLoader = Coil.imageLoader(binding.imgPoster.context)
                imageLoader.enqueue(
                    ImageRequest.Builder(binding.imgPoster.context)
                        .data(item.icon)
                        .target(binding.imgPoster)
                        .build()
                )
                binding.imgPoster.scaleType = ImageView.ScaleType.FIT_CENTER
            } else {
                val imageLoader = Coil.imageLoader(binding.imgPoster.context)
                imageLoader.enqueue(
                    ImageRequest.Builder(binding.imgPoster.context)
                        .data(item.icon)
                        .target(binding.imgPoster)
                        .placeholder(R.drawable.vertical_poster)
                        .error(R.drawable.vertical_poster)
                        .size(200, 300)
                        .build()
                )
                // The layout's scale, which a live item's holder may have changed.
                binding.imgPoster.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = OnDemandItemBinding.inflate(parent.inflaterFor(), parent, false)
        return ViewHolder(binding)
    }
}
