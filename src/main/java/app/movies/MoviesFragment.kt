/*
 * A paged movie grid. Each focused movie is reported to MoviesViewModel as a MOVIE info request
 * keyed by its streamId, a click plays the movie, and a long click opens the movie menu.
 */
package app.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.details.DetailsViewModel
import app.injection.ViewModelFactory
import app.ui.content.PagedGridFragment
import com.welbera.dataprovider.models.MovieResult

class MoviesFragment(factory: ViewModelFactory, private val adapter: MovieAdapter) :
    PagedGridFragment<MovieResult>(factory, adapter) {

    override val viewModel: MoviesViewModel by viewModels { factory }

    private val onMovieFocused: (MovieResult) -> Unit = {
        viewModel.sendInfo(
            DetailsViewModel.InfoData(
                DetailsViewModel.InfoType.MOVIE,
                it.streamId
            )
        )
    }

    override fun focusItem(index: Int) {
        adapter.notifyFocused(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.focusListener = onMovieFocused
        adapter.clickListener = { playMovie(it) }
        adapter.longClickListener = { showMovieMenu(it, true) }
        // The listeners are assigned before super.onViewCreated, so the adapter already has them
        // when the base class setup runs.
        super.onViewCreated(view, savedInstanceState)
    }
}
