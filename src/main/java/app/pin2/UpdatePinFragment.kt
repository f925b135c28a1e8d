/*
 * Handles the form for changing the parental PIN. On save it checks the three fields, verifies the
 * old PIN through UpdatePinViewModel, stores the new one and posts true to the SettingsViewModel
 * before dismissing. That view model is scoped to requireParentFragment(), so the parent sees the
 * result, and this fragment must be hosted inside a parent fragment.
 */
package app.pin2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.core.autoCleared
import app.injection.ViewModelFactory
import app.settings.SettingsViewModel
import app.ui.binding.UpdatePinDialogBinding
import dialogs.AppBaseFragment

class UpdatePinFragment(factory: ViewModelFactory) : AppBaseFragment() {
    private var binding by autoCleared<UpdatePinDialogBinding>()
    private val updatePinViewModel: UpdatePinViewModel by viewModels {
        factory
    }
    private val parentViewModel: SettingsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    ) {
        factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UpdatePinDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            saveButton.setOnClickListener {
                val oldPin = oldPasswordInput.text.toString()
                val newPin = newPasswordInput.text.toString()
                val confirmPin = confirmPasswordInput.text.toString()

                // The checks run in order and stop at the first failure, so each press shows at
                // most one error or toast; an old or new PIN made only of whitespace counts as
                // missing.
                if (oldPin.isBlank()) {
                    oldPasswordInput.setError("Please enter old PIN")
                    return@setOnClickListener
                }
                if (newPin.isBlank()) {
                    newPasswordInput.setError("Please enter new PIN")
                    return@setOnClickListener
                }
                if (confirmPin.isEmpty()) {
                    confirmPasswordInput.setError("Please confirm new PIN")
                    return@setOnClickListener
                }

                // The old PIN is verified before the new PIN and its confirmation are compared, so
                // a wrong old PIN is reported even when those two also differ.
                if (!updatePinViewModel.checkOldPin(oldPin)){
                    Toast.makeText(requireContext(), "Invalid Old PIN", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                if (newPin != confirmPin){
                    Toast.makeText(requireContext(), "PIN doesn't match", Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                updatePinViewModel.changePin(oldPin, newPin)
                Toast.makeText(requireContext(), "PIN updated", Toast.LENGTH_LONG).show()
                // postValue hands the result to the main thread asynchronously, so the parent may
                // observe it after dismiss() has run.
                parentViewModel.updateResult.postValue(true)
                dismiss()
            }
        }
    }

}
