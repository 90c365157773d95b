package com.brimerio.ghy.bq;

import android.app.AppGlobals;
import android.content.Context;

/**
 * The application context as the older screens and the RPC stack ask for it: the running
 * application (BqApp, which the manifest names).
 */
public class Wl01AppContext {

    public static Context getContext() {
        return AppGlobals.getInitialApplication();
    }
}
