// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; reads the message a vendor-channel notification
// carries in its intent (extra "body", JSON) and hands it to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public void onCreate(Activity activity, Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (body == null) return;
        try {
            onMessage(new UMessage(new JSONObject(body)));
        } catch (Exception e) {
            onMessage(null);
        }
    }

    protected abstract void onMessage(UMessage message);
}
