// Stand-in for Umeng Share (com.umeng.umsdk:share-*, not served): sharing to other apps that
// cannot be had here; open() answers that the target app is not
// installed.
package com.umeng.socialize;

import android.app.Activity;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Activity activity;
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction setDisplayList(SHARE_MEDIA... list) { displayList = list; return this; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public void open() {
        SHARE_MEDIA media = displayList.length > 0 ? displayList[0] : null;
        if (callback != null) callback.onError(media, new IllegalStateException("app not installed"));
    }
}
