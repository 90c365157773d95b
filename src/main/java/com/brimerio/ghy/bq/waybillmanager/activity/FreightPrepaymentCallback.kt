/*
 * Forwards a loaded FreightPrepaymentModel unchanged to the supplied success callback, so a named
 * class can stand in as the result handler.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.FreightPrepaymentModel

class FreightPrepaymentCallback(
    private val successCallback: (FreightPrepaymentModel) -> Unit
) : (FreightPrepaymentModel) -> Unit {

    override fun invoke(freightPrepaymentModel: FreightPrepaymentModel) {
        successCallback(freightPrepaymentModel)
    }
}
