// Stand-in for the AMap location SDK's core utilities (the SDK's vendor servers can't be had
// here): nothing is collected or sent, so the switch has no effect.
package com.amap.apis.utils.core.api;

public class AMapUtilCoreApi {
    public static void setCollectInfoEnable(boolean enable) {}
}
