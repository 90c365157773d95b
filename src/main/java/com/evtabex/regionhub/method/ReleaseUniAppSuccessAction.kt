/*
 * On successful mini-app release, saves the bind model in SessionManager, sets OilUniAppManager's
 * app id from it, and reports visibility.
 */
package com.evtabex.regionhub.method

import app.platform.SessionManager
import com.renvenia.commonLibrary.oil.OilUniAppBindModel
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * 加油微应用释放成功回调类
 */
class ReleaseUniAppSuccessAction(
    private val oilUniAppBindModel: OilUniAppBindModel?,
    private val successCallback: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        BqLog.e("releaseUniApp", "jumpOilUniApp successCallback", "success")
        SessionManager.oilUniAppBindModel = this.oilUniAppBindModel
        // Takes the attachment name before its first dot, e.g. "pkg.zip" gives "pkg"; a null model
        // or name uses the fixed fallback id.
        val oilAppId = SessionManager.oilUniAppBindModel?.relatingAttachmentName?.split(".")?.get(0) ?: "__UNI__A68C4DA"
        OilUniAppManager.oilAppId = oilAppId
        successCallback(!OilUniAppManager.isHideOilUniApp())
    }
}
