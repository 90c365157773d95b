package com.syvonix.mop.plugins;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static final int fin_mop_plugins_open_location_service_tip = 0x7f1347a4;
    }
}
