/*
 * Fills the router's table with the three activity routes of the changeCollection group. None of
 * them declare parameters, so their RouteMeta entries differ only in key, target class and path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.changecollectionmanager.activity.ChangeCollectionActivity;
import com.brimerio.ghy.bq.changecollectionmanager.activity.ChangeCollectionDetailsActivity;
import com.brimerio.ghy.bq.changecollectionmanager.activity.ChangeCollectionRecordActivity;

import java.util.Map;

public class ARouter$$Group$$changeCollection implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // This key's last segment starts with a capital C, unlike its neighbours. The stored path
        // is lowercased either way, but a lookup by key must use the capital form exactly.
        atlas.put("/changeCollection/ChangeCollectionRecord", RouteMeta.build(RouteType.ACTIVITY, ChangeCollectionRecordActivity.class, "/changecollection/changecollectionrecord", "changecollection", null, -1, Integer.MIN_VALUE));
        atlas.put("/changeCollection/changeCollection", RouteMeta.build(RouteType.ACTIVITY, ChangeCollectionActivity.class, "/changecollection/changecollection", "changecollection", null, -1, Integer.MIN_VALUE));
        atlas.put("/changeCollection/changeCollectionDetails", RouteMeta.build(RouteType.ACTIVITY, ChangeCollectionDetailsActivity.class, "/changecollection/changecollectiondetails", "changecollection", null, -1, Integer.MIN_VALUE));
    }
}
