/*
 * Adds one activity route, to CarCaptainManageActivity, to the router's table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.carcaptainmanage.activity.CarCaptainManageActivity;

import java.util.Map;

public class ARouter$$Group$$captainManager implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Both path and group are lowercased here, so the group string captainmanager differs in
        // case from the key's captainManager segment.
        atlas.put("/captainManager/carCaptainManage", RouteMeta.build(RouteType.ACTIVITY, CarCaptainManageActivity.class, "/captainmanager/carcaptainmanage", "captainmanager", null, -1, Integer.MIN_VALUE));
    }
}
