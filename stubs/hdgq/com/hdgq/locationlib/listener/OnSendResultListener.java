// Stand-in for the HDGQ freight location SDK (com.hdgq.locationlib, a vendor aar, not served;
// it reports waybill positions to the national freight platform, which cannot be had here): the
// answer to send(), which hands back the waybills concerned with a failure too.
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String code, String message, List<ShippingNoteInfo> list);
}
