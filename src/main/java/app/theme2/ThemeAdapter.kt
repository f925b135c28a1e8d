/*
 * Shows AppTheme entries as carousel cards in a Leanback list and reports focus and clicks to
 * callbacks the owner sets. ListAdapter diffs each submitted list with ItemDiffCallback. Each
 * bound holder wires its root view's focus and click listeners to the theme it shows. It then
 * loads that theme's background into the poster through Coil.
 */
package app.theme2

import android.view.ViewGroup
import androidx.leanback.widget.FacetProvider
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.ListAdapter
import app.core.inflaterFor
import app.diff.ItemDiffCallback
import app.ui.binding.CarouselItemBinding
import app.ui.main.SelectableViewHolder
import coil.imageLoader
import coil.request.ImageRequest
import com.welbera.dataprovider.models.AppTheme

class ThemeAdapter : ListAdapter<AppTheme, ThemeAdapter.ThemeViewHolder>(ItemDiffCallback()) {

    var focusListener: ((AppTheme) -> Unit)? = null
    var clickListener: ((AppTheme) -> Unit)? = null


    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = getItem(position)
        holder.bind(theme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = CarouselItemBinding.inflate(parent.inflaterFor(), parent, false)
        return ThemeViewHolder(binding)
    }

    /**
     * Skips positions at or past the current item count, such as an index kept from a longer list
     * that was since replaced.
     */
    fun notifyFocus(position: Int) {
        if (position < itemCount) {
            focusListener?.invoke(getItem(position))
        }
    }

    inner class ThemeViewHolder(private val binding: CarouselItemBinding) : SelectableViewHolder(binding.root), FacetProvider {
        fun bind(theme: AppTheme?) {
            if (theme == null) return
            // The listeners are set again on every bind. This way a recycled view reports the
            // theme it shows now, not the one it held before.
            binding.root.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) focusListener?.invoke(theme) }
            binding.root.setOnClickListener { clickListener?.invoke(theme) }
            with(binding.imgPoster) {
                val url = theme.background
                ImageRequest.Builder(context)
                    .data(url)
                    .target(this).apply {
                        // Asks for a fixed 250 by 150 pixel image whatever the view's measured
                        // size.
                        size(250, 150)
                    }.build()
                    .let(context.imageLoader::enqueue)
            }
            binding.movieTitle.text = theme.name
        }

        /**
         * Returns a new default ItemAlignmentFacet for whatever facet class is requested.
         */
        override fun getFacet(facetClass: Class<*>?): Any = ItemAlignmentFacet()
    }
}
