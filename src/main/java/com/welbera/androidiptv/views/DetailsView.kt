/*
 * Fills a four-line details panel with an optional logo, using an inflated item layout. Callers
 * set each line or the logo separately, and clear() resets all of them. A null argument hides that
 * part. clear() leaves the line views visible but empty and sets the logo to GONE.
 */
package com.welbera.androidiptv.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.load
import app.core.applyIconSpans
import app.core.setTextSafe
import app.ui.binding.ItemDetailsBinding

class DetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Passing true attaches the inflated layout to this view as soon as it is constructed.
     */
    private val binding = ItemDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun clear() {
        binding.imgItemLogo.visibility = View.GONE
        binding.txtLine1.text = ""
        binding.txtLine2.text = ""
        binding.txtLine3.text = ""
        binding.txtLine4.text = ""
    }

    fun setLine1(text: String?) {
        if (text != null) {
            binding.txtLine1.setTextSafe(text)
            binding.txtLine1.visibility = View.VISIBLE
        } else {
            binding.txtLine1.visibility = View.INVISIBLE
        }
    }

    fun setLine2(text: String?) {
        if (text != null) {
            binding.txtLine2.setTextSafe(text)
            binding.txtLine2.applyIconSpans()
            binding.txtLine2.visibility = View.VISIBLE
        } else {
            binding.txtLine2.visibility = View.GONE
        }
    }

    fun setLine3(text: String?) {
        if (text != null) {
            binding.txtLine3.setTextSafe(text)
            binding.txtLine3.visibility = View.VISIBLE
        } else {
            binding.txtLine3.visibility = View.INVISIBLE
        }
    }

    fun setLine4(text: String?) {
        if (text != null) {
            binding.txtLine4.setTextSafe(text)
            binding.txtLine4.visibility = View.VISIBLE
        } else {
            binding.txtLine4.visibility = View.INVISIBLE
        }
    }

    fun setLogo(uri: String?) {
        if (uri != null) {
            binding.imgItemLogo.visibility = View.VISIBLE
            // Coil requests the logo at 150x100. A null uri keeps the logo's space but hides it,
            // unlike clear(), which uses GONE.
            binding.imgItemLogo.load(uri) {
                size(150, 100)
            }
        } else {
            binding.imgItemLogo.visibility = View.INVISIBLE
        }
    }
}
