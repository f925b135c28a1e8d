/*
 * Tells a RecyclerView diff whether an old and new list entry are the same item and whether its
 * shown content changed, for each of the listed model types. Identity uses each type's key field;
 * content change relies on the models' own equals.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Catchup
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.Message
import com.welbera.dataprovider.models.Movie
import com.welbera.dataprovider.models.SearchResult
import com.welbera.dataprovider.models.Series
import com.welbera.recording.db.Recording
import app.settings.model.SettingsItem

class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Each branch needs both items to be the same type, so a pair of mixed types falls to else
        // and counts as different items.
        return when {
            oldItem is Channel && newItem is Channel ->
                oldItem.streamId == newItem.streamId

            oldItem is Movie && newItem is Movie ->
                oldItem.streamId == newItem.streamId

            oldItem is AppNotification && newItem is AppNotification ->
                oldItem.id == newItem.id

            oldItem is Series && newItem is Series ->
                oldItem.seriesId == newItem.seriesId

            oldItem is Episode && newItem is Episode ->
                oldItem.id == newItem.id

            oldItem is AppItem && newItem is AppItem ->
                oldItem.id == newItem.id

            // Catchup pairs never match, so a diff reports them as removed and inserted, not moved
            // or changed.
            oldItem is Catchup && newItem is Catchup ->
                false

            oldItem is Menu && newItem is Menu ->
                oldItem.id == newItem.id

            // The id alone is not enough here: results with equal ids but different types count as
            // different items.
            oldItem is SearchResult && newItem is SearchResult ->
                oldItem.id == newItem.id && oldItem.type == newItem.type

            oldItem is SettingsItem && newItem is SettingsItem ->
                oldItem.id == newItem.id

            oldItem is Recording && newItem is Recording ->
                oldItem.id == newItem.id

            oldItem is Message && newItem is Message ->
                oldItem.id == newItem.id

            else -> false
        }
    }

    /**
     * Runs only for pairs that areItemsTheSame accepted. For data-class models, equals compares
     * every constructor property.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

}
