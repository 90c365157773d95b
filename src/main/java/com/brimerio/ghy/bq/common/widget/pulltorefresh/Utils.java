/*
 * Logs a warning through L.w that names a deprecated XML attribute and its replacement.
 */
package com.brimerio.ghy.bq.common.widget.pulltorefresh;

import com.brimerio.ghy.bq.common.util.L;

public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
		L.w("You're using the deprecated " + depreacted + " attr, please switch over to " + replacement);
	}

}
