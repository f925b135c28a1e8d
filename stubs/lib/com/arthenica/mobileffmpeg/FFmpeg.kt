// Stand-in for mobile-ffmpeg's FFmpeg (not served; its native payload cannot run here): with the
// arguments the recorder gives (-i INPUT ... -t SECONDS OUTPUT) it copies what the input address
// serves into the output file for that many seconds, on a thread of its own, then reports the
// execution's return code (0 done, 255 cancelled, 1 failed) to the callback.
package com.arthenica.mobileffmpeg

import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

object FFmpeg {
    class Execution(val executionId: Long, internal val cancelled: java.util.concurrent.atomic.AtomicBoolean)

    private val executions = ConcurrentHashMap<Long, Execution>()

    fun listExecutions(): List<Execution> = executions.values.toList()

    fun executeAsync(executionId: Int, arguments: Array<String>, callback: (Long, Int) -> Unit): Long {
        val id = executionId.toLong()
        val execution = Execution(id, java.util.concurrent.atomic.AtomicBoolean(false))
        executions[id] = execution
        /**
         * Only -i, -t and the last argument are read; real FFmpeg applies every option and
         * transcodes.
         */
        val input = arguments[arguments.indexOf("-i") + 1]
        val seconds = arguments[arguments.indexOf("-t") + 1].toDouble()
        val output = File(arguments.last())
        thread(isDaemon = true, name = "ffmpeg-$id") {
            val end = System.currentTimeMillis() + (seconds * 1000).toLong()
            val rc = try {
                output.parentFile?.mkdirs()
                URL(input).openStream().use { from ->
                    output.outputStream().use { to ->
                        val buffer = ByteArray(8192)
                        while (!execution.cancelled.get() && System.currentTimeMillis() < end) {
                            val n = from.read(buffer)
                            if (n < 0) break
                            to.write(buffer, 0, n)
                        }
                    }
                }
                if (execution.cancelled.get()) 255 else 0
            } catch (e: Exception) {
                1
            }
            executions.remove(id)
            callback(id, rc)
        }
        return id
    }

    fun cancel(executionId: Long) {
        executions[executionId]?.cancelled?.set(true)
    }

    fun cancel() {
        executions.values.forEach { it.cancelled.set(true) }
    }
}
