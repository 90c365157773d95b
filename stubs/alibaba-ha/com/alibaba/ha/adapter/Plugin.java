// Stand-in for the Alibaba EMAS HA adapter's plugin names (com.alibaba.ha.adapter, Aliyun
// repository only): the plugins the app adds to its monitoring.
package com.alibaba.ha.adapter;

public enum Plugin {
    tlog, networkmonitor, olympic, channel
}
