/*
 * Holds server connection settings read from JSON and turns them into a base URL for requests.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Server(
        /**
         * URL of the Server without protocol and port.
         */
        @SerializedName("url")
        var url: String = "",
        @SerializedName("port")
        var port: Long = 0,
        @SerializedName("https_port")
        var httpsPort:Long = 0,
        @SerializedName("server_protocol")
        var serverProtocol: String = "http",
        @SerializedName("rtmp_port")
        var rtmpPort: Long = 0,
        @SerializedName("timezone")
        var timezone: String = "",
) {

    fun buildBaseUrl(): String {
        // Only the exact string "https" selects httpsPort; any other protocol, including the
        // default "http", uses port.
        val port = when (serverProtocol) {
            "https" -> httpsPort.toString()
            else -> port.toString()
        }
        return "$serverProtocol://$url:$port/"
    }
}
