package net.valroza.adapter

import http.Protocol
import javax.net.ssl.SSLSocket

/**
 * Creates its real adapter from the factory on first use with a matching socket, then reuses that
 * one adapter for every later socket.
 */
class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so concurrent first calls create only one delegate. Once set, the delegate is
     * returned without asking the factory again.
     */
    @Synchronized
    private fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.create(sslSocket)
        }
        return delegate
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return socketAdapterFactory.matchesSocket(sslSocket)
    }

    override fun isSupported(): Boolean {
        // Always true; whether a socket is handled is decided on each call by the factory.
        return true
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
        findDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        /** Returns true if this adapter factory matches the provided socket and can be used to match the socket internals. */
        fun matchesSocket(sslSocket: SSLSocket): Boolean
        /** Returns a new adapter which can be used with the given socket. */
        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
