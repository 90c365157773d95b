/*
 * Takes an Apple device status code, stores it on the activity and picks the next step: codes 0
 * and 1 open the waybill status update screen with type 4 and a JSON copy of the loaded waybill,
 * codes 2 and 4 show the wait-or-fail popup, and code 3 shows the change-device tips popup.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.copySelf
import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/**
 * 0-普通用户
 * 2-未通知签约，但申请，或者签约，还没返回结果，通知等待
 * 1-签约成功，可申请苹果设备
 * 3-已经申请过苹果设备
 * 4-申请苹果设备失败，或者被基地拒绝
 */
class AppleStatusCallback(private val activity: WaybillDetailsActivity) : (Int?) -> Unit {
    override fun invoke(status: Int?) {

        // A null status is stored as 0 but matches no branch below, so nothing opens.
        activity.appleStatus = status ?: 0

        when (status) {
            0, 1 -> {
                //可申请苹果设备
                //申请
                openWaybillUpdateStatusActivity(
                    if (activity.waybillDetailModel == null) {
                        null
                    } else {
                        JsonHolder.json.encodeToString((activity.waybillDetailModel!!.copySelf(4)))
                    }, 4, activity.isOtherApp
                )
            }

            2 -> {
                //弹框提示
                activity.showChangeDeviceWaitOrFailPop(false)
            }

            3 -> {
                //提示换设备
                activity.showChangeDeviceTipsPop()
            }

            4 -> {
                //弹框提示，已经申请，但是失败
                activity.showChangeDeviceWaitOrFailPop(true)
            }
        }

    }
}
