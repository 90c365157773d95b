package com.syvonix.lib.applet.api.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.net.InetAddress

class LocalIpApi(context: Context) : BaseApi(context) {
    override fun apis(): Array<String> {
        return arrayOf("getLocalIPAddress")
    }

    private fun prefixToNetmask(prefixLength: Int): String {
        // For prefix 24, -1 shl 8 leaves the top 24 bits set; bytes are read lowest first and
        // printed in reverse, giving 255.255.255.0. Kotlin masks the shift count to 5 bits, so
        // prefix 0 shifts by 0 and yields 255.255.255.255.
        var mask = -1 shl (32 - prefixLength)

        val arr = IntArray(4)
        for (i in 0..3) {
            arr[i] = mask and 0xff
            mask = mask shr 8
        }
        return "${arr[3]}.${arr[2]}.${arr[1]}.${arr[0]}"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "getLocalIPAddress" -> reportLocalIp(event, callback)
            else -> {}
        }
    }

    private fun reportLocalIp(event: String, callback: ICallback) {
        var localIp: String
        var setMaskStr = "255.255.255.255"
        val startTime = System.currentTimeMillis()
        try {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wm.connectionInfo
            val ipInt = wifiInfo.ipAddress
            // The int is printed lowest byte first, so 0x0100A8C0 becomes 192.168.0.1.
            localIp = String.format("%d.%d.%d.%d", ipInt and 0xff, ipInt shr 8 and 0xff, ipInt shr 16 and 0xff, ipInt shr 24 and 0xff)
            //获取子网掩码
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val dhcpInfo = wm.dhcpInfo
                val netMaskInt = dhcpInfo.netmask
                setMaskStr = String.format("%d.%d.%d.%d", netMaskInt and 0xff, netMaskInt shr 8 and 0xff, netMaskInt shr 16 and 0xff, netMaskInt shr 24 and 0xff)
            } else {
                val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val linkProperties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)

                val linkAddressList = linkProperties?.linkAddresses
                linkAddressList?.forEach {
                    val inetAddress: InetAddress = it.address
                    if (inetAddress.hostAddress == localIp) {
                        setMaskStr = prefixToNetmask(it.prefixLength)

                    }
                }
            }
        } catch (ex: Exception) {
            FLog.e(TAG, "get local ip address failure", ex)
            localIp = "0.0.0.0"
        }
        val endTime = System.currentTimeMillis()
        callback.onSuccess(apiOk(event).apply {
            put("localip", localIp)
            put("netmask", setMaskStr)
        })
    }

    companion object {
        private const val TAG = "NetworkModule"
    }
}
