/*
 * Checks the energy card amount before a captain order is submitted from the grab-orders pop. It
 * shows loading and fetches the amount, then either submits at once or hides loading and lets an
 * oil hint popup submit from its button.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.OrderReceivingParam
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun QrcodeCaptainDriverGrabOrdersPop.OilCardCheckCoroutine(
    scope: CoroutineScope,
    model: OrderReceivingParam?,
    undertakeAmount: String,
    vehiclePlate: String
) {
    // A null model returns before loading is shown, so nothing visible happens.
    if (model == null) return

    loadingPopup?.show()
    try {
        val result = scope.async { OrderEnergyAmountFetch(undertakeAmount, vehiclePlate) }.await()
        val source = result?.energyCardAmountSource
        // A null result or any source other than "1", "2" or "3" skips the hint, so for example
        // "4" submits at once.
        if (result == null || source !in listOf("1", "2", "3")) {
            submitCaptainOrder(undertakeAmount, vehiclePlate, model)
            return
        }

        // A known energy card amount source: show the oil hint first and submit from it
        hideLoading()
        val pop = OilHintPop(mContext, result)
        pop.setSubmitClickClick { submitCaptainOrder(undertakeAmount, vehiclePlate, model) }
        pop.defaultShow(mContext, true, false, false)
    } catch (e: BQException) {
        loadingPopup?.dismiss()
        NetworkExceptionLogger.logException(e, "QrcodeCaptainDriverGrabOrdersPop")
        // Only BQException is caught here; a 401 goes to login without dismissing the pop, and
        // other codes are handled and then close it.
        if (e.code != 401) {
            e.errorHandle(context as BaseActivity<*>)
            dismiss()
        } else {
            gotoLogin(context as BaseActivity<*>)
        }
    }
}
