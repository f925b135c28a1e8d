/*
 * Runs a folder browser dialog in which currentDir holds the folder on screen. Each navigation
 * action changes currentDir and then calls populateList, which submits that folder's
 * subdirectories to the adapter and shows its path. Confirming stores the folder as
 * FilePickerViewModel.savedPath, sets updateResult to true on the parent fragment's
 * SettingsViewModel and dismisses; closing dismisses without saving. onViewCreated starts browsing
 * at the saved path and wires the row and button listeners before the first listing.
 */
package app.filepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.autoCleared
import app.injection.ViewModelFactory
import app.settings.SettingsViewModel
import app.ui.binding.FilePickerFragmentBinding
import dialogs.AppBaseFragment
import java.io.File

class FilePickerFragment(
    private val factory: ViewModelFactory,
    private val adapter: FileListAdapter
) : AppBaseFragment() {
    private var binding: FilePickerFragmentBinding by autoCleared()
    private val viewModel: FilePickerViewModel by viewModels { factory }

    /**
     * Becomes null once navigateUp goes past the root, because the root's parentFile is null.
     */
    private var currentDir: File? = null
    private var onPicked: ((Unit) -> Unit)? = null

    // Shared with the parent fragment so that its list shows the picked folder
    private val parentViewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    private fun navigateUp() {
        currentDir = currentDir?.parentFile
        populateList()
    }

    private fun confirmSelection() {
        // Past the root currentDir is null: the saved path that the list shows is kept.
        viewModel.savedPath = currentDir?.path ?: viewModel.savedPath
        onPicked?.invoke(Unit)
        dismiss()
    }

    private fun goToStorageRoot() {
        currentDir = File(viewModel.storageRoot)
        populateList()
    }

    private fun closePicker() {
        dismissAllowingStateLoss()
    }

    private fun populateList() {
        val target = File(currentDir?.path ?: viewModel.savedPath)
        // listFiles yields null for a missing or unreadable folder, which orEmpty turns into an
        // empty list; the filter drops plain files.
        target.listFiles(::acceptDirectory).orEmpty().also { folders ->
            adapter.submitList(folders.toList())
        }
        // Shows currentDir rather than target, so the header is blank while the fallback to the
        // saved path is listed.
        binding.path.text = currentDir?.path
    }

    private fun acceptDirectory(file: File): Boolean {
        return file.isDirectory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentDir = File(viewModel.savedPath)
        onPicked = { parentViewModel.updateResult.value = true }
        // Only directories are listed, so a tapped row always becomes the next folder to browse.
        adapter.onItemClick = {
            currentDir = it
            populateList()
        }
        binding.filesList.layoutManager = LinearLayoutManager(requireContext())
        binding.filesList.adapter = adapter
        binding.upButton.setOnClickListener { navigateUp() }
        binding.selectButton.setOnClickListener { confirmSelection() }
        binding.homeButton.setOnClickListener { goToStorageRoot() }
        binding.dismissButton.setOnClickListener { closePicker() }
        populateList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilePickerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
