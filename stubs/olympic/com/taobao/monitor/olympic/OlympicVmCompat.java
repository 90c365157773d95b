// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: the vm checks asked for (stored).
package com.taobao.monitor.olympic;

import java.util.LinkedHashSet;
import java.util.Set;

public class OlympicVmCompat {
    private static Policy policy;

    public static void setPolicy(Policy p) { policy = p; }
    public static Policy getPolicy() { return policy; }

    public static class Policy {
        public final Set<String> checks;
        private Policy(Set<String> checks) { this.checks = checks; }

        public static class Builder {
            private final Set<String> checks = new LinkedHashSet<>();
            public Builder detectNonSdkApiUsage() { checks.add("detectNonSdkApiUsage"); return this; }
            public Builder detectContentUriWithoutPermission() { checks.add("detectContentUriWithoutPermission"); return this; }
            public Builder detectLeakedClosableObjects() { checks.add("detectLeakedClosableObjects"); return this; }
            public Builder detectLeakedRegistrationObjects() { checks.add("detectLeakedRegistrationObjects"); return this; }
            public Builder detectLeakedSqlLiteObjects() { checks.add("detectLeakedSqlLiteObjects"); return this; }
            public Builder penaltyLog() { checks.add("penaltyLog"); return this; }
            public Policy build() { return new Policy(checks); }
        }
    }
}
