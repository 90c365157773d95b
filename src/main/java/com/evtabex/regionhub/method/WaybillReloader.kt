package com.evtabex.regionhub.method

/**
 * Asks Flutter to reload the waybill detail. Another name for
 * UserMethodChannel.reloadWithWaybillDetail, which tells the Dart side on the user channel.
 */
object WaybillReloader {
    fun reloadWithWaybillDetail() = UserMethodChannel.reloadWithWaybillDetail()
}
