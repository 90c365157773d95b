// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: the thread checks asked for (stored).
package com.taobao.monitor.olympic;

import java.util.LinkedHashSet;
import java.util.Set;

public class OlympicThreadCompat {
    private static Policy policy;

    public static void setPolicy(Policy p) { policy = p; }
    public static Policy getPolicy() { return policy; }

    public static class Policy {
        public final Set<String> checks;
        private Policy(Set<String> checks) { this.checks = checks; }

        public static class Builder {
            private final Set<String> checks = new LinkedHashSet<>();
            public Builder detectCustomSlowCalls() { checks.add("detectCustomSlowCalls"); return this; }
            public Builder detectResourceMismatches() { checks.add("detectResourceMismatches"); return this; }
            public Builder detectUnbufferedIo() { checks.add("detectUnbufferedIo"); return this; }
            public Builder penaltyLog() { checks.add("penaltyLog"); return this; }
            public Policy build() { return new Policy(checks); }
        }
    }
}
