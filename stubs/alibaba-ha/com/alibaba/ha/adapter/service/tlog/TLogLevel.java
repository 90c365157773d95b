// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; the levels of its log.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
