/*
 * Shows one channel's catchup days as a navigation menu. The channel id from the arguments starts
 * a load in CatchupDaysViewModel. When the child position changes, the catchup list for that day
 * is posted from the view model's map to viewModel.catchupPrograms.
 */
package di.factories

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.injection.ViewModelFactory
import app.navigation.NavigationFragment
import app.navigationmenu.NavigationMenuAdapter

class CatchupDaysFragment(factory: ViewModelFactory, adapter: NavigationMenuAdapter) :
    NavigationFragment(factory, adapter) {

    override val presenter: CatchupDaysViewModel by viewModels { factory }
    /**
     * Read once, lazily. -1 marks a missing channel argument, and requireArguments throws if the
     * fragment has no arguments bundle at all.
     */
    private val channelId by lazy { requireArguments().getInt("channel", -1) }

    override fun onMenuSelected(position: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (channelId != -1) {
            presenter.selectChannel(channelId)
        }
    }

    override fun onChildPositionChanged(position: Int) {
        // Does nothing when menus is still unset or the position is out of range.
        presenter.menus.value?.getOrNull(position)?.let {
            // Menu ids are Ints but the map's keys are Strings, hence toString. A missing key
            // posts null.
            viewModel.catchupPrograms.postValue(presenter.catchupByChannel[it.id.toString()])
        }
    }
}
