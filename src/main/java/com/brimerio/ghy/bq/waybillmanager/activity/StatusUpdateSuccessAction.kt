/*
 * Runs after a waybill status update succeeds: it closes the loading popup, shows a toast, then
 * asks the owner to stop the traffic event. Both stop callbacks choose the same partner passback,
 * by customizedType 1, 4 or 2, or else externalSource 3, and each passback's callback calls
 * clearActivity on BqNewActivityManager. For those same partners, invoke returns right after
 * starting the stop, so leaving the screen is left to the passback. Any other waybill either opens
 * a WeChat mini program when switchFlag is 1 or finishes the activity.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.AnDeHelper
import com.brimerio.ghy.bq.utils.BqNewActivityManager
import com.brimerio.ghy.bq.utils.ChijunHelper
import com.brimerio.ghy.bq.utils.KuaYueHelper
import com.brimerio.ghy.bq.utils.ShuHaiHelper
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toast
import wxmini.WxMiniHelper

/**
 * 状态更新成功回调.
 */
internal class StatusUpdateSuccessAction(private val owner: WaybillUpdateStatusActivity) : () -> Unit {

    override fun invoke() {
        owner.dismissWaybillUpdateStatusLoadingPop()
        toast("操作成功!")

        // The first lambda runs when stopping succeeds and the second when it fails. Both pick the
        // same passback, so the partner is called back either way. The model is read again through
        // getWaybillDetailModel() when the callback runs, not captured here.
        owner.stopTrafficEvent({
            // 停止成功
            if (owner.getWaybillDetailModel()?.customizedType == 1) {
                //      回传
                BqLog.e("partnera======>", "到达成功...退出程序")
                // The "20" status code matches the customizedType 4 branch; the ShuHai and Chijun
                // passbacks take no status code.
                KuaYueHelper.kuayuePassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: "",
                    "20",
                    { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.getWaybillDetailModel()?.customizedType == 4) {
                //      回传
                BqLog.e("partnerb======>", "到达成功...退出程序")
                AnDeHelper.andePassback(
                    context = owner,
                    transportNumber = owner.getWaybillDetailModel()?.transportNumber ?: "",
                    statusCode = "20",
                    back = { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.getWaybillDetailModel()?.customizedType == 2) {
                //      回传
                BqLog.e("partnerc======>", "到达成功...退出程序")
                ShuHaiHelper.shuHaiPassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: "",
                    { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.externalSource == 3) {
                //      回传
                BqLog.e("partnerd======>", "到达成功...退出程序")
                // This runs only when customizedType is not 1, 4 or 2, so a model with
                // customizedType 2 and externalSource 3 takes the ShuHai path instead.
                ChijunHelper.chijunPassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: ""
                ) { BqNewActivityManager.getInstance().clearActivity() }
            }
        }, {
            // 停止失败
            if (owner.getWaybillDetailModel()?.customizedType == 1) {
                //      回传
                BqLog.e("partnera======>", "到达失败...退出程序")
                KuaYueHelper.kuayuePassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: "",
                    "20",
                    { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.getWaybillDetailModel()?.customizedType == 4) {
                //      回传
                BqLog.e("partnerb======>", "到达失败...退出程序")
                AnDeHelper.andePassback(
                    context = owner,
                    transportNumber = owner.getWaybillDetailModel()?.transportNumber ?: "",
                    statusCode = "20",
                    back = { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.getWaybillDetailModel()?.customizedType == 2) {
                //      回传
                BqLog.e("partnerc======>", "到达失败...退出程序")
                ShuHaiHelper.shuHaiPassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: "",
                    { BqNewActivityManager.getInstance().clearActivity() })
            } else if (owner.externalSource == 3) {
                //      回传
                BqLog.e("partnerd======>", "到达成功...退出程序")
                ChijunHelper.chijunPassback(
                    owner,
                    owner.getWaybillDetailModel()?.transportNumber ?: ""
                ) { BqNewActivityManager.getInstance().clearActivity() }
            }
        })
        // These are the same four conditions, in the same order, as in the stop callbacks. Every
        // waybill that gets a passback returns here, never reaching finish(), and waits for the
        // passback callback.
        if (owner.getWaybillDetailModel()?.customizedType == 1) {
            BqLog.e("partnera======>", "合作方A不走后续逻辑,等到异常返回...")
            return
        } else if (owner.getWaybillDetailModel()?.customizedType == 4) {
            BqLog.e("partnerb======>", "合作方B不走后续逻辑,等到异常返回...")
            return
        } else if (owner.getWaybillDetailModel()?.customizedType == 2) {
            BqLog.e("partnerc======>", "合作方C不走后续逻辑,等到异常返回...")
            return
        } else if (owner.externalSource == 3) {
            BqLog.e("partnerd======>", "合作方C不走后续逻辑,等到异常返回...")
            return
        }
        // A null detail model makes this comparison false, so the else branch finishes the
        // activity.
        if (owner.getWaybillDetailModel()?.switchFlag == 1) {
            WxMiniHelper.jumpToWxMini(
                owner,
                owner.getWaybillDetailModel()?.originalID ?: return,
                owner.getWaybillDetailModel()?.switchUrl ?: return
            )
        } else {
            // This is reached when the model is null or switchFlag is anything other than 1, for
            // example 0.
            owner.finish()
        }
    }
}
