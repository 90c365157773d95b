/*
 * Turns an incoming deep-link Uri into an Intent for one of the app's activities.
 * getRouterParameter matches the Uri's host and path against a fixed route table. It then copies
 * the query parameters, split by paramsToMap, into the intent's extras. A route whose class name
 * is empty for the current role returns null, and so does an unmatched Uri, so callers must handle
 * a null intent.
 */
package com.brimerio.ghy.bq.utils

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.home.entity.RouterDataEntity

class RouterUtils {


    companion object{

        var url: String? = null

        /**
         * The five order-page class names are read from SessionManager.userIdentifier on each
         * call. An empty string marks a page the current role cannot open, for example a DRIVER
         * has no order hall or my-orders page, and any other role gets empty names for all five.
         */
        @JvmStatic
        fun getRouterParameter(uri: Uri,isOtherApp:Boolean): Intent? {
            //抢单大厅页面
            val GrabOrdersActivity =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "com.brimerio.ghy.bq.graborders.activity.GrabOrdersActivity" else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) "com.brimerio.ghy.bq.graborders.activity.CaptainGrabOrdersActivity" else if (SessionManager.userIdentifier == UserIdentifier.AGENT) "com.brimerio.ghy.bq.graborders.activity.AgentGrabOrdersActivity" else ""
            //订单大厅页面
            val OrdersActivity =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "" else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) "com.brimerio.ghy.bq.ordersmanager.activity.CaptainOrdersActivity" else if (SessionManager.userIdentifier == UserIdentifier.AGENT) "com.brimerio.ghy.bq.ordersmanager.activity.AgentOrdersActivity" else ""
            //我的订单页面
            val MineOrdersActivity =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "" else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) "com.brimerio.ghy.bq.ordersmanager.activity.CaptainMineOrdersActivity" else if (SessionManager.userIdentifier == UserIdentifier.AGENT) "com.brimerio.ghy.bq.ordersmanager.activity.AgentMineOrdersActivity" else ""
            //竞价管理页面
            val BiddingOrdersActivity =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "com.brimerio.ghy.bq.ordersmanager.activity.DriverBiddingOrdersActivity" else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) "" else if (SessionManager.userIdentifier == UserIdentifier.AGENT) "" else ""
            //打开订单详情页
            val OrderDetailsActivity =
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) "com.brimerio.ghy.bq.graborders.activity.OrderDetailsActivity" else if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) "com.brimerio.ghy.bq.graborders.activity.OrderDetailsActivity" else if (SessionManager.userIdentifier == UserIdentifier.AGENT) "" else ""
            // Routes are keyed by host plus path. Several hosts share /detailEx and open the same
            // waybill detail screen, and the five order pages all use the path WaybillManager with
            // role-dependent classes.
            val data = listOf(
                //运单管理页面
                RouterDataEntity("运单管理页面",  "WaybillManager", "WaybillManager", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillManagerActivity" ),
               //运单详情页
               RouterDataEntity("运单详情页面",  "kuayueWaybill", "/detailEx", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity"  ),
               RouterDataEntity("运单详情页面", "shuhaiWaybill", "/detailEx", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity" ),
                RouterDataEntity("运单详情页面",  "waybill", "/detailEx", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity" ),
               RouterDataEntity("运单详情页面（通用三方链接）",  "bqRouteWaybill", "/detailEx", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity"  ),
                RouterDataEntity("运单详情页面", "waybill", "/pushDetailEx", "com.brimerio.ghy.bq", "com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity" ),

                //抢单大厅页面
                RouterDataEntity("抢单大厅页面", "GrabOrders", "WaybillManager", "com.brimerio.ghy.bq", GrabOrdersActivity ),
                //订单大厅页面
                RouterDataEntity("订单大厅页面", "Orders", "WaybillManager", "com.brimerio.ghy.bq", OrdersActivity ),
                //我的订单页面
                RouterDataEntity("我的订单页面", "MineOrders", "WaybillManager", "com.brimerio.ghy.bq", MineOrdersActivity ),
                //竞价管理页面
                RouterDataEntity("竞价管理页面", "BiddingOrders", "WaybillManager", "com.brimerio.ghy.bq", BiddingOrdersActivity ),
                //打开订单详情页面
                RouterDataEntity("订单详情页面", "OrderDetails", "WaybillManager", "com.brimerio.ghy.bq", OrderDetailsActivity )
            )
            val host = uri.host
            val page = uri.path
            Log.e("data", "$host   $page")
            val paramsToMap = paramsToMap(uri.query.toString())
            // 取最后一个匹配 host 与 path 的页面
            var routerDataEntity: RouterDataEntity? = null
            data.forEach {
                if (host == it.host && page == it.page) {
                    // No host and path pair appears twice in the table, so at most one entry can
                    // match.
                    routerDataEntity = it
                }
            }
            val entity = routerDataEntity
            // Only an empty class name is rejected here, which is how pages the current role lacks
            // end up returning null.
            if (entity != null && entity.className?.isEmpty() != true) {
                val intent = Intent()
                // NEW_TASK lets the intent be started from a non-activity context, and CLEAR_TASK
                // finishes the task's existing activities so the target becomes its root.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.setClassName(entity.packageName!!, entity.className!!)
                // Each query value is added as a String extra under its raw, undecoded key.
                paramsToMap.forEach { (k, v) ->
                    intent.putExtra(k, v)
                }
                // Put after the query extras, so a query parameter named isOtherApp is replaced by
                // this Boolean.
                intent.putExtra("isOtherApp", isOtherApp)
                return intent
            }
            return null
        }


        /**
         * Splits on & and then on = without URL decoding. "id=7&flag" gives {id=7, flag=""}, and
         * "k=a=b" keeps only "a". A repeated key keeps its last value because associate overwrites
         * earlier pairs.
         */
        @JvmStatic
        fun paramsToMap(params: String): Map<String, String> =
            params.split("&").associate { test ->
                test.split("=").let { list -> list[0] to (if (1 < list.size) list[1] else "") }
            }
    }

}
