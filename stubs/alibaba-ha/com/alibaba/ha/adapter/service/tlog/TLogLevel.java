// Stand-in for the Alibaba EMAS HA TLog levels (Aliyun repository only), lowest first.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
