// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; hears when a link in a message is tapped.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
