// Stand-in for Umeng Share (com.umeng.umsdk:share-*, not served): sharing to other apps that
// cannot be had here; the share API kept per activity.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static boolean isZyb; // the field by which UMConfigure.init tells a share SDK of 7.1.0 or later (older ones get a toast)

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
