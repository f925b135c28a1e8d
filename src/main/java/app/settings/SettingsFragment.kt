/*
 * Shows a settings list and turns each item click into a dialog, a child fragment or a direct
 * change in the view model. onViewCreated hands the adapter its binder and click handler, loads
 * the category groups and fills every section through refreshAdapterData. Each choice menu calls a
 * view-model setter, dismisses itself and calls refreshAdapterData so the sections re-read the
 * stored values. Child screens are added by class to childFragmentManager, which uses the parent
 * MainFragment's fragment factory set in onCreate. Observers on logoutResult and updateResult
 * restart the activity or refresh the list.
 */
package app.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.account.AccountInfoDialog
import app.ui.content.BaseBrowseFragment
import app.ui.content.BaseViewModel
import app.core.isPackageInstalled
import app.core.onPermissionResult
import app.core.promptInstallApp
import app.core.restartApp
import app.core.runWithStoragePermission
import app.filepicker.FilePickerFragment
import app.injection.ViewModelFactory
import app.parental.categories.LockCategoriesFragment
import app.pin.RemovePinDialogFragment
import app.pin2.UpdatePinFragment
import app.settings.SettingsViewModel.SettingsGroup
import app.settings.adapter.SettingsAdapter
import options.Decoder
import models.MenuEntry as MenuOption
import app.settings.model.SettingsItem
import options.TextSize
import options.TimeFormat
import app.speedtest.SpeedTestFragment
import com.welbera.androidiptv.main.MainFragment
import com.welbera.dataprovider.models.Menu
import com.welbera.dataprovider.models.PlayerItem
import dialogs.ContextMenuDialog
import java.io.File
import ui.pin.PinSetupDialog

/**
 * The factory and adapter come in through the constructor, so there is no no-argument constructor
 * and a fragment factory that can supply both must create this fragment.
 */
