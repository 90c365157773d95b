/*
 * Registers the fifteen activity routes of the "identification" group in the router's path table,
 * one put per route into the map passed to loadInto. Each RouteMeta gets the activity class, the
 * key lower-cased as its path, the group name, a parameter-name-to-type-code map or null, priority
 * -1 and Integer.MIN_VALUE as its extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.authentication.activity.AuthenticationAccountRetrieveActivity;
import com.brimerio.ghy.bq.authentication.activity.AuthenticationAuditActivity;
import com.brimerio.ghy.bq.authentication.activity.BrokerDetailsActivity;
import com.brimerio.ghy.bq.authentication.activity.BrokerRegisteredActivity;
import com.brimerio.ghy.bq.authentication.activity.CarCaptainDetailsActivity;
import com.brimerio.ghy.bq.authentication.activity.CarCaptainRegisteredActivity;
import com.brimerio.ghy.bq.authentication.activity.DriverDetailsActivity;
import com.brimerio.ghy.bq.authentication.activity.DriverRegisteredActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceAuthAppealActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceAuthenticationActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceAuthenticationStatusActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceAutographActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceCollectionActivity;
import com.brimerio.ghy.bq.authentication.activity.FaceExplainActivity;
import com.brimerio.ghy.bq.authentication.activity.RealNameAuthenticationAccountRetrieveActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$identification implements IRouteGroup {
  /**
   * Uses Map.put, so an entry already in atlas under one of these keys is replaced, not kept.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This entry comes first because uppercase B precedes every lowercase letter in code-point
    // order of the keys; its stored path is the lower-cased "/identification/brokerregistered".
    // "detailsJson" is declared with code 8 on all six routes here that take it: this one,
    // brokerDetails, carCaptainDetails, carCaptainRegistered, driverDetails and driverRegistered.
    atlas.put("/identification/BrokerRegistered", RouteMeta.build(RouteType.ACTIVITY, BrokerRegisteredActivity.class, "/identification/brokerregistered", "identification", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, -2147483648));
    // "pagerJson" with code 8 is also the only parameter of realNameAuthenticationAccountRetrieve
    // at the end of this method.
    atlas.put("/identification/authenticationAccountRetrieve", RouteMeta.build(RouteType.ACTIVITY, AuthenticationAccountRetrieveActivity.class, "/identification/authenticationaccountretrieve", "identification", new HashMap<String, Integer>() {{put("pagerJson", 8); }}, -1, -2147483648));
    // A null map declares no parameters; six routes here do so: authenticationAudit,
    // faceAuthAppeal, faceAuthentication, faceAutograph, faceCollection and faceExplain.
    atlas.put("/identification/authenticationAudit", RouteMeta.build(RouteType.ACTIVITY, AuthenticationAuditActivity.class, "/identification/authenticationaudit", "identification", null, -1, -2147483648));
    atlas.put("/identification/brokerDetails", RouteMeta.build(RouteType.ACTIVITY, BrokerDetailsActivity.class, "/identification/brokerdetails", "identification", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, -2147483648));
    atlas.put("/identification/carCaptainDetails", RouteMeta.build(RouteType.ACTIVITY, CarCaptainDetailsActivity.class, "/identification/carcaptaindetails", "identification", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, -2147483648));
    atlas.put("/identification/carCaptainRegistered", RouteMeta.build(RouteType.ACTIVITY, CarCaptainRegisteredActivity.class, "/identification/carcaptainregistered", "identification", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, -2147483648));
    atlas.put("/identification/driverDetails", RouteMeta.build(RouteType.ACTIVITY, DriverDetailsActivity.class, "/identification/driverdetails", "identification", new HashMap<String, Integer>() {{put("detailsJson", 8); }}, -1, -2147483648));
    // The widest entry in this group, with four parameters: three with code 0 and detailsJson with
    // code 8. Because it is a HashMap, its iteration order need not follow the order of the put
    // calls.
    atlas.put("/identification/driverRegistered", RouteMeta.build(RouteType.ACTIVITY, DriverRegisteredActivity.class, "/identification/driverregistered", "identification", new HashMap<String, Integer>() {{put("isUpdateInfo", 0); put("isBackFinish", 0); put("detailsJson", 8); put("isWaybillPage", 0); }}, -1, -2147483648));
    atlas.put("/identification/faceAuthAppeal", RouteMeta.build(RouteType.ACTIVITY, FaceAuthAppealActivity.class, "/identification/faceauthappeal", "identification", null, -1, -2147483648));
    atlas.put("/identification/faceAuthentication", RouteMeta.build(RouteType.ACTIVITY, FaceAuthenticationActivity.class, "/identification/faceauthentication", "identification", null, -1, -2147483648));
    // Mixes code 8 for verifyToken with code 3 for authenticationStatus, the only code 3 in this
    // group.
    atlas.put("/identification/faceAuthenticationStatus", RouteMeta.build(RouteType.ACTIVITY, FaceAuthenticationStatusActivity.class, "/identification/faceauthenticationstatus", "identification", new HashMap<String, Integer>() {{put("verifyToken", 8); put("authenticationStatus", 3); }}, -1, -2147483648));
    atlas.put("/identification/faceAutograph", RouteMeta.build(RouteType.ACTIVITY, FaceAutographActivity.class, "/identification/faceautograph", "identification", null, -1, -2147483648));
    atlas.put("/identification/faceCollection", RouteMeta.build(RouteType.ACTIVITY, FaceCollectionActivity.class, "/identification/facecollection", "identification", null, -1, -2147483648));
    atlas.put("/identification/faceExplain", RouteMeta.build(RouteType.ACTIVITY, FaceExplainActivity.class, "/identification/faceexplain", "identification", null, -1, -2147483648));
    // Longest key in the group; its stored path lower-cases the whole name to
    // "/identification/realnameauthenticationaccountretrieve".
    atlas.put("/identification/realNameAuthenticationAccountRetrieve", RouteMeta.build(RouteType.ACTIVITY, RealNameAuthenticationAccountRetrieveActivity.class, "/identification/realnameauthenticationaccountretrieve", "identification", new HashMap<String, Integer>() {{put("pagerJson", 8); }}, -1, -2147483648));
  }
}
