/*
 * Negotiates ALPN on SSLSockets provided by Conscrypt. Each method first checks that the socket
 * belongs to Conscrypt, so other sockets are left untouched and report a null protocol. The
 * companion factory lets DelegatingSocketAdapter create an instance lazily, once both the platform
 * check and the socket check pass.
 */
package net.valroza.adapter

import http.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import platform.Platform
import platform.ProtocolConverter

class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }



    override fun isSupported(): Boolean {
        return Platform.instance.isAvailable
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else null
    }

    /**
     * Enables session tickets and offers the protocols as ALPN strings converted by
     * ProtocolConverter. The hostname is not used.
     */
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            val supportedProtocols = ProtocolConverter.toProtocolStrings(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, supportedProtocols)
        }
    }

    companion object {
        /**
         * Unlike matchesSocket on the instance, this check also requires
         * Platform.instance.isAvailable. create ignores the socket it is given.
         */
        val factory: DelegatingSocketAdapter.SocketAdapterFactory =
            object : DelegatingSocketAdapter.SocketAdapterFactory {
                override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                    return Platform.instance.isAvailable && Conscrypt.isConscrypt(sslSocket)
                }

                override fun create(sslSocket: SSLSocket): SocketAdapter {
                    return ConscryptSocketAdapter()
                }
            }
    }
}
