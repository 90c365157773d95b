package com.renvenia.commonLibrary.mailingReceipt

import com.renvenia.commonLibrary.waybill.WaybillReceiptAddressModel

/** TransportOrderReceiptAddress answers one receipt address, whichever repository asks for it. */
typealias TransportOrderExpressAddress = WaybillReceiptAddressModel
