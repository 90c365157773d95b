package com.brimerio.ghy.bq.common.widget.pulltorefresh;

/**
 * Pull-to-refresh base of the list widgets. Mode is the direction a list may be pulled in, as the
 * ptrMode attribute gives it.
 */
public abstract class PullToRefreshBase {

    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3),
        MANUAL_REFRESH_ONLY(0x4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        /** The mode of an attribute value; an unknown value gives PULL_FROM_START. */
        public static Mode mapIntToValue(final int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.intValue) {
                    return value;
                }
            }
            return PULL_FROM_START;
        }
    }
}
