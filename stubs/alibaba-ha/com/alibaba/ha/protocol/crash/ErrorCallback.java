// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; what the app adds to a crash report.
package com.alibaba.ha.protocol.crash;

public interface ErrorCallback {
}
