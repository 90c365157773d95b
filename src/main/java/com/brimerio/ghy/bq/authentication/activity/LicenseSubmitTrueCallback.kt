/*
 * Mirrors the false variant of the submit callback but passes true to gotoFace or
 * submitIdCardDriverLicenseEnd, then refreshes the oil card status.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel
import com.evtabex.regionhub.method.UserMethodChannel
import com.brimerio.ghy.bq.utils.log.BqLog

class LicenseSubmitTrueCallback(
    private val licenseSaveResponseModel: LicenseSaveResponseModel?,
    private val activity: DriverRegisteredActivity
) : (LicenseSaveResponseModel?) -> Unit {
    override fun invoke(data: LicenseSaveResponseModel?) {
        // Two different objects are checked: phoneRealIs comes from the callback argument, while
        // faceStatus comes from the model captured at construction.
        if(data?.phoneRealIs == 2 && licenseSaveResponseModel?.faceStatus == 2){
            activity.gotoFace(true)
        }else{
            activity.submitIdCardDriverLicenseEnd(true)
        }

        // 刷新用户油卡状态（静默执行）
        try {
            UserMethodChannel.refreshOilCardAccountStatus()
        } catch (e: Exception) {
            BqLog.e("DriverRegisteredActivity: refreshOilCardAccountStatus failed - ${e.message}")
        }
    }
}
