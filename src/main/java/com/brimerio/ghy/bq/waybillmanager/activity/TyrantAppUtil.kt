package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

/** The vehicle monitor of an electronic waybill lives in a partner app that this build does not ship. */
object TyrantAppUtil {
    fun openVehicleMonitor(elecWaybillNo: String) {
        "未安装相关应用程序.".toast()
    }
}
