// Stand-in for the Baidu location SDK (com.baidu.lbsyun, not served; its native library cannot
// load here): hears each location the client reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
