/*
 * Maps each route group name to the class that registers that group's routes, for ARouter to
 * consult when resolving a path. The router uses the group name, taken from the path's first
 * segment, to pick a class here, then calls that class's loadInto to fill the route table. A
 * group's routes stay unregistered until the first request that needs them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string passed to RouteMeta.build inside the mapped class, as
    // "waybill" and "withdrawal" do below.
    routes.put("bidding", ARouter$$Group$$bidding.class);
    routes.put("captainManager", ARouter$$Group$$captainManager.class);
    routes.put("carManager", ARouter$$Group$$carManager.class);
    routes.put("changeCollection", ARouter$$Group$$changeCollection.class);
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("credit", ARouter$$Group$$credit.class);
    routes.put("driverManager", ARouter$$Group$$driverManager.class);
    routes.put("grabOrders", ARouter$$Group$$grabOrders.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("identification", ARouter$$Group$$identification.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mailingReceipt", ARouter$$Group$$mailingReceipt.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("myCustomer", ARouter$$Group$$myCustomer.class);
    routes.put("myOrder", ARouter$$Group$$myOrder.class);
    routes.put("oil", ARouter$$Group$$oil.class);
    routes.put("orders", ARouter$$Group$$orders.class);
    routes.put("qrcodeOrders", ARouter$$Group$$qrcodeOrders.class);
    routes.put("setting", ARouter$$Group$$setting.class);
    routes.put("tenders", ARouter$$Group$$tenders.class);
    routes.put("user", ARouter$$Group$$user.class);
    // These two keys point to the group classes shown above, which register the waybill screens
    // and the withdrawal screens.
    routes.put("waybill", ARouter$$Group$$waybill.class);
    // Map.put overwrites on a repeated key, so two classes given the same group name would leave
    // only the last one reachable.
    routes.put("withdrawal", ARouter$$Group$$withdrawal.class);
  }
}
