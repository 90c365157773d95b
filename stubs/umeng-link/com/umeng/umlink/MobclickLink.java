// Stand-in for Umeng U-Link (com.umeng.umlink, not served): the link service cannot be had here,
// so install parameters are answered with an error; a link the app opened is read from its own
// URI (path and query).
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import java.util.HashMap;

public class MobclickLink {
    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (listener != null) listener.onError("link service not available here");
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (listener == null) return;
        if (uri == null) { listener.onError("no link"); return; }
        HashMap<String, String> query = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) query.put(name, uri.getQueryParameter(name));
        listener.onLink(uri.getPath(), query);
    }
}
