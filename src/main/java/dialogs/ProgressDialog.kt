/*
 * Shows a progress message that can change while the dialog is open. The latest text is kept in a
 * field and is applied when the view is created and, when possible, at once.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProgressDialogBinding
import app.core.autoCleared

class ProgressDialog: AppBaseFragment() {
    private var binding: ProgressDialogBinding by autoCleared()
    private var message: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.message.text = message
    }

    fun setMessage(msg: String) {
        message = msg
        // Any failure from reaching the binding is dropped. The stored message is still shown by
        // onViewCreated once the view exists.
        runCatching {
            binding.message.text = msg
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }
}
