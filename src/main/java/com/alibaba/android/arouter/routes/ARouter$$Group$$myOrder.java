/*
 * Registers the agentMineOrders and captainMineOrders activity routes under the myorder group,
 * with no declared extras on either.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.ordersmanager.activity.AgentMineOrdersActivity;
import com.brimerio.ghy.bq.ordersmanager.activity.CaptainMineOrdersActivity;

import java.util.Map;

public class ARouter$$Group$$myOrder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments, -1 and Integer.MIN_VALUE, repeat unchanged on every route in these
    // files, so no route differs from another in them.
    atlas.put("/myOrder/agentMineOrders", RouteMeta.build(RouteType.ACTIVITY, AgentMineOrdersActivity.class, "/myorder/agentmineorders", "myorder", null, -1, Integer.MIN_VALUE));
    atlas.put("/myOrder/captainMineOrders", RouteMeta.build(RouteType.ACTIVITY, CaptainMineOrdersActivity.class, "/myorder/captainmineorders", "myorder", null, -1, Integer.MIN_VALUE));
  }
}
