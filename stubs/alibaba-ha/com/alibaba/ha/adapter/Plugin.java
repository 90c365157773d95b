// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; the names of its plugins.
package com.alibaba.ha.adapter;

public enum Plugin { crashreporter, tlog, apm, networkmonitor, olympic, channel }
