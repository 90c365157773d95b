/*
 * Opens the customer-service chat through QIYUUtils for the waybill at a list position, with its
 * transportOrderId as the map's only entry.
 */
package com.brimerio.ghy.bq.waybillmanager.fragment

import androidx.fragment.app.FragmentActivity
import com.renvenia.commonLibrary.kefu.CustomServiceTemplateVo
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.kefu.QIYUUtils
import java.util.LinkedHashMap

internal fun kefuChatLambda(
    fragment: WaybillInvalidFragment, position: Int, vo: CustomServiceTemplateVo?
) {
    val map: MutableMap<String, String> = LinkedHashMap()
    // position must be a valid index into listData.
    val transportOrderId = fragment.listData[position].transportOrderId
    // A null id becomes an empty string, because the map holds only non-null values.
    map["transportOrderId"] = if (transportOrderId == null) "" else transportOrderId
    val activity: FragmentActivity = fragment.requireActivity()
    // The cast throws if the host activity is not a BaseActivity.
    QIYUUtils.show(activity as BaseActivity<*>, vo, map)
}
