// Stand-in for FlutterBoost (com.idlefish:flutterboost, not served), the host of Flutter pages
// in native containers. There is no Dart side here: what the app does when a native page or a new
// Flutter container is to be pushed.
package com.idlefish.flutterboost;

public interface FlutterBoostDelegate {
    void pushNativeRoute(FlutterBoostRouteOptions options);

    void pushFlutterRoute(FlutterBoostRouteOptions options);

    default boolean popRoute(FlutterBoostRouteOptions options) {
        return false;
    }
}
