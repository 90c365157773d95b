package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

/** Stand-in for the partner app that shows an electronic waybill's vehicle monitor (not shipped): answers not installed. */
object TyrantAppUtil {
    fun openVehicleMonitor(elecWaybillNo: String) {
        "未安装相关应用程序.".toast()
    }
}
