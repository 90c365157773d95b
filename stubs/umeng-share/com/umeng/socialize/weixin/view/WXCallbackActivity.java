// Stand-in for Umeng Share (com.umeng.umsdk:share-*, not served): sharing to other apps that
// cannot be had here; the activity WeChat answers a share through.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
