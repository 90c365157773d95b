/*
 * Base for network configuration hooks: subclasses supply a socket factory and a proxy selector,
 * may resolve DNS, and pick which network APIs use them.
 */
package com.syvonix.lib.applet.sdk.api

import java.net.InetAddress
import java.net.ProxySelector
import javax.net.SocketFactory

abstract class IAppletNetWorkConfigHandler {

    /**
     * 指定让该网络管理代理处理的网络API
     */
    open fun delegateAPIs(): List<NetWorkAPI> {
        // By default all four APIs are delegated.
        return listOf(NetWorkAPI.Request,
                NetWorkAPI.UploadFile,
                NetWorkAPI.DownloadFile,
                NetWorkAPI.ImageLoad
        )
    }

    internal fun isAPIDelegated(api: NetWorkAPI): Boolean {
        // Rebuilds the delegateAPIs list on every check.
        return delegateAPIs().contains(api)
    }

    /**
     * Null, the default, supplies no custom addresses.
     */
    open fun getInetAddressFromDNS(hostname: String): MutableList<InetAddress?>? {
        return null
    }

    abstract fun getSocketFactory(): SocketFactory?

    abstract fun getProxySelector(): ProxySelector?

}
