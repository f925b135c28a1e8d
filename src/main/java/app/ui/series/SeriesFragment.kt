/*
 * Shows series in a paged grid and wires the adapter's focus, click and long-click callbacks to
 * this screen. Focusing a series sends its id to the details view model as a SERIES info request.
 * A click opens the series, and a long click shows its menu.
 */
package app.ui.series

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.content.PagedGridFragment
import com.welbera.dataprovider.models.SeriesResult
import ui.series.SeriesAdapter

class SeriesFragment(factory: ViewModelFactory, private val adapter: SeriesAdapter) :
    PagedGridFragment<SeriesResult>(factory, adapter) {

    override val viewModel: SeriesViewModel by viewModels { factory }

    private val onSeriesFocused: (SeriesResult) -> Unit = {
        viewModel.sendInfo(
            DetailsViewModel.InfoData(
                DetailsViewModel.InfoType.SERIES,
                it.seriesId
            )
        )
    }

    private val onSeriesClicked: (SeriesResult) -> Unit = {
        openSeries(it.seriesId)
    }

    private val onSeriesLongClicked: (SeriesResult) -> Unit = {
        showSeriesMenu(it, true)
    }

    override fun focusItem(index: Int) {
        adapter.triggerFocus(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are assigned before super.onViewCreated, so they are already in place when
        // the base class's view setup runs.
        adapter.apply {
            focusListener = onSeriesFocused
            clickListener = onSeriesClicked
            longClickListener = onSeriesLongClicked
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
