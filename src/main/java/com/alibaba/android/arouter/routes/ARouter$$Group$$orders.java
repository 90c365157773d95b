/*
 * Registers nine activity routes of the orders group in the shared route table; seven declare
 * typed extras and two pass null. The two grab-success routes declare nearly the same extras:
 * agentGrabOrdersSuccess adds transportNumber and uses isMineOrder where grabOrdersSuccess uses
 * assignStatus. Destinations come from the graborders, ordersmanager and otherappenter packages,
 * yet all are grouped under orders by their path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.graborders.activity.AgentAssignOrdersActivity;
import com.brimerio.ghy.bq.graborders.activity.AgentGrabOrdersSuccessActivity;
import com.brimerio.ghy.bq.graborders.activity.GrabOrdersSuccessActivity;
import com.brimerio.ghy.bq.graborders.activity.OrderDetailsActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.AgentOrdersActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.BiddingOrderListActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.CaptainOrdersActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.OrderBiddingDetailsActivity;
import com.brimerio.ghy.bq.otherappenter.activity.OtherAppOperateSuccessActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$orders implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // detailsJson has code 8 here and on biddingOrderList and orderBiddingDetails, so one value
    // can be handed on among these three routes without conversion.
    atlas.put("/orders/agentAssignOrders", RouteMeta.build(RouteType.ACTIVITY, AgentAssignOrdersActivity.class, "/orders/agentassignorders", "orders", new HashMap<String, Integer>() {{put("mongoId", 8); put("isMineOrder", 0); put("pageType", 8); put("orderId", 8); put("detailsJson", 8); }}, -1, Integer.MIN_VALUE));
    // Each double-brace HashMap is an anonymous subclass created inside loadInto, so it keeps a
    // reference to this group object, and every call of loadInto builds a fresh map.
    atlas.put("/orders/agentGrabOrdersSuccess", RouteMeta.build(RouteType.ACTIVITY, AgentGrabOrdersSuccessActivity.class, "/orders/agentgraborderssuccess", "orders", new HashMap<String, Integer>() {{put("isMineOrder", 0); put("transportId", 8); put("orderId", 8); put("vehiclePlate", 8); put("qrcode", 0); put("transportNumber", 8); put("remark", 8); put("carryCount", 8); put("source", 3); put("currentPayee", 8); put("qrcodeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/orders/agentOrders", RouteMeta.build(RouteType.ACTIVITY, AgentOrdersActivity.class, "/orders/agentorders", "orders", null, -1, Integer.MIN_VALUE));
    atlas.put("/orders/biddingOrderList", RouteMeta.build(RouteType.ACTIVITY, BiddingOrderListActivity.class, "/orders/biddingorderlist", "orders", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/orders/captainOrders", RouteMeta.build(RouteType.ACTIVITY, CaptainOrdersActivity.class, "/orders/captainorders", "orders", null, -1, Integer.MIN_VALUE));
    // assignStatus and source both use code 3, while qrcode uses code 0, the same as on
    // agentGrabOrdersSuccess.
    atlas.put("/orders/grabOrdersSuccess", RouteMeta.build(RouteType.ACTIVITY, GrabOrdersSuccessActivity.class, "/orders/graborderssuccess", "orders", new HashMap<String, Integer>() {{put("assignStatus", 3); put("transportId", 8); put("orderId", 8); put("vehiclePlate", 8); put("qrcode", 0); put("remark", 8); put("carryCount", 8); put("source", 3); put("currentPayee", 8); put("qrcodeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/orders/orderBiddingDetails", RouteMeta.build(RouteType.ACTIVITY, OrderBiddingDetailsActivity.class, "/orders/orderbiddingdetails", "orders", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, Integer.MIN_VALUE));
    // hiddenButFlg has code 0, like the other flag extras isMineOrder and isArrive in this group.
    atlas.put("/orders/orderDetails", RouteMeta.build(RouteType.ACTIVITY, OrderDetailsActivity.class, "/orders/orderdetails", "orders", new HashMap<String, Integer>() {{put("hiddenButFlg", 0); put("orderId", 8); }}, -1, Integer.MIN_VALUE));
    // transportNumber and transportOrderId use code 8, matching their declarations on the
    // mailingReceipt routes.
    atlas.put("/orders/otherAppOperateSuccess", RouteMeta.build(RouteType.ACTIVITY, OtherAppOperateSuccessActivity.class, "/orders/otherappoperatesuccess", "orders", new HashMap<String, Integer>() {{put("transportNumber", 8); put("transportOrderId", 8); put("isArrive", 0); }}, -1, Integer.MIN_VALUE));
  }
}
