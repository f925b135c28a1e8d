/*
 * A full-screen alert dialog with a title, a message and up to three buttons, built through the
 * nested Builder. The Builder creates one fragment up front and writes each setting straight into
 * its private fields, which are not saved in arguments. show() adds the fragment through the
 * stored FragmentManager. onCreateView inflates the binding, and onViewCreated then copies the
 * fields into the views. Any button whose text is empty is hidden; every other button passes the
 * hosting dialog and a fixed index to its callback.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.ui.binding.AlertDialogBinding
import app.core.autoCleared


class AlertDialogFragment : AppBaseFragment() {

    /**
     * Every setter returns this Builder, so calls chain. Because each setter overwrites a field on
     * the one held dialog, the last call for a field wins.
     */
    class Builder(manager: FragmentManager) {
        private var dialog = AlertDialogFragment().apply {
            fragmentManager = manager
        }

        fun setCancelable(cancelable: Boolean) = apply {
            dialog.isCancelable = cancelable
        }

        fun setMessage(message: String) = apply {
            dialog.message = message
        }

        /**
         * An empty text hides the button even if a callback is given. A null callback leaves a
         * visible button that does nothing when clicked.
         */
        fun setNeutralButton(text: String, onClick: ((DialogInterface?, Int) -> Unit)?) = apply {
            dialog.neutralText = text
            dialog.onNeutralClick = onClick
        }

        fun setNegativeButton(text: String, onClick: ((DialogInterface?, Int) -> Unit)?) = apply {
            dialog.negativeText = text
            dialog.onNegativeClick = onClick
        }

        fun setPositiveButton(text: String, onClick: ((DialogInterface?, Int) -> Unit)?) = apply {
            dialog.positiveText = text
            dialog.onPositiveClick = onClick
        }

        fun setTitle(title: String) = apply {
            dialog.title = title
        }

        fun show() {
            dialog.show()
        }
    }

    /**
     * An empty string means "not set". For the three button texts, this is exactly what
     * onViewCreated checks to decide whether to hide the button.
     */
    private var title = ""
    private var message = ""
    private var positiveText = ""
    private var onPositiveClick: ((DialogInterface?, Int) -> Unit)? =
        null
    private var neutralText = ""
    private var onNeutralClick: ((DialogInterface?, Int) -> Unit)? = null
    private var negativeText = ""
    private var onNegativeClick: ((DialogInterface?, Int) -> Unit)? =
        null

    /**
     * Only the Builder sets this, so a fragment created any other way fails in show().
     */
    private var fragmentManager: FragmentManager? = null


    /**
     * Assigned in onCreateView and first read in onViewCreated, which runs after it.
     */
    private var binding by autoCleared<AlertDialogBinding>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = title
        binding.message.text = message



        // Clicks never dismiss the dialog here; a callback must do that through the dialog it
        // receives. The index passed is 0 here, 1 for the neutral button and 2 for the negative
        // one.
        if (positiveText.isEmpty()) {
            binding.button1.isGone = true
        } else {
            binding.button1.isVisible = true
            binding.button1.text = positiveText
            binding.button1.setOnClickListener {
                onPositiveClick?.invoke(requireDialog(), 0)
            }
        }

        if (neutralText.isEmpty()) {
            binding.button2.isGone = true
        } else {
            binding.button2.isVisible = true
            binding.button2.text = neutralText
            binding.button2.setOnClickListener {
                onNeutralClick?.invoke(requireDialog(), 1)
            }
        }

        if (negativeText.isEmpty()) {
            binding.button3.isGone = true
        } else {
            binding.button3.isVisible = true
            binding.button3.text = negativeText
            binding.button3.setOnClickListener {
                onNegativeClick?.invoke(requireDialog(), 2)
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun show() {
        // Throws IllegalStateException when no manager was given. The call below goes to the
        // AppBaseFragment override.
        val fragmentManager = fragmentManager ?: error("No FragmentManager Provided")
        show(fragmentManager, null)
    }

}
