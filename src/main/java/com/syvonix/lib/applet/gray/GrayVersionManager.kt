/*
 * Builds the gray-release matching parameters for an applet. Device model, OS release, SDK version
 * and network type go into a shared insertion-ordered map, and configs from a host handler follow
 * them in the result. collectDeviceInfo fills the fixed entries; getGrayAppletVersionConfigs
 * refreshes the network type on each call. Without an earlier collectDeviceInfo, the result holds
 * only netType and the handler configs.
 */
package com.syvonix.lib.applet.gray

import android.os.Build
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.utils.ApiCompat

object GrayVersionManager {

    private val infoMap = linkedMapOf<String, Any>()

    private fun addNetType() {
        // 需要动态查询网络env参数
        val netType = NetworkUtils2.getNetType(FinAppClient.application!!)
        // A null or unknown network type leaves any earlier netType entry in place.
        if (netType != null && netType != "unknown") {
            infoMap["netType"] = netType
        }
    }

    fun collectDeviceInfo() {
        infoMap["phoneModels"] = Build.MODEL // 手机型号
        infoMap["aSysVer"] = Build.VERSION.RELEASE // 系统版本号
        infoMap["aRunTimeVer"] = "2.50.1" // SDK版本

        addNetType()
    }

    fun getGrayAppletVersionConfigs(appId: String): List<GrayAppletVersionConfig> {
        addNetType() // 每次查询都重新获取网络类型

        val grayAppletVersionConfigs = infoMap.map { GrayAppletVersionConfig(it.key, it.value) }
            .toMutableList()

        val handler = FinAppClient.grayVersionHandler
        val isImplemented = ApiCompat.isMethodImplemented(handler, "getGrayAppletVersionConfigs")
        // grayVersionHandler is used only when it is set and ApiCompat reports the method as
        // implemented; otherwise appletHandler supplies the configs.
        val configs = if (handler != null && isImplemented) {
            handler.getGrayAppletVersionConfigs(appId).orEmpty()
        } else {
            FinAppClient.appletHandler.getGrayAppletVersionConfigs(appId).orEmpty()
        }
        grayAppletVersionConfigs.addAll(configs)

        FLog.d("GrayVersionManager", "grayAppletVersionConfigs : $grayAppletVersionConfigs")
        return grayAppletVersionConfigs
    }

}
