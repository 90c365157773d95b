/*
 * Decides after the driver contract check whether an agreement dialog must come first.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.renvenia.commonLibrary.common.AgreementModel

/**
 * 检查司机合同后的回调，需签署新合同时弹出协议弹窗，否则继续接单。
 *
 * @param activity 目标[QrcodeOrderDetailsActivity]实例
 */
class SignContractCheckCallback(
    private val activity: QrcodeOrderDetailsActivity
) : (AgreementModel?) -> Unit {
    override fun invoke(it: AgreementModel?) {
        // Only signNewContractStatus 2 shows the dialog, which then continues with
        // ReceiveOrderOkNextAction. A null model, a null status or any other value goes straight
        // to receiveOrderOkNext.
        if (it?.signNewContractStatus != null && it.signNewContractStatus == 2) {
            // 需要同意协议
            activity.showAgreementDialog(
                it,
                ReceiveOrderOkNextAction(activity)
            )
        } else {
            // 不需要同意协议，处理接单逻辑
            activity.receiveOrderOkNext()
        }
    }
}
