/*
 * Serializable holder that bundles a ShippingNoteInfo with extra string fields, all starting
 * empty, so they travel as one object.
 */
package com.brimerio.ghy.bq.traffic

import com.hdgq.locationlib.entity.ShippingNoteInfo

import java.io.Serializable

class ShippingNoteInfoExpand : Serializable {
    /**
     * Starts as a fresh default instance, so callers get a usable object without assigning one.
     */
    var shippingNoteInfo = ShippingNoteInfo()
    var invoiceEnterpriseName = ""
    /** 运单备注 */
    var remark = ""
    /** 安卓安全码 */
    var appAndroidSecurity = ""
    var enterpriseSenderCode = ""
    var transportOrderId = ""
}
