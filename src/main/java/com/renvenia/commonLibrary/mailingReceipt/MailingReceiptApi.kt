package com.renvenia.commonLibrary.mailingReceipt

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class MailingReceiptApi(val value: String) {
    Express("/mailingReceipt/express"),
    ExpressAddress("/mailingReceipt/expressAddress"),
    ExpressAddressJoint("/mailingReceipt/expressAddressJoint"),
    ExpressAddressPaging("/mailingReceipt/expressAddressPaging"),
    ExpressJoint("/mailingReceipt/expressJoint"),
    ExpressPaging("/mailingReceipt/expressPaging"),
    ExpressPrice("/mailingReceipt/expressPrice"),
    ExpressRate("/mailingReceipt/expressRate"),
    ExpressRouteJoint("/mailingReceipt/expressRouteJoint"),
    GetExpressPackages("/mailingReceipt/getExpressPackages"),
    MapAddress("/mailingReceipt/mapAddress"),
    MapAddressWeb("/mailingReceipt/mapAddressWeb"),
    MapDistance("/mailingReceipt/mapDistance"),
    MapInfo("/mailingReceipt/mapInfo"),
    TransportOrderReceiptAddress("/mailingReceipt/transportOrderReceiptAddress"),
    WaybillExpressAblePaging("/mailingReceipt/waybillExpressAblePaging")
}
