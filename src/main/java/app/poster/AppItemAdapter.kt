/*
 * Binds AppItem entries to carousel cards in a Leanback row, loading each poster with Coil and
 * reporting focus and clicks through two optional callbacks. ListAdapter diffs submitted lists
 * with ItemDiffCallback; each ViewHolder sets its listeners on bind, and selectAt lets callers
 * fire the focus callback for a position without the view gaining focus.
 */
package app.poster

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.CarouselItemBinding
import app.ui.main.SelectableViewHolder
import com.welbera.dataprovider.models.AppItem
import coil.Coil
import coil.request.ImageRequest

class AppItemAdapter : ListAdapter<AppItem, AppItemAdapter.ViewHolder>(ItemDiffCallback()) {
    var clickListener: ((AppItem) -> Unit)? = null
    var focusListener: ((AppItem) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CarouselItemBinding.inflate(parent.inflaterFor(), parent, false)
        return ViewHolder(binding)
    }

    fun selectAt(position: Int) {
        // Positions outside 0 until itemCount, including any on an empty list, are ignored instead
        // of reaching getItem.
        if (position in 0 until itemCount) focusListener?.invoke(getItem(position))
    }

    inner class ViewHolder(private val binding: CarouselItemBinding)
        : SelectableViewHolder(binding.root), FacetProvider {

        fun bind(item: AppItem?) {
            // A null item leaves the holder as previously bound, with its old listeners, image and
            // title.
            item ?: return
            binding.root.apply {
                onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    onFocusChanged(this@AppItemAdapter, item, v, hasFocus)
                }
                setOnClickListener { onClicked(this@AppItemAdapter, item, it) }
            }
            val imgPoster = binding.imgPoster
            val poster = item.image
            val imageLoader = Coil.imageLoader(imgPoster.context)
            val request = ImageRequest.Builder(imgPoster.context).data(poster).target(imgPoster)
            // The poster is requested at 250 by 150 pixels rather than the view's measured size.
            request.size(250, 150)
            imageLoader.enqueue(request.build())

            binding.movieTitle.text = item.name
        }

        private fun onFocusChanged(adapter: AppItemAdapter, item: AppItem, v: View?, hasFocus: Boolean) {
            if (hasFocus) adapter.focusListener?.invoke(item)
        }

        private fun onClicked(adapter: AppItemAdapter, item: AppItem, view: View) {
            adapter.clickListener?.invoke(item)
        }

        override fun getFacet(facetClass: Class<*>?): Any {
            // A new default ItemAlignmentFacet is returned whatever facet class is asked for.
            return ItemAlignmentFacet()
        }
    }
}
