/*
 * Runs a ping, then a download test, then an upload test, and shows each result on a gauge and
 * three text lines. The view starts the ping. Each handler then starts the next test through the
 * shared ViewModel: a ping value starts the download, and a completed or failed download starts
 * the upload. A completed upload starts nothing further, so it ends the run. Speeds arrive in bits
 * per second and are shown as Mb/s.
 */
package app.speedtest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.core.autoCleared
import app.core.roundFloat
import app.injection.ViewModelFactory
import app.speedtest.SpeedTestViewModel.SpeedTestStatus.COMPLETED
import app.speedtest.SpeedTestViewModel.TestResult
import app.ui.binding.SpeedtestDialogBinding
import dialogs.AppBaseFragment
import fr.bmartel.speedtest.model.SpeedTestError

class SpeedTestFragment(factory: ViewModelFactory) : AppBaseFragment() {

    private val viewModel: SpeedTestViewModel by viewModels { factory }
    private var binding: SpeedtestDialogBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SpeedtestDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe ViewModel LiveData
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error -> handleError(error) }
        // Observers are bound to viewLifecycleOwner, so LiveData delivers to these handlers, which
        // all touch binding, only while the view is started.
        viewModel.downloadLiveData.observe(viewLifecycleOwner) { result -> updateDownloadSpeed(result) }
        viewModel.uploadLiveData.observe(viewLifecycleOwner) { result -> updateUploadSpeed(result) }
        viewModel.pingLiveData.observe(viewLifecycleOwner) { ping -> updatePingTime(ping) }

        // Start Ping test as default
        viewModel.startPing()
    }

    private fun updateDownloadSpeed(result: TestResult) {
        // Dividing bits per second by 1048576 (1024 × 1024) gives the Mb/s figure; 20971520 bits/s
        // becomes 20.0 before roundFloat(2).
        val downloadSpeed = (result.speedInBits / 1048576).roundFloat(2)

        when (result.status) {
            // Only COMPLETED writes a figure and starts the upload; every other status shows In
            // Progress while the gauge follows the live value.
            COMPLETED -> {
                binding.txtDownloadSpeed.text = "Download Speed\n$downloadSpeed Mb/s"
                with(binding.speedView) {
                    setWithTremble(false)
                    setSpeedAt(0f)
                    stop()
                }
                viewModel.startUploadTest()
            }
            else -> {
                binding.txtDownloadSpeed.text = "Download Speed\nIn Progress"
            }
        }
        binding.speedView.setSpeedAt(downloadSpeed)
    }

    private fun updateUploadSpeed(result: TestResult) {
        val uploadSpeed = (result.speedInBits / 1048576).roundFloat(2)

        // A completed upload starts no further test, so this branch ends the run.
        when (result.status) {
            COMPLETED -> {
                binding.txtUploadSpeed.text = "Upload Speed\n$uploadSpeed Mb/s"
                with(binding.speedView) {
                    setWithTremble(false)
                    setSpeedAt(0f)
                    stop()
                }
            }
            else -> {
                binding.txtUploadSpeed.text = "Upload Speed\nIn Progress"
            }
        }
        binding.speedView.setSpeedAt(uploadSpeed)
    }

    private fun updatePingTime(ping: Double) {
        binding.txtPing.text = "Ping Time\n${ping.toFloat().roundFloat(1)} ms"
        // A ping value is the only trigger for the download test, so a ping that never posts
        // leaves the download unstarted.
        viewModel.startDownloadTest()
    }

    /**
     * A failed download shows its error, and the upload test follows as after a completed one.
     */
    private fun handleError(error: SpeedTestError?) {
        // The error is printed through string interpolation, so a null error shows as the text
        // null.
        binding.txtDownloadSpeed.text = "Download Speed\n$error"
        viewModel.startUploadTest()
    }
}
