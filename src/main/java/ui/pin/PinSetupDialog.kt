/*
 * Collects a pin typed twice, checks it, and saves it through PinViewModel. The save button runs
 * the checks in onConfirmClick, and only a pin that passes every check is saved. After saving, it
 * sets updateResult on a SettingsViewModel shared with the parent fragment, so the parent learns
 * of the save, and then dismisses itself. The close button dismisses it without saving.
 */
package ui.pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.core.autoCleared
import app.injection.ViewModelFactory
import app.settings.SettingsViewModel
import app.ui.binding.SetPinDialogBinding
import dialogs.AppBaseFragment

class PinSetupDialog(factory: ViewModelFactory) : AppBaseFragment() {
    /**
     * Scoped to this fragment and built by the injected factory.
     */
    private val pinViewModel: PinViewModel by viewModels { factory }

    // Shared with the parent fragment so it learns that a pin was saved
    private val parentViewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { factory }
    )

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the listeners set there can
     * read it.
     */
    private var binding: SetPinDialogBinding by autoCleared()

    private fun onCancelClick(view: View) {
        // Dismisses even after state has been saved, so cancelling never throws.
        this.dismissAllowingStateLoss()
    }

    private fun onConfirmClick(binding: SetPinDialogBinding, view: View) {
        val passwordValue = binding.passwordInput.text.toString()
        val confirmPasswordValue = binding.confirmInput.text.toString()

        // The checks run in order and only the first failing one is reported: with both fields
        // blank, only the password field shows an error. Whitespace-only input counts as blank,
        // and the comparison is exact, so "1234 " does not match "1234".
        when {
            passwordValue.isBlank() -> {
                binding.passwordInput.error = "Please enter password"
            }
            confirmPasswordValue.isBlank() -> {
                binding.confirmInput.error = "Please confirm password"
            }
            passwordValue != confirmPasswordValue -> {
                Toast.makeText(requireContext(), "Password doesn't match", Toast.LENGTH_SHORT).show()
            }
            else -> {
                pinViewModel.savePin(passwordValue)
                // Set only after savePin returns, so the parent sees true only once the pin is
                // stored.
                parentViewModel.updateResult.value = true
                this.dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener(::onCancelClick)
        binding.saveButton.setOnClickListener { onConfirmClick(binding, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SetPinDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
}
