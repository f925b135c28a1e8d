/*
 * Dialog that removes the parental PIN after the user retypes it. The PIN check and clearing go
 * through RemovePinViewModel. SettingsViewModel is taken from the parent fragment, so setting its
 * updateResult tells the hosting screen that the PIN was removed. The dialog must be shown as a
 * child of that fragment, because requireParentFragment throws otherwise.
 */
package app.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.core.autoCleared
import app.ui.binding.RemovePinDialogBinding
import app.injection.ViewModelFactory
import app.settings.SettingsViewModel

class RemovePinDialogFragment(
    factory: ViewModelFactory
) : DialogFragment() {

    private val pinViewModel by viewModels<RemovePinViewModel> { factory }
    private val parentViewModel by viewModels<SettingsViewModel>(
        ownerProducer = { requireParentFragment() }
    ) { factory }

    private var binding by autoCleared<RemovePinDialogBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RemovePinDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {

            submitButton.setOnClickListener {
                onConfirmClick(this, it)
            }
            closeButton.setOnClickListener {
                onCancelClick(it)
            }

        }
    }

    private fun onCancelClick(
        view: View
    ) {
        dismiss()
    }

    private fun onConfirmClick(
        binding: RemovePinDialogBinding,
        view: View,
    ) {
        // A wrong PIN empties the field and shows an error while the dialog stays open; when no
        // PIN is stored, an empty entry matches.
        if (pinViewModel.isPinValid(binding.passwordInput.text.toString()).not()) {
            binding.passwordInput.setText("")
            binding.passwordInput.error = "Please enter valid PIN"
        } else {
            pinViewModel.clearPin()
            // Set before dismiss so the parent fragment's shared view model holds the result.
            parentViewModel.updateResult.value = true
            dismiss()
        }
    }

}
