/*
 * Shows a service message's title and scrollable text. NotificationDialogBuilder creates the
 * dialog and gives it the fragment manager. Its withNotification sets the message and returns the
 * dialog, whose show() then uses that manager. Both values are plain fields, not fragment
 * arguments, so only the instance the builder filled holds them.
 */
package dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.NotificationDialogBinding
import app.core.autoCleared
import app.core.setTextSafe
import models.ServiceMessage

class NotificationDialog: AppBaseFragment() {
    /**
     * Stays null until withNotification is called. If it is still null, onViewCreated passes null
     * to both views.
     */
    private var notification: ServiceMessage? = null
    private var fragmentManager: FragmentManager? = null
    private var binding: NotificationDialogBinding by autoCleared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messageView.setTextSafe(notification?.message)
        binding.messageView.movementMethod = ScrollingMovementMethod()
        binding.titleView.text = notification?.title
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NotificationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses the manager given to the builder, so a dialog not made through the builder throws here.
     */
    fun show() {
        val fragmentManager = fragmentManager
            ?: throw IllegalStateException("No FragmentManager Provided")

        show(fragmentManager, null)
    }

    class NotificationDialogBuilder(manager: FragmentManager) {
        private var dialog: NotificationDialog = NotificationDialog()

        init {
            dialog.fragmentManager = manager
        }

        fun withNotification(notification: ServiceMessage): NotificationDialog {
            dialog.notification = notification
            return dialog
        }
    }
}
