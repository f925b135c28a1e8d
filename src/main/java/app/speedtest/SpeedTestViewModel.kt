/*
 * Runs network speed tests with the fr.bmartel SpeedTestSocket and publishes their results as
 * LiveData for the screen. Each start method launches a coroutine in viewModelScope and runs the
 * socket call on Dispatchers.IO. Listener callbacks post a TestResult with bits per second and a
 * status: IN_PROGRESS for each interim report and COMPLETED for the final one. Only download
 * failures reach errorLiveData. This class does not keep the order of the tests; callers start
 * each one.
 */
package app.speedtest

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.EventLiveData
import app.core.ping
import app.repository.RemoteRepository
import com.welbera.dataprovider.models.TestServer
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.IRepeatListener
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError
import fr.bmartel.speedtest.model.UploadStorageType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestViewModel(
    application: Application,
    private val remoteRepository: RemoteRepository
) : AndroidViewModel(application) {

    private val serverData = MutableLiveData<TestServer>()
    // The results that start the next test are events: a new view is not handed them again.
    private val downloadResult = EventLiveData<TestResult>()
    /**
     * Upload results use plain LiveData, so a recreated view receives the last upload result
     * again; this is harmless because an upload result starts nothing.
     */
    private val uploadResult = MutableLiveData<TestResult>()
    /**
     * The type is nullable to match the error parameter of onError.
     */
    private val errorResult = EventLiveData<SpeedTestError?>()
    private val pingResult = EventLiveData<Double>()

    /**
     * These properties expose read-only LiveData over the private holders, so only this class can
     * post values.
     */
    val downloadLiveData: LiveData<TestResult> get() = downloadResult
    val errorLiveData: LiveData<SpeedTestError?> get() = errorResult
    val uploadLiveData: LiveData<TestResult> get() = uploadResult
    val pingLiveData: LiveData<Double> get() = pingResult

    fun startDownloadTest() {
        viewModelScope.launch {
            // Create and configure SpeedTestSocket
            val tester = SpeedTestSocket()
            tester.addSpeedTestListener(object : ISpeedTestListener {
                override fun onCompletion(report: SpeedTestReport) {
                    val value =
                        report.transferRateBit // Download speed in bits per second
                    // postValue can be called from any thread, unlike setValue. If several posts
                    // arrive before the main thread runs, only the last one is delivered.
                    downloadResult.postValue(TestResult(value.toFloat(), SpeedTestStatus.COMPLETED))
                }

                override fun onProgress(progress: Float, report: SpeedTestReport) {
                    val value =
                        report.transferRateBit // Download speed in bits per second
                    downloadResult.postValue(
                        TestResult(
                            value.toFloat(),
                            SpeedTestStatus.IN_PROGRESS
                        )
                    )
                }

                // Only the error type is forwarded; the message text is dropped. The failed tester
                // is stopped first, so that its progress reports end.
                override fun onError(error: SpeedTestError?, message: String?) {
                    tester.forceStopTask()
                    errorResult.postValue(error)
                }
            })

            // Start download test
            withContext(Dispatchers.IO) {
                // Downloads from the URL, taken from the system property qd.speedtest.download
                // when it is set. The test runs for at most 15000 ms and reports every 150 ms, so
                // onProgress fires about every 150 ms.
                tester.startFixedDownload(
                    System.getProperty("qd.speedtest.download") ?: "https://speedtest.example/10G",
                    15000,
                    150//interval
                )
            }
        }
    }

    fun startPing() {
        viewModelScope.launch {
            // The host is taken from the system property qd.speedtest.host when it is set.
            val ping = (System.getProperty("qd.speedtest.host") ?: "www.google.com").ping()
            // A result of -1.0 posts nothing, so no ping value reaches the screen and the download
            // is never started.
            if (ping != -1.0) pingResult.postValue(ping)
        }
    }

    fun startUploadTest() {
        viewModelScope.launch {
            // Create and configure SpeedTestSocket for upload
            val tester = SpeedTestSocket()
            tester.setUploadStorageType(UploadStorageType.FILE_STORAGE)
            withContext(Dispatchers.IO) {
                // Repeats uploads of 100000 bytes to the URL, taken from the system property
                // qd.speedtest.upload when it is set, for a 15000 ms window. It reports every 150
                // ms: onReport gives interim rates and onCompletion gives the final one.
                tester.startUploadRepeat(
                    System.getProperty("qd.speedtest.upload") ?: "https://speedtest.example/speed/empty.php",
                    15000,
                    150,
                    100000,
                    object : IRepeatListener {
                        override fun onCompletion(report: SpeedTestReport) {
                            val value =
                                report.transferRateBit // Upload speed in bits per second
                            uploadResult.postValue(
                                TestResult(
                                    value.toFloat(),
                                    SpeedTestStatus.COMPLETED
                                )
                            )
                        }

                        override fun onReport(report: SpeedTestReport) {
                            val value =
                                report.transferRateBit // Upload speed in bits per second
                            uploadResult.postValue(
                                TestResult(
                                    value.toFloat(),
                                    SpeedTestStatus.IN_PROGRESS
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The fragment checks only for COMPLETED; it treats any other status as still running.
     */
    enum class SpeedTestStatus {
        START, IN_PROGRESS, COMPLETED, ERROR
    }

    /**
     * speedInBits holds the library's transferRateBit in bits per second, narrowed to Float, so
     * 15000000 bits/s is stored as 1.5E7f.
     */
    data class TestResult(val speedInBits: Float, val status: SpeedTestStatus)
}
