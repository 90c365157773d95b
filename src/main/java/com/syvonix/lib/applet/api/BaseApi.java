package com.syvonix.lib.applet.api;

import android.content.Context;

/** An applet API that works in a context, most often the applet's activity. */
public abstract class BaseApi extends AbsApi {

    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
