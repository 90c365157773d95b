/*
 * Loads the insurance products offered for the activity's transport order.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.renvenia.commonLibrary.waybill.RequestInsuranceProductListModel
import com.renvenia.commonLibrary.waybill.WaybillRequests

/**
 * 类描述：(保险产品列表加载器类)
 */
class InsuranceProductListLoader(
    private val activity: WaybillUpdateStatusActivity
) {

    /**
     * 执行保险产品列表加载
     * @return 保险产品列表
     */
    suspend fun load(): List<InsuranceProductModel> {
        // With no order id, no request is made and an empty list comes back; a null response also
        // becomes an empty list, so callers never receive null.
        val orderId = activity.transportOrderId ?: return emptyList()
        val insuranceProductListRequest = RequestInsuranceProductListModel(orderId)
        return WaybillRequests.requestDriverInsuranceProductList(insuranceProductListRequest) ?: emptyList()
    }
}
