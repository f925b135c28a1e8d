/*
 * Base for a side-menu fragment that shows a vertical Leanback grid of menu items and drives a
 * MainViewModel owned by its parent fragment. Subclasses supply the presenter that holds the menus
 * and the selected index, and they react to item clicks and to settled selection changes. D-pad
 * keys move the selection, which is written to the presenter at once and reaches
 * onChildPositionChanged through a debounced actor. The selected index is saved into arguments on
 * pause, restored on resume, and reapplied each time a new menu list is committed.
 */
package app.navigation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import analytics.Analytics
import app.core.autoCleared
import app.navigationmenu.NavigationMenuAdapter
import app.injection.ViewModelFactory
import app.model.ChannelAction
import app.ui.binding.NavigationBinding
import app.ui.main.FullscreenMode
import app.ui.main.MainViewModel
import chat.ChatFragment
import com.bravoqd.qd.R
import com.welbera.androidiptv.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce

abstract class NavigationFragment(
    val factory: ViewModelFactory,
    private val adapter: NavigationMenuAdapter
) : Fragment() {
    private var binding by autoCleared<NavigationBinding>()

    /**
     * The owner is the parent fragment, so this instance lives as long as the parent and is shared
     * with anything else that requests it from that owner.
     */
    protected val viewModel: MainViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    // Only the latest selected position is kept; changes are reported after 250 ms of quiet
    @OptIn(ObsoleteCoroutinesApi::class, FlowPreview::class)
    private val childActor = lifecycleScope.actor<Int>(Dispatchers.Main, capacity = Channel.CONFLATED) {
        // collectLatest cancels an onChildPositionChanged call that is still running when a newer
        // position arrives.
        consumeAsFlow().debounce(250).collectLatest { position -> onChildPositionChanged(position) }
    }

    /**
     * Runs the command for an action id emitted by channelEvents; a null action and any id outside
     * 1 to 5 do nothing.
     */
    open fun handleAction(action: ChannelAction?) {
        if (action == null) return
        when (action.id) {
            // update
            1 -> {
                viewModel.forceSyncPlaylist()
                viewModel.forceGuideSync()
                Toast.makeText(requireContext(), "Update Started", Toast.LENGTH_SHORT).show()
            }

            // exit
            2 -> {
                viewModel.quitEvent.call()
                requireActivity().finish()
            }

            // multiscreen
            3 -> {
                findNavController().navigate(R.id.action_mainFragment_to_multiscreenFragment)
            }

            // fullscreen
            4 -> {
                viewModel.setPlayerMode(FullscreenMode.FULLSCREEN)
            }

            // chat
            5 -> {
                // Adds ChatFragment through the parent's manager with no container id, arguments
                // or tag.
                parentFragmentManager.beginTransaction()
                    .add(ChatFragment::class.java, null, null)
                    .commit()
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    abstract val presenter: MenuViewModel
    abstract fun onMenuSelected(position: Int)
    abstract fun onChildPositionChanged(position: Int)

    override fun onPause() {
        // Stores the index in arguments so that onResume can read it back; for example, index 3 is
        // saved under "position" as 3.
        arguments = bundleOf("position" to presenter.selectedIndex)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the arguments or the key are missing, the value is -1, which the menus observer
        // treats as nothing to restore.
        presenter.selectedIndex = arguments?.getInt("position", -1) ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.tag("Chat").attach(viewModel)

        // Child fragments are built by the parent's factory, and this cast throws if the parent is
        // not a MainFragment.
        childFragmentManager.fragmentFactory = (requireParentFragment() as MainFragment).fragmentFactory

        // The list order sets the order of the actions: update, chat, exit, multiscreen,
        // fullscreen.
        viewModel.setChannelList(
            listOf(
                ChannelAction(
                    1,
                    R.drawable.ic_update
                ),
                ChannelAction(
                    5,
                    R.drawable.ic_message
                ),
                ChannelAction(
                    2,
                    R.drawable.ic_exit
                ),
                ChannelAction(3, R.drawable.ic_multiscreen),
                ChannelAction(4, R.drawable.ic_fullscreen),
            )
        )
        viewModel.channelEvents.observe(viewLifecycleOwner) {
            handleAction(it)
        }
        binding.rvMenu.apply {
            setAdapter(this@NavigationFragment.adapter)
            windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            overScrollMode = View.OVER_SCROLL_NEVER
            windowAlignmentOffsetPercent = 18f
            // Up and down are handled here rather than by the grid's default focus search, so each
            // press moves exactly one row.
            setOnKeyInterceptListener { event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // At position 0 this gives -1, so nothing moves, but the key is still
                            // consumed and focus stays in the grid.
                            val updatePos = selectedPosition - 1
                            if (updatePos >= 0) binding.rvMenu.setSelectedPositionSmooth(updatePos)
                            return@setOnKeyInterceptListener true
                        }

                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            val updatePos = selectedPosition + 1
                            // Inside apply, adapter resolves to the grid's own nullable adapter,
                            // so with no adapter the count is 0 and nothing moves.
                            if (updatePos < (adapter?.itemCount ?: 0)) binding.rvMenu.setSelectedPositionSmooth(updatePos)
                            return@setOnKeyInterceptListener true
                        }

                        // Left is reported to the view model but not consumed, because control
                        // falls through to the false result.
                        KeyEvent.KEYCODE_DPAD_LEFT -> viewModel.navigationLeftPressed.postValue(true)
                    }
                }
                false
            }
            setOnChildSelectedListener { _, _, position, _ ->
                if (presenter.selectedIndex != position) {
                    presenter.selectedIndex = position
                    childActor.trySend(position)
                }
            }
        }

        presenter.menus.observe(viewLifecycleOwner) {
            // The callback runs after the new list is committed, so the restored index is applied
            // to the new items.
            adapter.submitList(it) {
                if (presenter.selectedIndex != -1) {
                    binding.rvMenu.selectedPosition = presenter.selectedIndex
                }
            }
        }
        // A click passes only its position to onMenuSelected; the second argument is ignored.
        adapter.setOnMenuSelectedListener { position, _ -> onMenuSelected(position) }
        // Focus is requested 300 ms after view creation, posted on the grid's own message queue.
        binding.rvMenu.postDelayed({ binding.rvMenu.requestFocus() }, 300)
    }
}
