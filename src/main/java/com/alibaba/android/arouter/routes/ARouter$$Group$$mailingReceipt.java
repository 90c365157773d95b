/*
 * Registers seven activity routes of the mailingReceipt group in the route table passed to
 * loadInto, with one put per route. Each entry pairs a path key with a RouteMeta that holds the
 * target activity class, a lowercase copy of the path, the group name and an optional map from
 * extra name to ARouter type code. ARouter uses that map when typing the extras delivered to the
 * activity. The order of the puts does not matter, except that a later put with the same key
 * replaces an earlier one, as Map.put keeps only the last value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.mailingreceipt.activity.AddressEditActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.AddressListActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.MailDetailsActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.MailingInformationActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.MailingReceiptManageActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.RecipientAddressActivity;
import com.brimerio.ghy.bq.mailingreceipt.activity.SelectWaybillActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$mailingReceipt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas key keeps mixed case while the path stored in RouteMeta is all lowercase, so a
    // String-keyed lookup must use the exact spelling of the key. All eight extras on this route
    // share the same type code, 8.
    atlas.put("/mailingReceipt/addressEdit", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/mailingreceipt/addressedit", "mailingreceipt", new HashMap<String, Integer>() {{put("address", 8); put("province", 8); put("phone", 8); put("city", 8); put("district", 8); put("name", 8); put("id", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mailingReceipt/addressList", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/mailingreceipt/addresslist", "mailingreceipt", new HashMap<String, Integer>() {{put("isFrom", 0); }}, -1, Integer.MIN_VALUE));
    // The key "id" carries code 4 here but 8 on addressEdit, so a caller must supply the type this
    // route declares rather than reuse a value built for the other screen.
    atlas.put("/mailingReceipt/mailDetails", RouteMeta.build(RouteType.ACTIVITY, MailDetailsActivity.class, "/mailingreceipt/maildetails", "mailingreceipt", new HashMap<String, Integer>() {{put("expressOrderId", 8); put("transportNumber", 8); put("id", 4); put("transportOrderId", 8); put("status", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mailingReceipt/mailingInformation", RouteMeta.build(RouteType.ACTIVITY, MailingInformationActivity.class, "/mailingreceipt/mailinginformation", "mailingreceipt", new HashMap<String, Integer>() {{put("formType", 8); put("shipperQrCodeId", 8); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    // A null parameter map means this route declares no extras.
    atlas.put("/mailingReceipt/mailingReceiptManage", RouteMeta.build(RouteType.ACTIVITY, MailingReceiptManageActivity.class, "/mailingreceipt/mailingreceiptmanage", "mailingreceipt", null, -1, Integer.MIN_VALUE));
    // The extras match addressEdit's except that id and title are absent and the code-0 extra
    // isFrom is added, so a value sent to one screen cannot be assumed to fit the other.
    atlas.put("/mailingReceipt/recipientAddress", RouteMeta.build(RouteType.ACTIVITY, RecipientAddressActivity.class, "/mailingreceipt/recipientaddress", "mailingreceipt", new HashMap<String, Integer>() {{put("address", 8); put("province", 8); put("phone", 8); put("city", 8); put("isFrom", 0); put("district", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/mailingReceipt/selectWaybill", RouteMeta.build(RouteType.ACTIVITY, SelectWaybillActivity.class, "/mailingreceipt/selectwaybill", "mailingreceipt", null, -1, Integer.MIN_VALUE));
  }
}
