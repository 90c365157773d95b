/*
 * Registers the two routes of the tenders group: biddingManager, which declares no extras, and
 * biddingManagerDetails, which declares a single extra, id.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.biddingmanager.activity.BiddingManagerActivity;
import com.brimerio.ghy.bq.biddingmanager.activity.BiddingManagerDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$tenders implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/tenders/biddingManager", RouteMeta.build(RouteType.ACTIVITY, BiddingManagerActivity.class, "/tenders/biddingmanager", "tenders", null, -1, Integer.MIN_VALUE));
    // id has code 8 here, as on addressEdit, but on mailDetails it has code 4, so callers must
    // match the type to each route.
    atlas.put("/tenders/biddingManagerDetails", RouteMeta.build(RouteType.ACTIVITY, BiddingManagerDetailsActivity.class, "/tenders/biddingmanagerdetails", "tenders", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
