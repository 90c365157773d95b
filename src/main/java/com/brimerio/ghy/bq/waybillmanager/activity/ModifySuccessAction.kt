/*
 * A success callback that shows a confirmation toast and then has the activity reload its waybill
 * details.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

/**
 * 订单修改信息成功后的动作。
 *
 * @param activity 要被动作的 Activity。
 */
internal class ModifySuccessAction(
    private val activity: WaybillDetailsActivity,
) : () -> Unit {

    override fun invoke() {
        toast("修改成功")
        activity.getDetails()
    }

}
