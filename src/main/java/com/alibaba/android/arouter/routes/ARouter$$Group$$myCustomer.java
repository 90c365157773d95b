/*
 * Registers the two routes of the myCustomer group, customAdd and customManage, neither of which
 * declares extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.custom.activity.CustomAddActivity;
import com.brimerio.ghy.bq.custom.activity.CustomManageActivity;

import java.util.Map;

/**
 * The group name and stored paths are lowercased copies of the mixed-case keys, so a RouteMeta's
 * path never equals the key it is stored under.
 */
public class ARouter$$Group$$myCustomer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/myCustomer/customAdd", RouteMeta.build(RouteType.ACTIVITY, CustomAddActivity.class, "/mycustomer/customadd", "mycustomer", null, -1, Integer.MIN_VALUE));
    atlas.put("/myCustomer/customManage", RouteMeta.build(RouteType.ACTIVITY, CustomManageActivity.class, "/mycustomer/custommanage", "mycustomer", null, -1, Integer.MIN_VALUE));
  }
}
