/*
 * Registers four car-related activity routes. Two of them also declare the extras their activity
 * expects, each as a name paired with a numeric type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.carmanager.activity.AddCarActivity;
import com.brimerio.ghy.bq.carmanager.activity.CaptainCarManagerActivity;
import com.brimerio.ghy.bq.carmanager.activity.CarDetailsActivity;
import com.brimerio.ghy.bq.carmanager.activity.CarManagerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$carManager implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The double-brace HashMap is an anonymous subclass filled in its instance initializer.
        // Here id and type share type code 8, so both are declared with the same kind of value.
        atlas.put("/carManager/addCar", RouteMeta.build(RouteType.ACTIVITY, AddCarActivity.class, "/carmanager/addcar", "carmanager", new HashMap<String, Integer>() {{put("id", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/carManager/captainCarManager", RouteMeta.build(RouteType.ACTIVITY, CaptainCarManagerActivity.class, "/carmanager/captaincarmanager", "carmanager", null, -1, Integer.MIN_VALUE));
        // isDefault carries code 0 rather than the 8 used for id, so the two parameters are
        // declared with different value types.
        atlas.put("/carManager/carDetails", RouteMeta.build(RouteType.ACTIVITY, CarDetailsActivity.class, "/carmanager/cardetails", "carmanager", new HashMap<String, Integer>() {{put("isDefault", 0); put("id", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/carManager/carManager", RouteMeta.build(RouteType.ACTIVITY, CarManagerActivity.class, "/carmanager/carmanager", "carmanager", null, -1, Integer.MIN_VALUE));
    }
}
