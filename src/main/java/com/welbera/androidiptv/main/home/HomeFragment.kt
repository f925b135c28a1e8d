/*
 * Drives the home browse screen, which shows rows of SectionItem entries from HomeViewModel in one
 * RowAdapter. Moving focus to an item clears the details panel and pending requests, posts a
 * backdrop, and then asks for details chosen by the item's type string. Clicking loads or opens
 * the content for that type. Results come back through the LiveData observed in onViewCreated and
 * go to the movie or series menus, channel playback or the details panel. viewModel.channel holds
 * the current channel between clicks.
 */
package com.welbera.androidiptv.main.home

import app.adapters.PosterAdapter
import app.adapters.RowAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.content.BaseBrowseFragment
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.SectionItem
import com.welbera.dataprovider.models.SeriesResult
import app.core.Backdrop
import app.core.launchVideoUrl
import app.details.DetailsFragment
import app.details.DetailsViewModel
import dialogs.NotificationDialog
import app.model.RowModel
import models.ServiceMessage
import home.HomeViewModel
import app.injection.ViewModelFactory
import app.ui.main.FullscreenMode
import app.session.debugLog

class HomeFragment(factory: ViewModelFactory) : BaseBrowseFragment(factory) {

    /**
     * Kept in a fragment field, so a recreated view reuses the same adapter and its listeners.
     */
    private val adapter: RowAdapter by lazy { RowAdapter() }

    override val viewModel: HomeViewModel by viewModels(factoryProducer = { factory })
    /**
     * Playback state is the same HomeViewModel instance, not a separate object.
     */
    override val playbackState get() = viewModel

    /**
     * The reset steps run before the type switch so details of the previous focus cannot remain. A
     * type that matches none of the branches below ends with an empty panel and only the backdrop.
     */
    private val focusListener: (Int, Any) -> Unit = { _, item ->
        if (item is SectionItem) {
            detailsView.clear()
            viewModel.appInfo.value = null
            viewModel.reset()
            viewModel.cancelPending()
            // Live sections get no backdrop video
            mainViewModel.playlistState.postValue(
                Backdrop(
                    item.backdropImage,
                    if (item.type != "live") item.backdropVideo else null
                )
            )
            when (item.type) {
                "app" -> viewModel.loadAppInfo(item)

                "series" -> viewModel.sendInfo(
                    DetailsViewModel.InfoData(
                        DetailsViewModel.InfoType.SERIES,
                        item.reference
                    )
                )

                "movie" -> viewModel.sendInfo(
                    DetailsViewModel.InfoData(
                        DetailsViewModel.InfoType.MOVIE,
                        item.reference
                    )
                )

                "live", "notification" -> {
                    detailsView.setLine1(item.title)
                    detailsView.setLine2(null)
                    detailsView.setLine3(item.description)
                }

                "theme" -> viewModel.loadThemeInfo(item)
            }
        }
    }

    /**
     * For app and theme, an entry already cached under the item's reference is used directly. A
     * cache miss falls back to the same info load that focus triggers.
     */
    private val clickListener: (Int, Any) -> Unit = { _, item ->
        if (item is SectionItem) {
            when (item.type) {
                "app" -> viewModel.appItemsById[item.reference]?.let { launchOrInstallApp(it) }
                    ?: run { viewModel.loadAppInfo(item) }

                "series" -> viewModel.loadSeries(item.reference)
                "movie" -> viewModel.loadMovie(item.reference)
                "live" -> viewModel.loadChannel(item.reference)
                "theme" -> viewModel.appThemesById[item.reference]?.let { showThemePreview(it) }
                    ?: run { viewModel.loadThemeInfo(item) }

                "notification" -> {
                    NotificationDialog.NotificationDialogBuilder(childFragmentManager)
                        .withNotification(
                            ServiceMessage(
                                "",
                                item.title,
                                item.description
                            )
                        )
                        .show()
                }
            }
        }
    }

    private fun updateSections(sections: List<Any>) = adapter.submitList(sections)

    /**
     * Called by the appInfo observer. Setting appInfo to null here fires the observer again, and
     * that second call returns at the null check.
     */
    private fun onAppSelected(appInfo: AppItem?) {
        appInfo ?: return
        viewModel.appInfo.value = null
        viewModel.sendInfo(
            DetailsViewModel.InfoData(
                DetailsViewModel.InfoType.APP,
                appInfo
            )
        )
        viewModel.cancelPending()
        mainViewModel.playlistState.postValue(
            Backdrop(appInfo.image)
        )
    }

    /**
     * The pair holds a row id and that row's items. When the updated row is the first row in the
     * adapter, focus is dispatched to its item 0 so the details panel fills without the user
     * moving.
     */
    private fun onSectionsLoaded(data: Pair<Int, List<Any>>?) {
        data?.also {
            updateRow(it.first, it.second)
            adapter.notifyDataSetChanged()
            (adapter.currentList[0] as? RowModel)?.also {
                if (data.first == it.id)
                    adapter.dispatchItemFocus(data.first, 0)
            }
        }
    }

    private fun showMovie(result: MovieResult?) {
        result ?: return
        showMovieMenu(result)
    }

    private fun showSeries(result: SeriesResult?) {
        result ?: return
        showSeriesMenu(result)
    }

    private fun showChannel(result: ChannelResult?) {
        result ?: return
        playChannel(result)
    }

    private fun playChannel(channel: Channel) {
        val currentChannel = viewModel.channel
        // Selecting the channel that is already current either switches to fullscreen, when the
        // player package is empty, or hands the stream to the external player; any other channel only
        // becomes the current one.
        if (currentChannel?.streamId == channel.streamId) {
            if (mainViewModel.livePlayer.packageName == "") {
                mainViewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
            } else {
                // A null channelUrl result means nothing is launched.
                viewModel.channel?.let { channel ->
                    channel.channelUrl(mainViewModel.user!!, mainViewModel.server!!)?.also {
                        requireActivity().launchVideoUrl(it, mainViewModel.livePlayer.packageName)
                    }
                }
            }
        } else {
            // The channel is played first and then stored as current, so the next click on the
            // same stream takes the fullscreen or external-player branch.
            mainViewModel.playChannel(channel)
            viewModel.channel = channel
        }
    }

    /**
     * The row is refreshed only if its row adapter is a PosterAdapter; the outer adapter is
     * notified either way.
     */
    private fun updateRow(rowId: Int, items: List<Any>) {
        // The row adapter is looked up by the row id; for an id with no PosterAdapter, only the
        // outer notify runs.
        val rowAdapter = adapter.getViewTypeFactory(rowId)
        (rowAdapter as? PosterAdapter)?.also {
            it.submitList(items)
            it.notifyDataSetChanged()
        }
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        debugLog(view.context.toString())
        adapter.focusListener = focusListener
        adapter.clickListener = clickListener
        binding.contentList.adapter = adapter

        // Observers are tied to the view lifecycle, so they are registered again for each new view
        // and removed with it.
        viewModel.sections.observe(viewLifecycleOwner) { updateSections(it) }
        viewModel.sectionItems.observe(viewLifecycleOwner, this::onSectionsLoaded)
        viewModel.movieResult.observe(viewLifecycleOwner, this::showMovie)
        viewModel.seriesResult.observe(viewLifecycleOwner, this::showSeries)
        viewModel.channelResult.observe(viewLifecycleOwner, this::showChannel)
        viewModel.appInfo.observe(viewLifecycleOwner, this::onAppSelected)

        // Data is requested only while hasResumed is false. A view recreated after a resume relies
        // on data already held by the view model.
        if (!hasResumed) viewModel.loadData()
    }
}
