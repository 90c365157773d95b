// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; hears when a quick entry is tapped.
package com.qiyukf.unicorn.api;

import android.content.Context;

public abstract class QuickEntryListener {
    public abstract void onClick(Context context, String shopId, QuickEntry quickEntry);
}
