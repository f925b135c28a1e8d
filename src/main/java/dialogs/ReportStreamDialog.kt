/*
 * Asks the user for a free-text message under a given title and passes it to a callback on submit.
 * ReportStreamDialogBuilder sets the title and the listener through chained calls that return the
 * builder, and its show() shows the one dialog it holds. Title and listener are plain fields, so
 * they exist only on the instance the builder made.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.ReportStreamDialogBinding
import app.core.autoCleared

/**
 * Made through ReportStreamDialogBuilder; the public empty constructor lets the fragment manager
 * create it again.
 */
class ReportStreamDialog : AppBaseFragment() {

    private var binding: ReportStreamDialogBinding by autoCleared()

    var listener: ((String) -> Unit)? = null
    var text: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleView.text = text
            submitButton.setOnClickListener {
                // The input is read at click time, and an empty input is passed on as an empty
                // string.
                val msg = messageInput.text.toString()
                listener?.invoke(msg)
                // The dialog closes after the callback runs, and also when no listener is set.
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportStreamDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    class ReportStreamDialogBuilder(private val fragmentManager: FragmentManager) {
        private val dialog = ReportStreamDialog()

        fun withText(value: String): ReportStreamDialogBuilder {
            dialog.text = value
            return this
        }

        fun withListener(listener: (String) -> Unit): ReportStreamDialogBuilder {
            dialog.listener = listener
            return this
        }

        fun show() {
            dialog.show(fragmentManager, null)
        }
    }
}
