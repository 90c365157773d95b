/*
 * Runs the energy-card step before submitting an agent order: it fetches the waybill energy
 * amount, shows an OilHintPop when the amount source needs confirmation, and otherwise submits at
 * once. The loading popup shows during the fetch and is dismissed on each exit path. A backend
 * error with code 401 sends the user to login, while other codes are handled and close the pop.
 */
package com.brimerio.ghy.bq.qrcode.pop

import com.renvenia.commonLibrary.order.AgentQrcodeContent
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gotoLogin
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** 拉能源卡→按 energyCardAmountSource 决定是否弹 OilHintPop→提交 Agent 单。 */
suspend fun energyCardFlow(
    pop: QrcodeCaptainDriverGrabOrdersPop,
    model: AgentQrcodeContent?,
    currentPayee: String, undertakeAmount: String, vehiclePlate: String,
) {
    if (model == null) { pop.loadingPopup?.dismiss(); return }
    pop.loadingPopup?.show()
    try {
        val energy = coroutineScope { async { energyAmountFetch(pop, undertakeAmount, vehiclePlate) }.await() }
        val source = energy?.energyCardAmountSource
        // Only sources "1", "2" and "3" trigger the hint; null or any other value submits
        // directly.
        val need = source == "1" || source == "2" || source == "3"

        if (energy != null && need) {
            pop.loadingPopup?.dismiss()
            val oilHintPopup = OilHintPop(pop.activity, energy)
            oilHintPopup.setSubmitClickClick {
                pop.submitAgentOrder(currentPayee, undertakeAmount, vehiclePlate, model)
            }
            oilHintPopup.defaultShow(pop.activity, true, false, false, enableDrag = false, isClickThrough = false)
            // Submission now waits for the hint's submit click, so returning here stops a second
            // submit.
            return
        }
        pop.submitAgentOrder(currentPayee, undertakeAmount, vehiclePlate, model)
    } catch (e: BQException) {
        pop.loadingPopup?.dismiss()
        NetworkExceptionLogger.logException(e, "QrcodeCaptainDriverGrabOrdersPop")
        if (e.code != 401) {
            e.errorHandle(pop.context as BaseActivity<*>)
            pop.dismiss()
        } else {
            gotoLogin(pop.context as BaseActivity<*>)
        }
    } finally {
        pop.loadingPopup?.dismiss()
    }
}
