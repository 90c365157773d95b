/*
 * Registers every waybill screen with ARouter by filling the atlas map passed to loadInto, which
 * the router calls when a path in the "waybill" group is first requested. Each entry maps a path
 * to a RouteMeta naming the activity, its group and the extras it declares. The group string
 * "waybill" must match the key this class is filed under in ARouter$$Root$$app, or the routes
 * would not be found through that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.waybillmanager.activity.LookDocumentsActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.ReceiptUploadActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.SelectArriveAddressActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillArriveSuccessActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillCancellationActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillCancellationRefuseActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillChangeActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillDepartureSuccessActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillDetailsActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillFreightSpiltActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillManagerActivity;
import com.brimerio.ghy.bq.waybillmanager.activity.WaybillUpdateStatusActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$waybill implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The param map is an anonymous HashMap subclass filled in its instance initializer, pairing
    // each extra's name with an integer type code; here six extras are declared, with isOtherApp
    // and isPush sharing code 0, source alone on 3, and the other three on 8.
    atlas.put("/waybill/detail", RouteMeta.build(RouteType.ACTIVITY, WaybillDetailsActivity.class, "/waybill/detail", "waybill", new HashMap<String, Integer>() {{put("isOtherApp", 0); put("pageType", 8); put("isPush", 0); put("driverId", 8); put("source", 3); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    // The atlas key keeps the mixed-case path while the path stored inside the RouteMeta is
    // lower-cased; map lookups match the key, so a caller must use "/waybill/lookDocuments"
    // exactly.
    atlas.put("/waybill/lookDocuments", RouteMeta.build(RouteType.ACTIVITY, LookDocumentsActivity.class, "/waybill/lookdocuments", "waybill", new HashMap<String, Integer>() {{put("transportOrderId", 8); put("transportOrderType", 3); put("undertakeAmount", 7); }}, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/receiptUpload", RouteMeta.build(RouteType.ACTIVITY, ReceiptUploadActivity.class, "/waybill/receiptupload", "waybill", new HashMap<String, Integer>() {{put("transportStatus", 3); put("isPreWaybill", 0); put("fillReceiptsType", 8); put("transportOrderId", 8); put("transportOrderType", 3); put("undertakeAmount", 7); }}, -1, Integer.MIN_VALUE));
    // Passing null instead of an empty map means this activity declares no extras for the router
    // to record.
    atlas.put("/waybill/selectArriveAddress", RouteMeta.build(RouteType.ACTIVITY, SelectArriveAddressActivity.class, "/waybill/selectarriveaddress", "waybill", null, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/waybillArriveSuccess", RouteMeta.build(RouteType.ACTIVITY, WaybillArriveSuccessActivity.class, "/waybill/waybillarrivesuccess", "waybill", new HashMap<String, Integer>() {{put("sendAnotherOrder", 3); put("transportNumber", 8); put("shipperQrCodeId", 8); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/waybillCancellation", RouteMeta.build(RouteType.ACTIVITY, WaybillCancellationActivity.class, "/waybill/waybillcancellation", "waybill", new HashMap<String, Integer>() {{put("typePage", 8); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/waybillCancellationRefuse", RouteMeta.build(RouteType.ACTIVITY, WaybillCancellationRefuseActivity.class, "/waybill/waybillcancellationrefuse", "waybill", new HashMap<String, Integer>() {{put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    // waybillDetailModel appears again on the update-status route with the same code 8, so both
    // screens expect that extra in the same form.
    atlas.put("/waybill/waybillChange", RouteMeta.build(RouteType.ACTIVITY, WaybillChangeActivity.class, "/waybill/waybillchange", "waybill", new HashMap<String, Integer>() {{put("waybillDetailModel", 8); put("fuelRateType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/waybillDepartureSuccess", RouteMeta.build(RouteType.ACTIVITY, WaybillDepartureSuccessActivity.class, "/waybill/waybilldeparturesuccess", "waybill", new HashMap<String, Integer>() {{put("checkType", 8); put("transportNumber", 8); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    // pageType is coded 3 here but 8 on the detail route; each RouteMeta carries its own map, so
    // one extra name can differ in type from route to route.
    atlas.put("/waybill/waybillFreightSpilt", RouteMeta.build(RouteType.ACTIVITY, WaybillFreightSpiltActivity.class, "/waybill/waybillfreightspilt", "waybill", new HashMap<String, Integer>() {{put("pageType", 3); put("cargoCalculateCostWay", 3); put("transportOrderId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/waybill/waybillManager", RouteMeta.build(RouteType.ACTIVITY, WaybillManagerActivity.class, "/waybill/waybillmanager", "waybill", new HashMap<String, Integer>() {{put("driverId", 8); }}, -1, Integer.MIN_VALUE));
    // Map.put overwrites on a repeated key, so a second entry for the same path would silently
    // replace the first; the trailing -1 and Integer.MIN_VALUE are the same on every route in this
    // group.
    atlas.put("/waybill/waybillUpdateStatus", RouteMeta.build(RouteType.ACTIVITY, WaybillUpdateStatusActivity.class, "/waybill/waybillupdatestatus", "waybill", new HashMap<String, Integer>() {{put("isOtherApp", 0); put("waybillDetailModel", 8); put("fromTypeType", 3); }}, -1, Integer.MIN_VALUE));
  }
}
