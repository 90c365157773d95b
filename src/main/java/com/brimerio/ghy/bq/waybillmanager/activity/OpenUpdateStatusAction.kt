/*
 * A callback that serializes the activity's current waybill detail to JSON and opens the status
 * update screen with that string, a fixed 3, and the activity's isOtherApp flag.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.router.path.openWaybillUpdateStatusActivity
import app.network2.JsonHolder
import kotlinx.serialization.encodeToString

/**
 * 打开更新运单状态界面的动作。
 *
 * @param activity 要执行的 Activity。
 */
internal class OpenUpdateStatusAction(
    private val activity: WaybillDetailsActivity,
) : () -> Unit {

    override fun invoke() {
        val isOtherApp = activity.isOtherApp
        // The type argument is nullable, so a missing waybillDetailModel is still encoded and
        // passed on.
        openWaybillUpdateStatusActivity(
            JsonHolder.json.encodeToString<WaybillDetail?>(activity.waybillDetailModel),
            3,
            isOtherApp,
        )
    }
}
