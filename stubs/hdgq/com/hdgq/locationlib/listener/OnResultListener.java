// Stand-in for the HDGQ freight location SDK (com.hdgq.locationlib, a vendor aar, not served;
// it reports waybill positions to the national freight platform, which cannot be had here): the answer to start or stop. Older callers take
// onSuccess() without the list; newer ones onSuccess(list).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import java.util.List;

public interface OnResultListener {
    default void onSuccess() {
    }

    default void onSuccess(List<ShippingNoteInfo> list) {
        onSuccess();
    }

    void onFailure(String code, String message);
}
