/*
 * Shows a maintenance screen with a countdown while the settings report maintenance, and leaves it
 * when maintenance ends or is switched off. onViewCreated observes the maintenance value, and each
 * non-null value starts a fresh countdown coroutine whose Job is kept in countdown. A null value
 * hides the layout and navigates to the splash screen. The countdown ticks only while the view is
 * resumed, then navigates on to the main fragment.
 */
package com.welbera.androidiptv.maintenance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.welbera.androidiptv.R
import com.welbera.androidiptv.databinding.FragmentMaintenanceBinding
import com.welbera.dataprovider.models.Maintenance
import extensions.formatDuration
import extensions.toTimestamp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.BaseFragment
import ui.MaintenanceViewModel
import utils.viewBinding

class MaintenanceFragment : BaseFragment() {
    private val binding by viewBinding(FragmentMaintenanceBinding::bind)
    private val viewModel: MaintenanceViewModel by viewModels()
    private var countdown: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the fragment manager adds the root to the container
        // itself.
        val root = FragmentMaintenanceBinding.bind(
            inflater.inflate(R.layout.fragment_maintenance, container, false)
        ).root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        // Pairs each value with a non-null check, so a null maintenance always takes the else
        // branch.
        viewModel.repository.settings.maintenance
            .map { it to (it != null) }
            .observe(viewLifecycleOwner) { (maintenance, enabled) ->
                with(binding) {
                    if (enabled && maintenance != null) {
                        mainLayout.isVisible = true
                        // Every non-null emission replaces the running countdown. The view
                        // lifecycle scope cancels it when the view is destroyed.
                        countdown?.cancel()
                        countdown = viewLifecycleOwner.lifecycleScope.launch {
                            startCountdown(this@MaintenanceFragment, this@with, maintenance)
                        }
                    } else {
                        mainLayout.isVisible = false
                        // Runs on every null emission, including the first one if maintenance is
                        // already off when the view is created.
                        findNavController().navigate(R.id.splashFragment)
                    }
                }
            }
    }

    private suspend fun startCountdown(
        fragment: MaintenanceFragment,
        binding: FragmentMaintenanceBinding,
        maintenance: Maintenance
    ) {
        // Each time the view resumes again the block restarts from the top, so the remaining time
        // is recomputed from the clock rather than carried over.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Seconds left until the maintenance ends, shown once per second down to zero
            var diff = (maintenance.expiration.toTimestamp("yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis()) / 1000
            // With diff at 3 this shows 3, 2, 1 and 0 across four one-second waits, then exits. A
            // past expiration gives a negative diff and goes straight to navigation, while less
            // than one second left truncates to 0.
            while (diff > -1) {
                binding.endsIn.text = "Ends in ${diff.formatDuration()}"
                delay(1000)
                diff--
            }
            // Reached only once the count passes zero, not when the block is cancelled on pause.
            fragment.findNavController().navigate(R.id.action_mainFragment, Bundle())
        }
    }
}
