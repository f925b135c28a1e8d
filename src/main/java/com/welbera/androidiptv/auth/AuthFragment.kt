/*
 * Shows an entry screen that waits for a user config, draws its logo, and then routes by auth
 * state. Success navigates to the main fragment and idle navigates to login. Expired, blocked,
 * unauthorized and error states open dialogs that cannot be cancelled and offer retry, exit or
 * login. The fragment injects itself in onAttach, creates its binding in onCreateView and starts
 * observing the config in onViewCreated. Auth observation starts from the config callback, and
 * authStateOwner keeps it to one observer for each view lifetime.
 */
package com.welbera.androidiptv.auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import authentication.AuthDirections
import authentication.AuthViewModel
import app.base.FactoryFragment
import coil.load
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.UserConfig
import app.core.autoCleared
import app.core.getFragmentComponent
import app.ui.binding.AuthFragmentBinding as FragmentAuthBinding
import dialogs.AlertDialogFragment
import app.session.UserState

class AuthFragment : FactoryFragment() {

    /**
     * Assigned in onCreateView and read by loadLogo, which runs only from an observer tied to the
     * view's lifecycle.
     */
    private var binding by autoCleared<FragmentAuthBinding>()
    private val viewModel by viewModels<AuthViewModel> { factory }

    /** The view lifetime that already observes the auth state. */
    private var authStateOwner: LifecycleOwner? = null

    /**
     * The owner is recorded before observing, so later config emissions for the same view find a
     * match and add no second observer. A new view after back navigation has a new owner and gets
     * a fresh observer.
     */
    private fun observeAuthState() {
        authStateOwner = viewLifecycleOwner
        viewModel.authState().observe(viewLifecycleOwner, ::handleAuthState)
    }

    private fun handleAuthState(state: UserState) {
        when (state) {
            is UserState.Success -> {
                // Success and idle both leave this screen through navigation actions declared on
                // this fragment's destination.
                findNavController().navigate(R.id.action_authFragment_to_mainFragment)
            }

            is UserState.Idle -> {
                findNavController().navigate(R.id.action_authFragment_to_loginFragment)
            }

            is UserState.Loading -> {
                showInvalidLoginDialog()
            }

            is UserState.Expired -> {
                showAccountExpiredDialog()
            }
            is UserState.Blocked -> {
                showAccountBlockedDialog()
            }
            UserState.Unauthorized, UserState.Error -> {
                showServerErrorDialog()
            }
        }
    }

    private fun showInvalidLoginDialog() {
        AlertDialogFragment.Builder(childFragmentManager)
                .setTitle("Invalid Login")
                .setMessage("You entered incorrect login details. Please try with correct details")
                .setCancelable(false)
                .setPositiveButton("Retry") { dialog, _ ->
                    dialog?.dismiss()
                    viewModel.authState()
                }
                .setNegativeButton("Exit") { dialog, _ ->
                    dialog?.dismiss()
                    // Exit finishes the whole hosting activity, not just this fragment.
                    requireActivity().finish()
                }
                .setNeutralButton("Login") { dialog, _ ->
                    dialog?.dismiss()
                    // Login goes through the generated directions rather than a raw action id, in
                    // the same way as the other dialogs.
                    val directions = AuthDirections.toLogin()
                    findNavController().navigate(directions)
                }
                .show()
    }

    private fun showAccountExpiredDialog() {
        AlertDialogFragment.Builder(childFragmentManager)
                .setTitle("Account Expired")
                .setMessage("Your account is expired. Please renew your subscription or try again")
                .setCancelable(false)
                .setPositiveButton("Retry") { dialog, _ ->
                    dialog?.dismiss()
                    viewModel.authState()
                }
                .setNegativeButton("Exit") { dialog, _ ->
                    dialog?.dismiss()
                    requireActivity().finish()
                }
                .setNeutralButton("Login") { dialog, _ ->
                    dialog?.dismiss()
                    val directions = AuthDirections.toLogin()
                    findNavController().navigate(directions)
                }
                .show()
    }

    /**
     * Unlike the other dialogs, this one offers no retry, only exit or login.
     */
    private fun showAccountBlockedDialog() {
        AlertDialogFragment.Builder(childFragmentManager)
                .setTitle("Account Blocked")
                .setMessage("Your account is blocked. Please contact your provider")
                .setCancelable(false)
                .setNegativeButton("Exit") { dialog, _ ->
                    dialog?.dismiss()
                    requireActivity().finish()
                }
                .setNeutralButton("Login") { dialog, _ ->
                    dialog?.dismiss()
                    findNavController().navigate(AuthDirections.toLogin())
                }
                .show()
    }

    private fun showServerErrorDialog() {
        AlertDialogFragment.Builder(childFragmentManager)
                .setTitle("Server Error")
                .setMessage("We couldn't reach server at the moment. Please try again later")
                .setCancelable(false)
                .setPositiveButton("Retry") { dialog, _ ->
                    dialog?.dismiss()
                    viewModel.authState()
                }
                .setNegativeButton("Exit") { dialog, _ ->
                    dialog?.dismiss()
                    requireActivity().finish()
                }
                .setNeutralButton("Login") { dialog, _ ->
                    dialog?.dismiss()
                    val directions = AuthDirections.toLogin()
                    findNavController().navigate(directions)
                }
                .show()
    }

    private fun loadLogo(config: UserConfig) {
        binding.logo.load(config.logo) {
            // Coil decodes the logo at this requested size in pixels, not at the image's full
            // size.
            size(300, 200)
        }
    }

    /**
     * A null config is ignored, and auth state is observed only after a non-null config arrives,
     * once for each view lifetime.
     */
    private fun onUserConfigLoaded(userConfig: UserConfig?) {
        if (userConfig != null){
            loadLogo(userConfig)
            // The check is against the current view owner, so a config that re-emits after a
            // config change or back navigation still attaches exactly one auth observer for the
            // new view.
            if (authStateOwner != viewLifecycleOwner) observeAuthState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle owner so the observer stops when the view is
        // destroyed and is added again for the next view.
        viewModel.userConfig().observe(viewLifecycleOwner, ::onUserConfigLoaded)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthBinding.inflate(inflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection in onAttach runs before onCreate, so factory is set before the lazy viewModels
        // delegate first reads it in onViewCreated.
        getFragmentComponent().authComponentBuilder().build().inject(this)
    }

}
