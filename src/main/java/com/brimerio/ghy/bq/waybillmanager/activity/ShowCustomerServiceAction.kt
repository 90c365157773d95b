/*
 * A callback that opens the customer service view for a given template, passing the current
 * transport order id as extra data.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.brimerio.ghy.bq.kefu.QIYUUtils

/**
 * 触发显示客服的动作。
 *
 * @param activity 要触发动作的 Activity。
 */
internal class ShowCustomerServiceAction(
    private val activity: WaybillDetailsActivity,
) : (CustomServiceTemplateVo?) -> Unit {

    override fun invoke(template: CustomServiceTemplateVo?) {
        val map = mutableMapOf<String, String>().apply {
            // If no waybill is loaded, the id is sent as an empty string, and the template itself
            // may also be null.
            val transportOrderId = activity.waybillDetailModel?.transportOrderId ?: ""
            put("transportOrderId", transportOrderId)
        }
        QIYUUtils.show(activity, template, map)
    }

}
