/*
 * Registers the home group's three activity routes: SplashActivity, BannerPictureActivity and
 * HomeActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimerio.ghy.bq.SplashActivity;
import com.brimerio.ghy.bq.home.activity.BannerPictureActivity;
import com.brimerio.ghy.bq.home.activity.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // SplashActivity comes from the app's root package rather than the home package, yet it is
        // still placed in the home group.
        atlas.put("/home/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/splashactivity", "home", null, -1, Integer.MIN_VALUE));
        // Declares two parameters, imageUrl and title, both with type code 8, so they are recorded
        // as the same kind of value.
        atlas.put("/home/bannerPictureActivity", RouteMeta.build(RouteType.ACTIVITY, BannerPictureActivity.class, "/home/bannerpictureactivity", "home", new HashMap<String, Integer>() {{put("imageUrl", 8); put("title", 8); }}, -1, Integer.MIN_VALUE));
        atlas.put("/home/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/home", "home", null, -1, Integer.MIN_VALUE));
    }
}
