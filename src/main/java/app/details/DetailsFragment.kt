/*
 * Base screen for details pages: it renders the selected movie, series, episode or app item into a
 * DetailsView, pushes covers and trailers to the parent's MainViewModel as a Backdrop, and starts
 * playback. Subclasses supply the view and a DetailsViewModel. onCreate registers the result
 * launcher, and onViewCreated connects the view model's info and trailer LiveData to the render
 * methods. Playback either navigates to the in-app player or launches an external app for a
 * result, whose returned URI and position are parsed to save watch progress. Context menus map
 * numeric item ids to play, favorite, sort, report and open-with actions, and each menu uses its
 * own id scheme.
 */
package app.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.Backdrop
import app.core.episodeProgressTag
import app.core.launchPlayerForResult
import app.core.movieFavoriteTag
import app.core.movieProgressTag
import app.core.movieRatingTag
import app.core.seriesFavoriteTag
import app.core.seriesRatingTag
import app.injection.ViewModelFactory
import models.MenuEntry as ContextMenuItem
import models.MenuEntry as SubMenuItem
import app.navigation.NavigationEvent
import app.playing.EpisodesFragment
import app.seasons.SeasonsNavigationFragment
import app.session.DefaultValues
import app.session.buildEpisodeUrl
import app.session.formatDuration
import app.session.getEpisodeDuration
import app.session.getMovieDuration
import app.ui.main.MainFragmentDirections
import app.ui.main.MainViewModel
import com.welbera.androidiptv.views.DetailsView
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.Episode
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.MovieResult
import com.welbera.dataprovider.models.PlayerItem
import com.welbera.dataprovider.models.SeriesInfo
import com.welbera.dataprovider.models.SeriesResult
import com.welbera.dataprovider.models.SortOrder2
import dialogs.ContextMenuDialog
import dialogs.ReportStreamDialog

/**
 * The factory is only handed to viewModels below to build the MainViewModel shared with the parent
 * fragment.
 */
