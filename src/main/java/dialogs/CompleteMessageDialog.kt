/*
 * Shows one message's text in a scrollable view. A CompleteMessageDialogBuilder creates the dialog
 * and hands it the fragment manager. Its withMessage sets the text and returns the dialog itself,
 * whose show() then uses that manager. The text is kept in the fragment arguments and read back in
 * onViewCreated, while the fragment manager is a plain field that only the builder sets.
 */
package dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.welbera.dataprovider.models.Message
import app.ui.binding.CompleteMessageDialogBinding as DialogCompleteMessageBinding
import app.core.autoCleared
import app.core.setTextSafe

class CompleteMessageDialog: AppBaseFragment() {
    /** Kept in the arguments, so a recreated dialog shows the same text. */
    private var message: String?
        get() = arguments?.getString("message")
        set(value) { arguments = Bundle().apply { putString("message", value) } }
    /**
     * Only the builder sets this, and show() throws IllegalStateException while it is null.
     */
    private var fragmentManager: FragmentManager? = null
    private var binding: DialogCompleteMessageBinding by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageView.setTextSafe(message)
        // Lets the text view scroll long text within its own bounds.
        binding.messageView.movementMethod = ScrollingMovementMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogCompleteMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun show() {
        val fragmentManager = fragmentManager
            ?: throw IllegalStateException("No FragmentManager Provided")

        show(fragmentManager, null)
    }

    class CompleteMessageDialogBuilder(manager: FragmentManager) {
        private var dialog: CompleteMessageDialog = CompleteMessageDialog()

        init {
            dialog.fragmentManager = manager
        }

        /**
         * Returns the dialog, not the builder, so this ends the chain. Calling it again on the
         * same builder changes the same dialog. Setting message replaces the whole arguments
         * bundle.
         */
        fun withMessage(message: Message): CompleteMessageDialog {
            dialog.message = message.message
            return dialog
        }
    }
}