class SettingsFragment(
    factory: ViewModelFactory,
    private val adapter: SettingsAdapter
) : BaseBrowseFragment(factory) {

    /**
     * Created lazily on first access by the given factory and scoped to this fragment, so the
     * menus and observers below all share one instance.
     */
    override val viewModel: SettingsViewModel by viewModels { factory }

    private val itemBinder: (position: Int, item: SettingsItem) -> Unit = { _, item ->
        detailsView.setLine1(item.title)
        detailsView.setLine2(item.subtitle)
        detailsView.setLine3(getString(item.labelRes))

    }

    // Dispatches on the action id of the clicked settings item
    private val itemClickHandler: (position: Int, item: SettingsItem) -> Unit =
        { _, item ->
            when (item.id) {
                // All five player buttons open the same menu; only the group differs, and it picks
                // both the title and which default is stored.
                SettingsViewModel.BUTTON_LIVE_PLAYER -> showPlayerMenu(SettingsGroup.LIVE)
                SettingsViewModel.BUTTON_MOVIE_PLAYER -> showPlayerMenu(SettingsGroup.MOVIES)
                SettingsViewModel.BUTTON_SERIES_PLAYER -> showPlayerMenu(SettingsGroup.SERIES)
                SettingsViewModel.BUTTON_CATCHUP_PLAYER -> showPlayerMenu(SettingsGroup.CATCHUP)
                SettingsViewModel.BUTTON_RECORDING_PLAYER -> showPlayerMenu(SettingsGroup.RECORDING)
                SettingsViewModel.BUTTON_DEFAULT_DECODER -> showDecoderMenu()
                SettingsViewModel.BUTTON_GUIDE_TEXT_SIZE -> showFontSizeMenu()
                SettingsViewModel.BUTTON_TIME_FORMAT -> showTimeFormatMenu()
                // Toggles parental control: with no PIN yet it opens PIN setup, otherwise the
                // PIN-removal dialog. Both are added by class with no arguments or tag, so the
                // child fragment factory builds the instance.
                SettingsViewModel.BUTTON_PARENTAL_ON_OFF -> {
                    if (!viewModel.isParentalEnabled()) {
                        childFragmentManager.commit {
                            add(PinSetupDialog::class.java, null, null)
                        }
                    } else {
                        childFragmentManager.commit {
                            add(RemovePinDialogFragment::class.java, null, null)
                        }
                    }
                }
                // Changing the PIN needs parental control already on; otherwise only a toast is
                // shown and nothing opens.
                SettingsViewModel.BUTTON_PARENTAL_CHANGE_PIN -> {
                    if (!viewModel.isParentalEnabled()) {
                        Toast.makeText(
                            requireContext(),
                            "Please activate Parent Lock First by setting new PIN",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        childFragmentManager.commit {
                            add(UpdatePinFragment::class.java, null, null)
                        }
                    }
                }
                SettingsViewModel.BUTTON_PARENTAL_LIVE -> {
                    if (!viewModel.isParentalEnabled()) {
                        Toast.makeText(
                            requireContext(),
                            "Please activate Parent Lock First by setting new PIN",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // The same LockCategoriesFragment serves live and VOD locks; it gets
                        // "type" 0 here and 1 for the VOD button below.
                        childFragmentManager.commit {
                            add(
                                LockCategoriesFragment::class.java,
                                bundleOf("type" to 0),
                                null
                            )
                        }
                    }
                }
                SettingsViewModel.BUTTON_PARENTAL_VOD -> {
                    if (!viewModel.isParentalEnabled()) {
                        Toast.makeText(
                            requireContext(),
                            "Please activate Parent Lock First by setting new PIN",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        childFragmentManager.commit {
                            add(
                                LockCategoriesFragment::class.java,
                                bundleOf("type" to 1),
                                null
                            )
                        }
                    }
                }
                // The picker opens only after the storage-permission check.
                SettingsViewModel.BUTTON_RECORDING_PATH -> showRecordingPathPicker()

                SettingsViewModel.BUTTON_UPDATE_GUIDE -> startUpdate()
                SettingsViewModel.BUTTON_ACCOUNT_INFO -> {
                    // Logging out from this dialog sets logoutResult, which the observer in
                    // onViewCreated answers by restarting the activity.
                    AccountInfoDialog.Builder(childFragmentManager)
                        .setUser(viewModel.getUser())
                        .onAction { viewModel.logout() }
                        .show()
                }
                SettingsViewModel.BUTTON_CLEAR_CACHE -> {
                    // The toast appears only when the cache path is a directory; otherwise the
                    // click does nothing visible.
                    val cacheDir: File = requireContext().cacheDir
                    if (cacheDir.isDirectory) {
                        cacheDir.deleteRecursively()
                        Toast.makeText(requireContext(), "Cache Cleared", Toast.LENGTH_SHORT).show()
                    }
                }
                // Resets the theme through the view model, then restarts the app.
                SettingsViewModel.BUTTON_RESET_THEME -> {
                    viewModel.resetTheme()
                    requireContext().restartApp()
                }
                SettingsViewModel.BUTTON_SPEED_TEST -> {
                    childFragmentManager.commit {
                        add(SpeedTestFragment::class.java, null, null)
                    }
                }
            }
        }

    /**
     * The base class reads playback state from this same settings view model.
     */
    override val playbackState: BaseViewModel
        get() = viewModel

    private fun showDecoderMenu() {
        // Offers two fixed options; any id other than 1 is treated as Software.
        val contextMenu = ContextMenuDialog()
        contextMenu.title = "Default Decoder"
        contextMenu.setMenus(
            listOf(
                MenuOption(
                    1,
                    "Hardware"
                ), MenuOption(2, "Software")
            )
        )
        contextMenu.menuClickListener = { item: Menu ->

            if (item.id == 1) {
                viewModel.setDecoder(Decoder.HARDWARE)
                contextMenu.dismiss()
                // Refreshing after the setter lets the decoder item's subtitle show the new
                // choice.
                refreshAdapterData()
            } else {
                viewModel.setDecoder(Decoder.SOFTWARE)
                contextMenu.dismiss()
                refreshAdapterData()
            }
        }
        contextMenu.show(childFragmentManager, null)
    }

    private fun showRecordingPathPicker() {
        // When the permission has to be requested first, onRequestPermissionsResult opens the
        // picker instead.
        runWithStoragePermission {
            childFragmentManager.commit {
                add(FilePickerFragment::class.java, null, null)
            }
        }
    }

    private fun showFontSizeMenu() {
        val contextMenu = ContextMenuDialog()
        contextMenu.title = "TV Guide Font Size"
        contextMenu.setMenus(
            listOf(
                MenuOption(1, "Normal"),
                MenuOption(2, "Large"),
                MenuOption(3, "Extra Large")
            )
        )
        // Ids 1 to 3 map to Normal, Large and Extra Large; any other id matches no branch, so
        // nothing is set and the menu stays open.
        contextMenu.menuClickListener = { item: Menu ->
            when (item.id) {
                1 -> {
                    viewModel.setTextSize(TextSize.Normal)
                    contextMenu.dismiss()
                    refreshAdapterData()
                }
                2 -> {
                    viewModel.setTextSize(TextSize.Large)
                    contextMenu.dismiss()
                    refreshAdapterData()
                }
                3 -> {
                    viewModel.setTextSize(TextSize.ExtraLarge)
                    contextMenu.dismiss()
                    refreshAdapterData()
                }
            }
        }
        contextMenu.show(childFragmentManager, null)
    }

    private fun showPlayerMenu(group: SettingsGroup) {
        val contextMenu = ContextMenuDialog()

        // The when covers every SettingsGroup value, so adding a group needs a title here before
        // this compiles.
        val title = when (group) {
            SettingsGroup.LIVE -> "Live TV"
            SettingsGroup.MOVIES -> "Movies"
            SettingsGroup.SERIES -> "TV Shows"
            SettingsGroup.CATCHUP -> "Catchup"
            SettingsGroup.RECORDING -> "Live TV Recordings"
        }
        contextMenu.title = "Default Player for $title"

        // Menu ids are the player ids, which lets the click handler find the chosen PlayerItem
        // again by id; if no player matches, nothing happens and the dialog stays open.
        contextMenu.setMenus(viewModel.playerItems.map { MenuOption(it.id, it.name) })
        contextMenu.menuClickListener = { menu: Menu ->
            val item: PlayerItem? = viewModel.playerItems.find { it.id == menu.id }
            item?.let {
                // A blank package name is stored as the default at once. A named package is stored
                // only if installed; otherwise the user is asked to install it and the previous
                // default is kept.
                if (!item.packageName.isBlank()) {
                    if (!requireContext().isPackageInstalled(item.packageName)) {
                        promptInstallApp(
                            item.name,
                            item.installUrl
                        )
                    } else {
                        viewModel.setDefaultPlayer(group, item)
                        refreshAdapterData()
                    }
                } else {
                    viewModel.setDefaultPlayer(group, item)
                    refreshAdapterData()
                }
                // Reached for any matched player, so the menu closes whether the choice was saved
                // or an install prompt was shown.
                contextMenu.dismiss()
                refreshAdapterData()
            }
        }
        contextMenu.show(childFragmentManager, null)
    }

    private fun showTimeFormatMenu() {
        val contextMenu = ContextMenuDialog()
        contextMenu.title = "Time Format"
        contextMenu.setMenus(
            listOf(
                MenuOption(1, "12 Hours"),
                MenuOption(2, "24 Hours")
            )
        )
        // Any id other than 1 selects the 24-hour format.
        contextMenu.menuClickListener = { item: Menu ->
            if (item.id == 1) {
                viewModel.setTimeFormat(TimeFormat.TWELVE)
                contextMenu.dismiss()
                refreshAdapterData()
            } else {
                viewModel.setTimeFormat(TimeFormat.TWENTY_FOUR)
                contextMenu.dismiss()
                refreshAdapterData()
            }
        }
        contextMenu.show(childFragmentManager, null)
    }

    // The sections of the settings list
    private fun refreshAdapterData() {
        // Each section is replaced with a fresh list from the view model. This runs on view
        // creation, after every menu choice and whenever updateResult emits true.
        adapter.setSection(SettingsViewModel.GROUP_GENERAL, viewModel.getGeneralItems())
        adapter.setSection(SettingsViewModel.GROUP_ACCOUNT, viewModel.getAccountItems())
        adapter.setSection(SettingsViewModel.GROUP_PLAYER, viewModel.getPlayerItems())
        adapter.setSection(SettingsViewModel.GROUP_PARENTAL, viewModel.getParentalItems())
        adapter.setSection(SettingsViewModel.GROUP_RECORDING, viewModel.getRecordingItems())
    }

    private fun startUpdate() {
        // The sync runs on the shared main view model; the toast only confirms the request, not
        // its completion.
        mainViewModel.forceGuideSync()
        Toast.makeText(requireContext(), "Update Started", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // This repeats the storage-permission path of showRecordingPathPicker, so the file picker still
        // opens once the permission is granted after a prompt.
        onPermissionResult(requestCode, grantResults) {
            // Uses the same class-based add as showRecordingPathPicker, so both paths open an
            // identical picker.
            childFragmentManager.commit {
                add(FilePickerFragment::class.java, null, null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.apply {
            setItemBinder(itemBinder)
            setItemClickHandler(itemClickHandler)
        }
        binding.contentList.adapter = adapter
        // The group headers are set before refreshAdapterData fills their sections at the end of
        // this method.
        adapter.setItems(viewModel.getCategoryGroups())
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            // Finishes the current activity and starts it again with its own launch intent, so
            // after logout the app starts over from that entry point.
            requireActivity().intent.also {
                requireActivity().finish()
                startActivity(it)
            }
        }
        viewModel.updateResult.observe(viewLifecycleOwner) {
            // Comparing with true also skips a null value, so only a confirmed update reloads the
            // sections.
            if (it == true) {
                refreshAdapterData()
            }
        }
        refreshAdapterData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if there is no parent, and the cast fails unless the parent
        // is MainFragment. The factory is set here, before any child is added by class, because
        // those adds rely on it to build instances.
        childFragmentManager.fragmentFactory =
            (requireParentFragment() as MainFragment).fragmentFactory
    }

}
