/*
 * A callback that takes an edited dispatch-car count and sends a change request only when the
 * count differs from the previous value, passing ModifySuccessAction to run after the change.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.text.TextUtils
import com.brimerio.ghy.bq.utils.toast

/**
 * 修改调车数量的动作。
 *
 * @param dispatchCarNumStr 之前的调车数量。
 * @param transportEntrustOrderId 订单号。
 */
internal class ModifyDispatchCarNumAction(
    private val dispatchCarNumStr: String,
    private val transportEntrustOrderId: String?,
    private val activity: WaybillDetailsActivity,
) : (String) -> Unit {

    override fun invoke(newDispatchCarNumStr: String) {
        // For example, old "3" and new "3" only show the toast with no request, while new "5"
        // sends a request.
        if (!TextUtils.equals(dispatchCarNumStr, newDispatchCarNumStr)) {
            // With no order id, the edit is dropped silently, with no request and no toast.
            val id = transportEntrustOrderId ?: return
            activity.requestModifyDispatchCarNumber(
                newDispatchCarNumStr,
                id,
                ModifySuccessAction(activity),
            )
        } else {
            toast("修改成功")
        }
    }

}
