/*
 * Shows one category's channels in a paged vertical grid and turns a click on a channel into a
 * navigation event. The category id comes from the parent's shared MainViewModel, or from the
 * "category" argument when nothing has been loaded yet. Either way it goes to
 * ChannelsViewModel.load, whose switchMap builds a new paged list of 50 items per page from the
 * repository. The adapter receives each list through submitList.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import app.channels.ChannelAdapter
import app.injection.ViewModelFactory
import app.navigation.NavigationEvent
import app.repository.ChannelRepository
import app.ui.main.MainViewModel
import catchup2.CatchupFragment
import di.factories.CatchupDaysFragment

/**
 * Right pane of the catch-up menu entry: the channels of the category chosen beside it. OK on a
 * channel opens its archive days (left) and a day's programmes (right).
 */
class CategoryFragment(
    factory: ViewModelFactory,
    private val adapter: ChannelAdapter
) : Fragment() {

    private val viewModel by viewModels<ChannelsViewModel> { factory }
    /**
     * requireParentFragment scopes MainViewModel to the parent, so fragments under that parent
     * that use the same scope share its selectedCategoryId and navigationEvents.
     */
    private val mainViewModel by viewModels<MainViewModel>({ requireParentFragment() }) { factory }

    /**
     * The grid is the whole layout. It is given the injected adapter, and later lists reach that
     * adapter from onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(inflater.context).apply { adapter = this@CategoryFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both panes of the event get the same bundle, which carries the channel's streamId under
        // the key "channel".
        adapter.clickListener = { channel ->
            val channelArguments = bundleOf("channel" to channel.streamId)
            mainViewModel.navigationEvents.value = NavigationEvent(
                navigationFragment = CatchupDaysFragment::class.java to channelArguments,
                contentFragment = CatchupFragment::class.java to channelArguments,
                addToBackStack = true
            )
        }
        // Each category selected through the shared view model starts a fresh load here.
        mainViewModel.selectedCategoryId.observe(viewLifecycleOwner, viewModel::load)
        viewModel.channels.observe(viewLifecycleOwner, adapter::submitList)
        // The argument is used only while channels holds no value, so a recreated view keeps the
        // list the view model already has. A missing argument gives -1.
        if (viewModel.channels.value == null) viewModel.load(arguments?.getInt("category", -1) ?: -1)
    }

    class ChannelsViewModel(private val repository: ChannelRepository) : ViewModel() {
        private val categoryId = MutableLiveData<Int>()
        /**
         * Each new categoryId swaps in a fresh LivePagedListBuilder source with 50 items per page,
         * and the previous source stops being followed.
         */
        val channels = categoryId.switchMap { LivePagedListBuilder(repository.getPagedChannels(it), 50).build() }

        fun load(categoryId: Int) {
            // Setting the same id again still dispatches, and the switchMap lambda then builds a
            // new paged list.
            this.categoryId.value = categoryId
        }
    }
}
