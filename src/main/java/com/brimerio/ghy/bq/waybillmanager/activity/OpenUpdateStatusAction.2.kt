package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/**
 * 打开运单状态更新页面
 */
class OpenUpdateStatusAction(private val activity: WaybillDetailsActivity) : () -> Unit {
    override fun invoke() {
        // Sends the whole detail model as JSON with 3; AppleStatusCallback uses 4.
        openWaybillUpdateStatusActivity(
            JsonHolder.json.encodeToString(activity.waybillDetailModel),
            3,
            activity.isOtherApp
        )
    }
}
