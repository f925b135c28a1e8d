/*
 * Base RecyclerView holder that gives each item view the item_selector background on creation.
 */
package app.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravoqd.qd.R

abstract class SelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.setBackgroundResource(R.drawable.item_selector)
    }
}
