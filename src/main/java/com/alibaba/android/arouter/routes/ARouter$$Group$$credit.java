/*
 * Registers the credit group's single route, to UserCreditHomeActivity, with no declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.usercredit.activity.UserCreditHomeActivity;

import java.util.Map;

public class ARouter$$Group$$credit implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Calling loadInto again on the same map just replaces this entry, since Map.put
        // overwrites the value stored under an equal key.
        atlas.put("/credit/userCreditHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserCreditHomeActivity.class, "/credit/usercredithomeactivity", "credit", null, -1, Integer.MIN_VALUE));
    }
}
