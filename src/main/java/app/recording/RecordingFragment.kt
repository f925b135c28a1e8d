/*
 * Shows recordings in a vertical grid built in code around the injected RecordingAdapter.
 * onViewCreated feeds it the view model's recordings and sends item clicks to showRecordingMenu.
 * That method builds menu entries from the recording's status and maps each entry id to playing,
 * stopping or deleting the recording.
 */
package app.recording

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import app.injection.ViewModelFactory
import androidx.navigation.fragment.findNavController
import app.recordings.RecordingAdapter
import app.ui.main.MainFragmentDirections
import com.welbera.recording.db.Recording
import dialogs.ContextMenuDialog
import models.MenuEntry
import recording.RecordingViewModel

class RecordingFragment(
    factory: ViewModelFactory,
    private val adapter: RecordingAdapter
) : Fragment() {

    /**
     * Created through the injected factory.
     */
    private val viewModel by viewModels<RecordingViewModel> { factory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(inflater.context).apply { adapter = this@RecordingFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new recordings list replaces the grid's contents while the view lives.
        viewModel.getRecordings().observe(viewLifecycleOwner) { adapter.submitList(it) }
        adapter.itemClickListener = ::showRecordingMenu
    }

    /** OK on a recording: play a finished one, stop a running one, delete it (stopping it first). */
    private fun showRecordingMenu(recording: Recording) {
        val menuDialog = ContextMenuDialog()
        menuDialog.title = recording.title
        // The ids here must match the entries added below: 1 is play, 2 is stop, 3 is delete. The
        // dialog closes after any choice.
        menuDialog.menuClickListener = {
            when (it.id) {
                1 -> findNavController().navigate(MainFragmentDirections.localPlayer(recording.path))
                2 -> viewModel.stopRecording(recording, false)
                // Delete on a running recording goes through stopRecording with true instead of
                // deleteRecording.
                3 -> if (recording.status == Recording.STATUS_RUNNING) viewModel.stopRecording(recording, true)
                     else viewModel.deleteRecording(recording)
            }
            menuDialog.dismiss()
        }
        // A completed recording gets Play and Delete, a running one Stop Recording and Delete, and
        // any other status only Delete.
        menuDialog.setMenus(buildList {
            if (recording.status == Recording.STATUS_COMPLETED) add(MenuEntry(1, "Play"))
            if (recording.status == Recording.STATUS_RUNNING) add(MenuEntry(2, "Stop Recording"))
            add(MenuEntry(3, "Delete"))
        })
        // Shown on childFragmentManager, so the dialog belongs to this fragment.
        menuDialog.show(childFragmentManager, null)
    }
}
