/*
 * Shows a user's name, expiry date and status in a dialog with an action button and a close
 * button. Builder writes the fragment manager, callback and user straight into the fragment's
 * fields, and show needs that manager to be set. The layout is inflated in onCreateView and then
 * filled from the stored user in onViewCreated.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.core.autoCleared
import app.session.formatDate
import app.ui.binding.DialogAccountInfoBinding
import com.welbera.dataprovider.models.User
import dialogs.AppBaseFragment

class AccountInfoDialog : AppBaseFragment() {

    private var binding by autoCleared<DialogAccountInfoBinding>()
    private var fragmentManager: FragmentManager? = null
    private var onActionCallback: (() -> Unit)? = null

    private var user: User? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.usernameText.text = user?.username
        // A null user fails this test and takes the else branch, where let gives null and leaves
        // the expiry text empty; an expDate of 0 reads Unlimited.
        if(user?.expDate == 0L)
            binding.expiryDateText.text = "Unlimited"
        else
            binding.expiryDateText.text = user?.let { (it.expDate*1000).formatDate("MMM dd,yyyy") }
        binding.accountStatusText.text = user?.status
        binding.button1.setOnClickListener { handleActionClick(it) }
        binding.button2.setOnClickListener { handleCloseClick(it) }

    }

    /**
     * Throws IllegalStateException when no Builder has supplied a fragment manager.
     */
    fun show() {
        if (fragmentManager != null) {
            show(fragmentManager!!, null)
        } else {
            throw IllegalStateException("No FragmentManager Provided")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogAccountInfoBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    private fun handleActionClick(v: View) {
        onActionCallback?.invoke()
    }

    private fun handleCloseClick(v: View) {
        dismiss()
    }

    /**
     * Each Builder owns one dialog instance, so its setters must be chained before show.
     */
    class Builder(fragmentManager: FragmentManager) {

        private val fragment = AccountInfoDialog()

        init {
            fragment.fragmentManager = fragmentManager
        }

        fun onAction(callback: (() -> Unit)?): Builder {
            fragment.onActionCallback = callback
            return this
        }

        fun show() {
            fragment.show()
        }

        fun setUser(user: User?):Builder{
            fragment.user=user
            return this
        }


    }
}
