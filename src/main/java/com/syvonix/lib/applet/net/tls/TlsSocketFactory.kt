/*
 * Hands out TLS sockets by forwarding every socket-creation and cipher-suite query to the socket
 * factory of a TLS SSLContext that is built once, at construction. Each createSocket overload
 * passes the delegate's socket through wrapSocket before returning it, so that one method sees
 * every socket this factory produces.
 */
package com.syvonix.lib.applet.net.tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SSLSocketFactory() {

    private val emptyNames = arrayOf("")

    private val delegate: SSLSocketFactory

    init {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make the context use the installed
        // platform defaults for each.
        sslContext.init(null, null, null)
        delegate = sslContext.socketFactory
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return wrapSocket(delegate.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String?> {
        return delegate.getDefaultCipherSuites()
    }

    override fun getSupportedCipherSuites(): Array<String?> {
        return delegate.getSupportedCipherSuites()
    }

    override fun createSocket(host: String, port: Int): Socket {
        return wrapSocket(delegate.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return wrapSocket(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return wrapSocket(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return wrapSocket(delegate.createSocket(address, port, localAddress, localPort))
    }

    // Sockets are currently passed through unchanged.
    private fun wrapSocket(ssl: Socket): Socket {
        return ssl
    }
}
