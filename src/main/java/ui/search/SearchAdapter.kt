package ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.layoutInflator
import app.diff.ItemDiffCallback
import app.ui.binding.SearchChannelBinding
import app.ui.binding.SearchItemBinding
import app.ui.main.SelectableViewHolder
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.SearchResult
import d1.x_2

class SearchAdapter :
    x_2<SearchResult, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    // click listener
    var clickListener: ((SearchResult) -> Unit)? = null

    // focus listener
    var focusListener: ((SearchResult) -> Unit)? = null

    // long click listener
    var longClickListener: ((SearchResult) -> Unit)? = null
        private set

    override fun getItemViewType(position: Int): Int {
        // With no data loaded every row uses type 0, which falls to the else branch of
        // onCreateViewHolder and gets an IconViewHolder; type 1 is any non-"live" result.
        return when (C().isNullOrEmpty()) {
            true -> 0
            else -> when (D(position)?.type) {
                "live" -> {
                    2
                }
                else -> {
                    1
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> PosterViewHolder(
                SearchItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> IconViewHolder(
                SearchChannelBinding.inflate(
                    parent.layoutInflator,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Bindable -> holder.bind(D(position))
        }
    }


    inner class PosterViewHolder(
        private val binding: SearchItemBinding
    ) : SelectableViewHolder(binding.root), Bindable {

        init {
            binding.root.apply {
                setOnFocusChangeListener { v, hasFocus ->
                    onItemFocusChange(v, hasFocus)
                }
                setOnClickListener { onItemClick(it) }
                setOnLongClickListener { onItemLongClick(it) }

            }
        }

        private fun onItemFocusChange(v: View, hasFocus: Boolean) {
            // Null here covers both an unbound position and a placeholder row; no scaling or
            // callback happens then, so placeholders never react to focus.
            D(adapterPosition)?.let {
                if (hasFocus) {
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    focusListener?.invoke(it)
                } else {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
        }

        private fun onItemClick(view: View) {
            D(adapterPosition)?.let {
                clickListener?.invoke(it)
            }
        }

        /**
         * Returning true consumes the long press even when no listener is set, so a click is not
         * fired after it.
         */
        private fun onItemLongClick(view: View) = true.also {
            D(adapterPosition)?.let {
                longClickListener?.invoke(it)
            }
        }

        override fun bind(result: SearchResult?) {
            // If result is null the placeholder should be shown.
            with(result) {
                when (this) {
                    null -> with(binding) {
                        // Placeholders are made unfocusable so D-pad navigation skips rows that
                        // have no result yet.
                        root.isFocusable = false
                        val imageLoader = z1.a_2.a(imgPoster.context)
                        val request = k2.h_2.a_2(imgPoster.context)
                            .d(R.drawable.vertical_poster)
                            .q(imgPoster)
                        // Poster requests are sized 200x300, a portrait ratio; icon requests below
                        // use 200x200.
                        request.n(200, 300)
                        imageLoader.a(request.a())
                    }
                    else -> with(binding) {
                        // Focusability must be set back on every bind because holders are recycled
                        // and may have been used for a placeholder before.
                        root.isFocusable = true
                        val imageLoader = z1.a_2.a(imgPoster.context)
                        val request = k2.h_2.a_2(imgPoster.context)
                            .d(cover)
                            .q(imgPoster)
                        // The same drawable is set twice so a missing or failing cover still shows
                        // the standard poster frame.
                        request.f(R.drawable.vertical_poster)
                        request.g(R.drawable.vertical_poster)
                        request.n(200, 300)
                        imageLoader.a(request.a())
                    }
                }
            }
        }
    }

    inner class IconViewHolder(
        private val binding: SearchChannelBinding
    ) : SelectableViewHolder(binding.root), Bindable {

        init {
            binding.root.apply {
                // click listeners
                setOnFocusChangeListener { v, hasFocus ->
                    onItemFocusChange(v, hasFocus)
                }
                setOnClickListener { onItemClick(it) }
                setOnLongClickListener { onItemLongClick(it) }

            }
        }

        private fun onItemFocusChange(v: View, hasFocus: Boolean) {
            D(adapterPosition)?.let {
                if (hasFocus) {
                    v.scaleX = 1.05f
                    v.scaleY = 1.05f
                    focusListener?.invoke(it)
                } else {
                    v.scaleX = 1f
                    v.scaleY = 1f
                }
            }
        }

        private fun onItemClick(view: View) {
            D(adapterPosition)?.let {
                clickListener?.invoke(it)
            }
        }

        private fun onItemLongClick(view: View) = true.also {
            D(adapterPosition)?.let {
                longClickListener?.invoke(it)
            }
        }

        override fun bind(result: SearchResult?) {
            with(result) {
                when (this) {
                    // Unlike the poster placeholder, this request sets no size.
                    null -> with(binding) {
                        root.isFocusable = false
                        val imageLoader = z1.a_2.a(imgIcon.context)
                        imageLoader.a(
                            k2.h_2.a_2(imgIcon.context)
                                .d(R.drawable.vertical_poster)
                                .q(imgIcon)
                                .a()
                        )
                    }
                    else -> with(binding) {
                        root.isFocusable = true
                        val imageLoader = z1.a_2.a(imgIcon.context)
                        val request = k2.h_2.a_2(imgIcon.context)
                            .d(cover)
                            .q(imgIcon)
                        request.f(R.drawable.vertical_poster)
                        request.g(R.drawable.vertical_poster)
                        request.n(200, 200)
                        imageLoader.a(request.a())
                        // channelName is only written for real results, so a recycled holder that
                        // turns into a placeholder keeps the previous name.
                        channelName.text = name
                    }
                }
            }
        }
    }

    /**
     * Lets onBindViewHolder bind either holder type without knowing which one it got.
     */
    interface Bindable {
        fun bind(result: SearchResult?)
    }
}
