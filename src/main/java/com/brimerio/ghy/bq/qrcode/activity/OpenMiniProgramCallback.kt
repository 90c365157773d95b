/*
 * Acts as a Boolean callback for preparing the mini program. On success it fills an open
 * configuration with the session tokens, the optional track location and the scanned string, then
 * hands it to OilUniAppManager. The scanner activity is finished on both outcomes.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.track.TrackRequestModel
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.log.BqLog
import io.dcloud.feature.sdk.DCUniMPSDK
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration
import app.platform.SessionManager

/**
 * Opens the oil mini program with the session tokens, location and scanned
 * coupon URL once the mini program resources are ready, then closes the scanner.
 */
class OpenMiniProgramCallback(
    private val trackRequestModel: TrackRequestModel?,
    private val result: String,
    private val activity: NewScanQrCodeActivity
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            val configuration = UniMPOpenConfiguration()
            // Missing session data gives empty token strings instead of omitting the keys, so both
            // token keys are always present.
            configuration.extraData.put(
                "authorization",
                SessionManager.accessData?.accessToken ?: ""
            )
            configuration.extraData.put(
                "rAuthorization",
                SessionManager.accessData?.refreshToken ?: ""
            )
            // The location keys are added only when a track model was supplied, and a null address
            // becomes an empty string.
            trackRequestModel?.let {
                configuration.extraData.put("longitude", it.gpsY)
                configuration.extraData.put("latitude", it.gpsX)
                configuration.extraData.put("address", it.address ?: "")
            }
            configuration.extraData.put("couponUrl", result)
            BqLog.e("jumpOilUniApp params", result)
            // Opening requires an initialised SDK; otherwise only init is called with the
            // activity.
            if (DCUniMPSDK.getInstance().isInitialize) {
                OilUniAppManager.openOilUniAPP(
                    activity,
                    OilUniAppManager.oilAppId,
                    configuration
                )
            } else {
                OilUniAppManager.init(activity)
            }
            // This finish runs after either the open call or the init call.
            activity.finish()
        } else {
            BqLog.e("释放小程序失败...")
            activity.finish()
        }
    }
}
