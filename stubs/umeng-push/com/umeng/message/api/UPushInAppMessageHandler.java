// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; builds the view of an in-app message.
package com.umeng.message.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.umeng.message.entity.UMessage;

public abstract class UPushInAppMessageHandler {
    public abstract View getView(Context context, UMessage msg, FrameLayout.LayoutParams params);
}
