/*
 * Routes the outcome of a licence save when the false variant of the submit flow finishes, then
 * refreshes the oil card status.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.LicenseSaveResponseModel
import com.evtabex.regionhub.method.UserMethodChannel
import com.brimerio.ghy.bq.utils.log.BqLog

class LicenseSubmitFalseCallback(
    private val licenseSaveResponseModel: LicenseSaveResponseModel?,
    private val activity: DriverRegisteredActivity
) : (LicenseSaveResponseModel?) -> Unit {
    override fun invoke(data: LicenseSaveResponseModel?) {
        // Face verification runs only if the returned data has phoneRealIs 2 and the captured
        // model has faceStatus 2. A null on either side falls through to
        // submitIdCardDriverLicenseEnd(false).
        if(data?.phoneRealIs == 2 && licenseSaveResponseModel?.faceStatus == 2){
            activity.gotoFace(false)
        }else{
            activity.submitIdCardDriverLicenseEnd(false)
        }

        // 刷新用户油卡状态（静默执行）
        try {
            UserMethodChannel.refreshOilCardAccountStatus()
        } catch (e: Exception) {
            // The failure is logged and swallowed, so the branch above has already run and the
            // callback still returns normally.
            BqLog.e("DriverRegisteredActivity: refreshOilCardAccountStatus failed - ${e.message}")
        }
    }
}
