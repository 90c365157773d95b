/*
 * Registers the five activity routes of the group stored as "qrcodeorders", in lower case,
 * although every key starts with "/qrcodeOrders" and each stored path is its key lower-cased. Each
 * entry ends with priority -1 and Integer.MIN_VALUE as its extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.qrcode.activity.AgentQrcodeOrdersActivity;
import com.brimerio.ghy.bq.qrcode.activity.NewScanQrCodeActivity;
import com.brimerio.ghy.bq.qrcode.activity.QrcodeCaptainOrderDetailsActivity;
import com.brimerio.ghy.bq.qrcode.activity.QrcodeOrderDetailsActivity;
import com.brimerio.ghy.bq.qrcode.activity.QrcodeOrdersActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$qrcodeOrders implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The capital N puts this key ahead of the lowercase ones; null declares no parameters, and
    // this is the only such route here.
    atlas.put("/qrcodeOrders/NewScanQrcode", RouteMeta.build(RouteType.ACTIVITY, NewScanQrCodeActivity.class, "/qrcodeorders/newscanqrcode", "qrcodeorders", null, -1, -2147483648));
    // "userDefinedQrcodeId" is code 8 here as on the qrcodeOrders route.
    atlas.put("/qrcodeOrders/agentQrcodeOrders", RouteMeta.build(RouteType.ACTIVITY, AgentQrcodeOrdersActivity.class, "/qrcodeorders/agentqrcodeorders", "qrcodeorders", new HashMap<String, Integer>() {{put("userDefinedQrcodeId", 8); }}, -1, -2147483648));
    atlas.put("/qrcodeOrders/qrcodeCaptainOrdersDetails", RouteMeta.build(RouteType.ACTIVITY, QrcodeCaptainOrderDetailsActivity.class, "/qrcodeorders/qrcodecaptainordersdetails", "qrcodeorders", new HashMap<String, Integer>() {{put("captainUndertakeQrcodeId", 8); put("hiddenButFlg", 0); put("agentUndertakeQrcodeId", 8); }}, -1, -2147483648));
    atlas.put("/qrcodeOrders/qrcodeOrders", RouteMeta.build(RouteType.ACTIVITY, QrcodeOrdersActivity.class, "/qrcodeorders/qrcodeorders", "qrcodeorders", new HashMap<String, Integer>() {{put("userDefinedQrcodeId", 8); put("generationMethod", 3); }}, -1, -2147483648));
    // Six parameters, the most in this group: generationMethod uses code 3 as on the qrcodeOrders
    // route, and hiddenButFlg uses code 0 as on qrcodeCaptainOrdersDetails.
    atlas.put("/qrcodeOrders/qrcodeOrdersDetails", RouteMeta.build(RouteType.ACTIVITY, QrcodeOrderDetailsActivity.class, "/qrcodeorders/qrcodeordersdetails", "qrcodeorders", new HashMap<String, Integer>() {{put("sendAnotherOrder", 3); put("hiddenButFlg", 0); put("orderId", 8); put("shipperQrCodeId", 8); put("detailsJson", 8); put("generationMethod", 3); }}, -1, -2147483648));
  }
}
