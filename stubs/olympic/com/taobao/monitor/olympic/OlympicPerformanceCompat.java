// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: the performance checks asked for (stored).
package com.taobao.monitor.olympic;

import java.util.LinkedHashSet;
import java.util.Set;

public class OlympicPerformanceCompat {
    private static Policy policy;

    public static void setPerformancePolicy(Policy p) { policy = p; }
    public static Policy getPolicy() { return policy; }

    public static class Policy {
        public final Set<String> checks;
        private Policy(Set<String> checks) { this.checks = checks; }

        public static class Builder {
            private final Set<String> checks = new LinkedHashSet<>();
            public Builder detectActivityLeaked() { checks.add("detectActivityLeaked"); return this; }
            public Builder detectMainThreadBlocked() { checks.add("detectMainThreadBlocked"); return this; }
            public Builder detectMultiBindService() { checks.add("detectMultiBindService"); return this; }
            public Builder detectMultiRegisterReceiver() { checks.add("detectMultiRegisterReceiver"); return this; }
            public Builder detectOverBitmap() { checks.add("detectOverBitmap"); return this; }
            public Builder penaltyLog() { checks.add("penaltyLog"); return this; }
            public Policy build() { return new Policy(checks); }
        }
    }
}