abstract class DetailsFragment(
    val factory: ViewModelFactory
) : Fragment() {

    /**
     * Supplied by the subclass; every branch of updateDetails clears and refills this view, and
     * setLogo is applied to it after each update.
     */
    abstract val detailsView: DetailsView
    /**
     * Supplied by the subclass; it provides the info and trailer LiveData, trailer extraction,
     * progress, favorite and report updates, the open series id, the sort order and the player
     * list used by the menus.
     */
    abstract val playbackState: DetailsViewModel

    /**
     * Used only on the external-player paths of playMovie and playSeason; every result it receives
     * goes to handleActivityResult.
     */
    private lateinit var playerLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult must be called before the fragment reaches the started state,
        // which is why it runs here rather than when playback is requested.
        playerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not collect duplicate observers.
        playbackState.urlData.observe(viewLifecycleOwner) { url -> showTrailer(url) }
        playbackState.infoData.observe(viewLifecycleOwner) { updateDetails(it) }
    }

    /**
     * Saves watch progress after an external player returns. Nothing is saved if the result is not
     * RESULT_OK or carries no Intent.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if(result.resultCode != Activity.RESULT_OK) return

        val intent = result.data ?: return

        // Fall back to the URI passed as an extra
        if(intent.data == null) {
            // Only fills the data when the player left it unset, so a URI set by the player takes
            // precedence over the extra.
            intent.data = intent.getStringExtra("extra_uri")?.toUri()
        }

        // The position may be reported as an int or as a long
        var position : Long = intent.getIntExtra("position", -1).toLong()
        // The int extra uses -1 as its not-found marker. For example, a player that returns only
        // extra_position = 125000 reads -1 here and then 125000 from the long. If neither extra is
        // present, -1 is what gets saved.
        if(position == -1L) {
            // Default to long if int not exists
            position = intent.getLongExtra("extra_position", -1L)
        }

        // In case we have an actual uri, infer stream id and type from it
        // We can now save the resumed progress; a name without an id skips it.
        intent.data?.let { streamData ->
            val streamId = streamData.pathSegments.last()
                .substringBeforeLast('.', "")
                .toIntOrNull() ?: return

            // The id above comes from the last path segment up to its last dot, so a URI ending in
            // /movie/u/p/1234.mp4 yields 1234. A segment without a dot or with a non-numeric name
            // ends the handler early. The first segment, here movie, picks the branch. Any other
            // type is ignored.
            val streamType = streamData.pathSegments.first()
            when(streamType) {
                "movie" -> {
                    // The movie progress is keyed only by the stream id parsed from the URI.
                    playbackState.updateMovieStatus(
                        streamId,
                        position
                    )
                }

                "series" -> {
                    // Only when a series is open
                    if(playbackState.seriesId != -1) {
                        // The series id comes from the view model, not the URI, so the episode's
                        // progress is filed under whichever series is currently open.
                        playbackState.updateSeriesStatus(
                            playbackState.seriesId,
                            streamId,
                            position
                        )
                    }
                }
            }
        }
    }

    /**
     * Scoped to the parent fragment, so sibling fragments under the same parent share this
     * instance. requireParentFragment throws if this fragment is not nested.
     */
    val mainViewModel : MainViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    /**
     * Runs when urlData emits after a trailer extraction. It replaces the cover Backdrop set by
     * updateDetails with one built from a null first argument and the trailer URL.
     */
    private fun showTrailer(url: String) {
        mainViewModel.playlistState.value = Backdrop(
            null,
            url
        )
    }

    /**
     * Dispatches on the runtime type of the item. A null or unrecognised item leaves the text
     * lines untouched, but setLogo still runs at the end.
     */
    private fun updateDetails(item: Any?) {
        when(item) {
            is MovieInfo -> {
                detailsView.clear()
                // When the view model already has a video URL, the name line stays blank after
                // clear, and the same URL is passed to setLogo at the end.
                if(playbackState.videoUrl == null) {
                    detailsView.setLine1(item.name)
                }

                // For a movie in progress the line reads as formatted position, progress tag, then
                // total duration. Any other status shows only the duration.
                val line2 = if(item.status == "watching") {
                    "${formatDuration(item.position)} ${item.movieProgressTag()} ${item.getMovieDuration()}"
                } else item.getMovieDuration()

                detailsView.setLine2("${item.movieFavoriteTag()} ${item.movieRatingTag()}  $line2")
                detailsView.setLine3(item.plot)

                // The cover is shown first. If a trailer exists, the extraction request below can
                // later replace it through urlData and showTrailer.
                mainViewModel.playlistState.value = Backdrop(item.coverBig)

                if(!item.trailer.isNullOrBlank()) {
                    // The null-or-blank check above guarantees a value before the not-null
                    // assertion.
                    playbackState.requestExtraction(item.trailer!!)
                }
            }

            is SeriesInfo -> {
                detailsView.clear()

                if(playbackState.videoUrl == null) {
                    detailsView.setLine1(item.name)
                }

                // A series with seasonCount 3 ends this line with "3 Seasons".
                detailsView.setLine2("${item.seriesFavoriteTag()} ${item.seriesRatingTag()}    ${item.seasonCount} Seasons")
                detailsView.setLine3(item.plot)

                mainViewModel.playlistState.value = Backdrop(item.cover)

                if(!item.trailer.isNullOrBlank()) {
                    playbackState.requestExtraction(item.trailer)
                }
            }

            is Episode -> {
                detailsView.clear()
                // Built the same way as the movie line, but from the episode's own position and
                // duration helpers.
                val line2 = if(item.status == "watching") {
                    "${formatDuration(item.position)} ${item.episodeProgressTag()} ${item.getEpisodeDuration()}"
                } else item.getEpisodeDuration()
                detailsView.setLine1(item.title)
                // Season 2, episode 5 produces "Season 2, Episode 5 , " followed by line2.
                detailsView.setLine2("Season ${item.season}, Episode ${item.episodeNum} , $line2")
                detailsView.setLine3(item.info?.plot)

                mainViewModel.playlistState.value = Backdrop(item.info?.cover.orEmpty())
            }

            is AppItem -> {
                // App items set no backdrop, so the previous Backdrop stays on screen.
                detailsView.clear()
                detailsView.setLine1(item.name)
                // Passing null blanks the second line, since app items have no duration or rating.
                detailsView.setLine2(null)
                detailsView.setLine3(item.description)
            }
        }

        // Runs for every item type, so the logo always reflects the current videoUrl.
        detailsView.setLogo(playbackState.videoUrl)
    }

    fun playMovie(
        movie: MovieResult,
        resume: Boolean = true,
        playerItem: PlayerItem = DefaultValues.defaultPlayer()
    ) {

        // The in-app player route is used only when no external movie player is configured
        // and no specific player was chosen; otherwise an external app is launched for a result so
        // progress can be saved in handleActivityResult.
        if(
            mainViewModel.moviePlayer.packageName == "" &&
            playerItem == DefaultValues.defaultPlayer()
            ) {
            // The in-app route passes only the stream id and the resume flag, and it yields no
            // activity result, so handleActivityResult never runs for it.
            findNavController().navigate(MainFragmentDirections.moviePlayer(movie.streamId, resume))
        } else {

            // The stream URL is built from the session's user and server held by MainViewModel.
            val videoUrl = movie.buildMovieUrl(mainViewModel.user!!, mainViewModel.server!!)

            // The default player item means "use the configured movie player"; any other item
            // overrides it.
            if(playerItem == DefaultValues.defaultPlayer()) {
                // A movie with no stored position starts from 0. The last argument is the negation
                // of resume, so a Start Over request passes true.
                playerLauncher.launchPlayerForResult(
                    videoUrl,
                    mainViewModel.moviePlayer.packageName,
                    mainViewModel.moviePlayer.clsName.orEmpty(),
                    movie.position ?: 0,
                    movie.name.orEmpty(),
                    !resume
                )

            } else {
                playerLauncher.launchPlayerForResult(
                    videoUrl,
                    playerItem.packageName,
                    playerItem.clsName.orEmpty(),
                    movie.position ?: 0,
                    movie.name.orEmpty(),
                    !resume
                )
            }
        }
    }

    /**
     * Plays episodes[index] within the given list. index must be a valid position in episodes,
     * because the external path indexes the list directly.
     */
    fun playSeason(
        episodes: List<Episode>,
        index: Int,
        resume: Boolean = true,
        playerItem: PlayerItem = DefaultValues.defaultPlayer()
    ) {

        // Episodes use the series player setting rather than the movie one, with the same
        // rule as playMovie.
        if(
            mainViewModel.seriesPlayer.packageName == "" &&
                playerItem == DefaultValues.defaultPlayer()
        ) {
            // The in-app player gets the whole list as an array plus the start index, so it can
            // move through the season from that episode.
            findNavController().navigate(
                MainFragmentDirections.seriesPlayer(
                    episodes.toTypedArray(),
                    index,
                    resume
                )
            )
        } else {

            val episode = episodes[index]
            // Only the selected episode's URL is sent to an external player. Its progress comes
            // back through handleActivityResult under the open series.
            val videoUrl = episode.buildEpisodeUrl(mainViewModel.user!!, mainViewModel.server!!)

            if(playerItem == DefaultValues.defaultPlayer()) {
                playerLauncher.launchPlayerForResult(
                    videoUrl,
                    mainViewModel.seriesPlayer.packageName,
                    mainViewModel.seriesPlayer.clsName.orEmpty(),
                    episodes[index].position,
                    episodes[index].title,
                    !resume
                )
            } else {
                playerLauncher.launchPlayerForResult(
                    videoUrl,
                    playerItem.packageName,
                    playerItem.clsName.orEmpty(),
                    episodes[index].position,
                    episodes[index].title,
                    !resume
                )
            }
        }
    }

    /**
     * The dialog is configured inside apply, so title, menuClickListener, submitItems, show and
     * dismiss all refer to the dialog, not the fragment.
     */
    fun showEpisodeMenu(episodes: List<Episode>, position: Int) {
        ContextMenuDialog().apply {
            val episode = episodes[position]

            title = episode.title

            // Every click dismisses the dialog after its action, including clicks whose id matches
            // no action.
            menuClickListener = { menuItem ->
                when(menuItem.id) {
                    // Id 1 resumes and id 2 starts over; the "resume" flag is passed inverted
                    // to the launcher.
                    1 -> playSeason(episodes, position, true)
                    2 -> playSeason(episodes, position, false)
                    else -> {
                        val playerItem = playbackState.playerItems.firstOrNull {
                            // Player entries carry the player's id plus 100. A player with id 2
                            // appears as 102, and clicking 102 finds the player whose id + 100
                            // equals 102. If no player matches, nothing plays.
                            menuItem.id == it.id + 100
                        }

                        playerItem?.let {
                            playSeason(episodes, position, true, playerItem)
                        }
                    }
                }
                dismiss()
            }

            submitItems(
                buildList {
                    // Only a watching episode gets both choices. Otherwise the single Play entry
                    // reuses id 2, so it starts from the beginning.
                    if (episode.status == "watching") {
                        add(ContextMenuItem(1, "Continue Watching"))
                        add(ContextMenuItem(2, "Start Over"))
                    } else {
                        add(ContextMenuItem(2, "Play"))
                    }

                    // One submenu entry is added per configured player, in the view model's list
                    // order.
                    val playerItems = buildList {
                        playbackState.playerItems.forEach {
                            add(
                                ContextMenuItem(
                                    id = it.id + 100,
                                    title = it.name
                                )
                            )
                        }
                    }

                    // The Open With parent entry uses id 3, which this listener handles only
                    // through the player lookup.
                    add(ContextMenuItem(3, "Open With", playerItems))
                }
            )

            // Shown on this fragment's child manager, so the dialog is tied to this fragment.
            show(this@DetailsFragment.childFragmentManager, null)
        }
    }

    /**
     * The movie menu's ids differ from the episode and series menus: here 3 and 4 are favorites, 5
     * is Open With, 9 to 12 are sort orders and 13 is Report. isMain adds the Sort Order submenu.
     */
    fun showMovieMenu(movie: MovieResult, isMain: Boolean = false) {
        ContextMenuDialog().apply {
            title = movie.name.orEmpty()

            menuClickListener = { item ->
                when(item.id) {
                    1 -> playMovie(movie, true)
                    2 -> playMovie(movie, false)
                    3 -> playbackState.addFavorite("movie", movie.streamId)
                    4 -> playbackState.removeFavorite("movie", movie.streamId)
                    // Sort choices only set sortOrderData on the view model, and whatever observes
                    // it applies the new order.
                    9 -> playbackState.sortOrderData.value = SortOrder2.DEFAULT
                    10 -> playbackState.sortOrderData.value = SortOrder2.A_TO_Z
                    11 -> playbackState.sortOrderData.value = SortOrder2.Z_TO_A
                    12 -> playbackState.sortOrderData.value = SortOrder2.DATE_ADDED
                    13 -> {
                        ReportStreamDialog
                            .ReportStreamDialogBuilder(this@DetailsFragment.childFragmentManager)
                            .withText(movie.name ?: "Report Movie")
                            .withListener {
                                playbackState.report(movie.streamId, "Movies", it)
                                // The toast is shown right after report is called from the
                                // dialog's listener, with "Movies" as the category.
                                Toast.makeText(this@DetailsFragment.requireContext(), "Reported successfully", Toast.LENGTH_SHORT).show()
                            }
                            .show()
                    }
                    else -> {
                        // The same +100 offset as the episode menu links a clicked entry back to
                        // its player item.
                        val playerItem = playbackState.playerItems.firstOrNull {
                            item.id == it.id + 100
                        }
                        playerItem?.let {
                            playMovie(movie, true, playerItem)
                        }
                    }
                }

                dismiss()
            }

            submitItems(
                buildList {
                    if (movie.status == "watching") {
                        add(ContextMenuItem(1, "Continue Watching"))
                        add(ContextMenuItem(2, "Start Over"))
                    } else {
                        add(ContextMenuItem(2, "Play"))
                    }

                    val playerItems = buildList {
                        playbackState.playerItems.forEach {
                            add(
                                ContextMenuItem(
                                    id = it.id + 100,
                                    title = it.name
                                )
                            )
                        }
                    }

                    add(ContextMenuItem(5, "Open With", playerItems))

                    // Only one favorite action is offered, chosen by the movie's current
                    // isFavorite flag.
                    if (!movie.isFavorite) {
                        add(ContextMenuItem(3, "Add to Favorite"))
                    } else {
                        add(ContextMenuItem(4, "Remove Favorite"))
                    }

                    if(isMain) {
                        add(
                            ContextMenuItem(
                                8, "Sort Order",
                                listOf(
                                    SubMenuItem(9, "Default"),
                                    SubMenuItem(10, "A To Z"),
                                    SubMenuItem(11, "Z To A"),
                                    SubMenuItem(12, "Date Added")
                                )
                            )
                        )
                    }

                    // Report is always the last entry, whatever the other flags are.
                    add(ContextMenuItem(13, "Report"))
                }
            )

            show(this@DetailsFragment.childFragmentManager, null)
        }
    }

    /**
     * In the series menu, 2 and 3 are the favorite actions, and there is no Open With entry.
     * Unmatched ids fall through the when and only dismiss.
     */
    fun showSeriesMenu(series: SeriesResult, isMain: Boolean = false) {
        ContextMenuDialog().apply {
            title = series.name
            menuClickListener = { item ->
                when(item.id) {
                    // Opens the seasons screen through openSeries instead of playing anything.
                    1 -> openSeries(series.seriesId)
                    2 -> playbackState.addFavorite("series", series.seriesId)
                    3 -> playbackState.removeFavorite("series", series.seriesId)
                    9 -> playbackState.sortOrderData.value = SortOrder2.DEFAULT
                    10 -> playbackState.sortOrderData.value = SortOrder2.A_TO_Z
                    11 -> playbackState.sortOrderData.value = SortOrder2.Z_TO_A
                    12 -> playbackState.sortOrderData.value = SortOrder2.DATE_ADDED
                    13 -> {
                        ReportStreamDialog
                            .ReportStreamDialogBuilder(this@DetailsFragment.childFragmentManager)
                            .withText(series.name)
                            .withListener {
                                // Reports under the "Series" category, keyed by the series id.
                                playbackState.report(series.seriesId, "Series", it)
                                Toast.makeText(this@DetailsFragment.requireContext(), "Reported successfully", Toast.LENGTH_SHORT).show()
                            }
                            .show()
                    }
                }

                dismiss()
            }

            submitItems(
                buildList {
                    add(ContextMenuItem(1, "Seasons & Episodes"))

                    // Like the movie menu, this shows the add or remove favorite action based on
                    // the current isFavorite flag.
                    if (!series.isFavorite) {
                        add(ContextMenuItem(2, "Add to Favorite"))
                    } else {
                        add(ContextMenuItem(3, "Remove Favorite"))
                    }

                    if(isMain) {
                        add(
                            ContextMenuItem(
                                8, "Sort Order",
                                listOf(
                                    SubMenuItem(9, "Default"),
                                    SubMenuItem(10, "A To Z"),
                                    SubMenuItem(11, "Z To A"),
                                    SubMenuItem(12, "Date Added")
                                )
                            )
                        )
                    }

                    add(ContextMenuItem(13, "Report"))
                }
            )

            show(this@DetailsFragment.childFragmentManager, null)
        }
    }

    private val defaultIndex = -1

    /**
     * Navigation goes through an event posted to the shared MainViewModel rather than this
     * fragment's NavController. The id travels in the bundle under the key "series".
     */
    protected fun openSeries(seriesId: Int) {
        // Opens the seasons screen for the given series id and shows the episodes pane, adding
        // to the back stack.
        mainViewModel.navigationEvents.value = NavigationEvent(
            SeasonsNavigationFragment::class.java to bundleOf("series" to seriesId),
            EpisodesFragment::class.java to null,
            addToBackStack = true
        )
    }
}
