// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; how error reports are grouped.
package com.alibaba.ha.bizerrorreporter.module;

public enum AggregationType { STACK, CONTENT }
