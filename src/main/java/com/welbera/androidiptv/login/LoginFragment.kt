/*
 * Runs the sign-in screen. Injection in onAttach comes before any view callback reads the view
 * model. onViewCreated shows the server config (logo, QR code, welcome text) as it arrives,
 * empties both input fields and wires the button. The button checks the inputs and then starts a
 * login whose result state either moves to the main screen or shows a toast.
 */
package com.welbera.androidiptv.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth.LoginViewModel
import app.base.FactoryFragment
import coil.load
import com.bravoqd.qd.R
import app.ui.binding.LoginBinding as FragmentLoginBinding
import com.welbera.dataprovider.models.UserConfig
import app.core.autoCleared
import app.core.createQrCode
import app.core.getFragmentComponent
import app.session.UserState
import app.session.debugLog

class LoginFragment : FactoryFragment() {
    private var binding by autoCleared<FragmentLoginBinding>()
    /**
     * Built lazily on first access through the factory the base fragment provides, so it must not
     * be read before onAttach has run the injection.
     */
    private val viewModel: LoginViewModel by viewModels(factoryProducer = { factory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getFragmentComponent().loginComponentFactory().create().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Each call observes a new LiveData from the view model with the view lifecycle as owner, so
     * every button press adds one more observer for that attempt; states not listed below are
     * ignored.
     */
    private fun login(username: String, password: String) = viewModel.login(username, password)
        .observe(viewLifecycleOwner) { state ->
            when (state) {
                is UserState.Success -> findNavController().navigate(R.id.action_loginFragment_to_mainFragment)

                is UserState.Loading -> {
                    debugLog("Invalid Login Details")
                    Toast.makeText(requireContext(), "Invalid Login Details", Toast.LENGTH_LONG)
                        .show()
                }

                is UserState.Expired -> {
                    Toast.makeText(requireContext(), "Account is Expired", Toast.LENGTH_LONG).show()
                }

                is UserState.Blocked -> {
                    Toast.makeText(requireContext(), "Account is Blocked", Toast.LENGTH_LONG).show()
                }

                UserState.Unauthorized -> {
                    Toast.makeText(requireContext(), "Internal Server Error", Toast.LENGTH_LONG)
                        .show()
                }

                else -> {}
            }
        }

    /**
     * A null config still runs all three steps: both images load from null and the text becomes
     * empty.
     */
    private fun showUserConfig(config: UserConfig?) {
        binding.imgLogo.load(config?.logo) { size(300, 200) }
        // The QR bitmap is built at 512 by 512 only when registerUrl is present; otherwise the
        // safe call passes null to the loader.
        binding.imgQRCode.load(config?.registerUrl?.createQrCode(512, 512))
        binding.txtInformation.text = config?.welcomeMessage ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getConfig().observe(viewLifecycleOwner) {
            showUserConfig(it)
        }

        // Runs on every view creation, so any text restored into the fields is discarded.
        listOf(binding.etUsername, binding.etPassword).forEach {
            it.setText("")
        }

        binding.btnLogin.setOnClickListener {
            val username = binding.etUsername.text.toString()
            val password = binding.etPassword.text.toString()
            // Username is checked first, so with both fields blank only the username error is
            // shown and no request is made.
            if (username.isBlank()) {
                binding.etUsername.error = "Enter username"
            } else if (password.isBlank()) {
                binding.etPassword.error = "Enter Password"
            } else {
                login(username, password)
            }
        }
    }
}
