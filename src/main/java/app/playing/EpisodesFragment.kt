/*
 * Lists the episodes of one season in a browse grid. The fragment watches the shared navigation in
 * mainViewModel. Each SeasonDirection makes EpisodesViewModel record the series id and load that
 * season's episodes from the remote repository into LiveData, which the fragment submits to
 * EpisodeAdapter. Focus reports an episode, sent on as episode info; a click reports a position,
 * which opens the episode menu over the current list.
 */
package app.playing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Settings
import app.details.DetailsViewModel.InfoData
import app.details.DetailsViewModel.InfoType
import app.diff.ItemDiffCallback
import app.directions.SeasonDirection
import app.injection.ViewModelFactory
import app.repository.FavoriteRepository
import app.repository.RemoteRepository
import app.repository.WatchStatusRepository
import app.session.getEpisodeDuration
import app.ui.binding.EpisodeItemBinding
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import app.ui.main.SelectableViewHolder
import coil.load
import com.welbera.dataprovider.models.Episode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The episodes of the season chosen in the seasons pane beside it (a SeasonDirection on the shared
 * navigation): focus shows an episode's details, OK opens its menu.
 */
class EpisodesFragment(factory: ViewModelFactory) : BaseBrowseFragment(factory) {

    /**
     * Built by the injected factory, which supplies the repositories, settings and handler the
     * constructor needs.
     */
    override val viewModel by viewModels<EpisodesViewModel> { factory }

    /**
     * The base fragment reaches playback state through this property, here the same view model.
     */
    override val playbackState: BaseViewModel
        get() = viewModel

    /**
     * One adapter per fragment instance, attached again to the fresh list in each onViewCreated.
     */
    private val adapter = EpisodeAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentList.adapter = adapter
        adapter.focusListener = { viewModel.sendInfo(InfoData(InfoType.EPISODE, it)) }
        // The click passes only a position, and showEpisodeMenu reads the episode from
        // currentList.
        adapter.clickListener = { showEpisodeMenu(adapter.currentList, it) }
        // Navigation values of other kinds are ignored. Each SeasonDirection starts a load,
        // including the last value that LiveData replays when a new view starts observing.
        mainViewModel.navigation.observe(viewLifecycleOwner) { (it as? SeasonDirection)?.let(viewModel::loadEpisodes) }
        // Each loaded list replaces the shown one, and ItemDiffCallback decides which rows change.
        viewModel.episodes.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    class EpisodesViewModel(
        private val repository: RemoteRepository,
        favoriteRepository: FavoriteRepository,
        watchStatusRepository: WatchStatusRepository,
        settings: Settings,
        private val handler: CoroutineExceptionHandler
    ) : BaseViewModel(repository, favoriteRepository, handler, watchStatusRepository, settings) {
        private val episodesData = MutableLiveData<List<Episode>>()
        val episodes: LiveData<List<Episode>> get() = episodesData

        /** The open series, under which an external player's episode progress is saved. */
        override var seriesId = -1

        /**
         * seriesId is set before the fetch, so it already names the new series while episodes
         * load. A failed fetch goes to the handler and leaves the previous list in place.
         */
        fun loadEpisodes(season: SeasonDirection) {
            seriesId = season.seriesId
            viewModelScope.launch(handler) {
                // viewModelScope resumes on the main thread, so value can be assigned directly.
                episodesData.value = repository.getEpisodes(season.seriesId, season.seasonNumber)
            }
        }
    }

    /**
     * Its listeners are plain properties set by the fragment; while one is null, that kind of
     * event is dropped.
     */
    private class EpisodeAdapter : ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder>(ItemDiffCallback()) {
        var clickListener: ((Int) -> Unit)? = null
        var focusListener: ((Episode) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EpisodeViewHolder(EpisodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) = holder.bind(getItem(position))

        inner class EpisodeViewHolder(private val binding: EpisodeItemBinding) : SelectableViewHolder(binding.root) {
            init {
                // Listeners are set once per holder and read the position when the event happens,
                // so a recycled holder reports its current row.
                binding.root.setOnClickListener { clickListener?.invoke(bindingAdapterPosition) }
                // Only gaining focus counts, and a holder that has left the adapter is skipped.
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && bindingAdapterPosition != RecyclerView.NO_POSITION) focusListener?.invoke(getItem(bindingAdapterPosition))
                }
            }

            fun bind(episode: Episode) {
                binding.poster.load(episode.info?.cover)
                // For example, episode 3 titled Pilot shows "3. Pilot".
                binding.line1.text = "${episode.episodeNum}. ${episode.title}"
                binding.line2.text = episode.getEpisodeDuration()
                binding.line3.text = episode.info?.plot
            }
        }
    }
}
