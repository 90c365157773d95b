/*
 * Adds the driverManager group's one activity route, to DriverManagerActivity, to the router's
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.drivermanager.activity.DriverManagerActivity;

import java.util.Map;

public class ARouter$$Group$$driverManager implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The key repeats the same segment for group and name, giving
        // /driverManager/driverManager. The stored group is lowercased to drivermanager.
        atlas.put("/driverManager/driverManager", RouteMeta.build(RouteType.ACTIVITY, DriverManagerActivity.class, "/drivermanager/drivermanager", "drivermanager", null, -1, Integer.MIN_VALUE));
    }
}
