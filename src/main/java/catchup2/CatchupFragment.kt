/*
 * Shows a one-column list of catchup entries for one channel, filled from the main view model's
 * catchupPrograms. Focusing an entry writes its title, start time, duration and description into
 * the details view. Clicking an entry either navigates to the catchup player destination with the
 * entry and channel id, or builds a catchup URL and hands it to launchVideoUrl with the configured
 * catchup player package. Both listeners are attached to the adapter in onViewCreated, before the
 * adapter is set on the list.
 */
package catchup2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.navigation.fragment.findNavController
import app.core.launchVideoUrl
import app.injection.ViewModelFactory
import app.session.buildCatchupUrl
import app.session.getCatchupDuration
import app.session.formatDateInZone
import app.ui.content.BaseBrowseFragment
import app.ui.main.MainFragmentDirections
import com.welbera.dataprovider.models.Catchup
import ui.catchup.CatchupAdapter

class CatchupFragment(
    factory: ViewModelFactory,
    private val adapter: CatchupAdapter
) : BaseBrowseFragment(factory) {

    /**
     * The same view model also serves as the playback state that the base fragment reads.
     */
    override val viewModel: CatchupViewModel by viewModels { factory }
    override val playbackState get() = viewModel

    /**
     * Read lazily from the "channel" argument on the first click; Bundle.getInt yields 0 when the
     * key is absent.
     */
    private val channelId by lazy { requireArguments().getInt("channel") }

    /**
     * The catchup player package picks the path: when it is empty, in-app navigation is used; any
     * other value goes to that external package.
     */
    private val onCatchupClick: (Catchup) -> Unit = { catchup ->
        if (mainViewModel.catchupPlayer.packageName == "") {
            findNavController().navigate(MainFragmentDirections.catchupPlayer(catchup, channelId))
        } else {
            // Needs both user and server to be set at click time, since both are forced non-null
            // here.
            val url = catchup.buildCatchupUrl(mainViewModel.user!!, mainViewModel.server!!, channelId)
            // A null URL from buildCatchupUrl launches nothing.
            url?.let { requireActivity().launchVideoUrl(it, mainViewModel.catchupPlayer.packageName) }
        }
    }

    private val onCatchupFocus: (Catchup) -> Unit = { catchup ->
        detailsView.setLine1(catchup.title)
        detailsView.setLine2(
            "Started At : ${
                (catchup.startTimestamp * 1000).formatDateInZone(
                    mainViewModel.timePattern,
                    mainViewModel.server?.timezone.orEmpty()
                )
            } | ${catchup.getCatchupDuration()}"
        )
        detailsView.setLine3(catchup.description)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.clickListener = onCatchupClick
        adapter.focusListener = onCatchupFocus

        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // recreated view.
        mainViewModel.catchupPrograms.observe(viewLifecycleOwner) { data ->
            // Only a list made up entirely of catchups is shown; anything else clears the list
            @Suppress("UNCHECKED_CAST")
            val catchups = (data as? List<*>)?.takeIf { items -> items.all { it is Catchup } } as List<Catchup>?
            adapter.submitList(catchups ?: emptyList())
        }

        binding.contentList.apply {
            setNumColumns(1)
            setWindowAlignment(BaseGridView.WINDOW_ALIGN_NO_EDGE)
            // Focused rows settle 10% from the edge instead of snapping to the window edges.
            setWindowAlignmentOffsetPercent(10f)
            setItemSpacing(resources.getDimensionPixelOffset(com.bravoqd.qd.R.dimen._5sdp))
            setWindowAlignmentPreferKeyLineOverLowEdge(true)
            setAdapter(this@CatchupFragment.adapter)
        }
    }
}
