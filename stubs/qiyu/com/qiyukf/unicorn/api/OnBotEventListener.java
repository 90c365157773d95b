// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; hears when a link in a bot message is tapped.
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class OnBotEventListener {
    public boolean onUrlClick(Context context, String url) {
        return false;
    }
}
