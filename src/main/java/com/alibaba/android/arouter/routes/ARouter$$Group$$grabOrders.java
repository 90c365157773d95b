/*
 * Registers the three grab-orders activities (agent, captain and general) under the grabOrders
 * group. Each entry pairs a camel-case key with a lowercased path and the graborders group, and
 * none declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.graborders.activity.AgentGrabOrdersActivity;
import com.brimerio.ghy.bq.graborders.activity.CaptainGrabOrdersActivity;
import com.brimerio.ghy.bq.graborders.activity.GrabOrdersActivity;

import java.util.Map;

/**
 * Implements IRouteGroup so the router can call loadInto with its own map. The class holds no
 * state, so repeated calls put the same entries.
 */
public class ARouter$$Group$$grabOrders implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/grabOrders/agentGrabOrders", RouteMeta.build(RouteType.ACTIVITY, AgentGrabOrdersActivity.class, "/graborders/agentgraborders", "graborders", null, -1, Integer.MIN_VALUE));
        atlas.put("/grabOrders/captainGrabOrders", RouteMeta.build(RouteType.ACTIVITY, CaptainGrabOrdersActivity.class, "/graborders/captaingraborders", "graborders", null, -1, Integer.MIN_VALUE));
        atlas.put("/grabOrders/grabOrders", RouteMeta.build(RouteType.ACTIVITY, GrabOrdersActivity.class, "/graborders/graborders", "graborders", null, -1, Integer.MIN_VALUE));
    }
}
