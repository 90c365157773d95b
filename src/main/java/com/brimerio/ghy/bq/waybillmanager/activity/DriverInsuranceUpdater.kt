package com.brimerio.ghy.bq.waybillmanager.activity

import app.platform.SessionManager
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.brimerio.ghy.bq.waybillmanager.pop.TopTipPop
import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * The shipper's deduction row (cover type 2, insured): its label, and a tap that tells where the
 * money goes and whom to ask.
 */
class DriverInsuranceUpdater(
    private val waybillDetail: WaybillDetail,
    private val activity: WaybillChangeActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val show = waybillDetail.transportCostShow == 1 && waybillDetail.driverInsurance.isGreaterZero()
                && waybillDetail.serviceInsuranceCoverType == 2 && waybillDetail.insured == true
        if (show) {
            val driverInsuranceTv = activity.mBinding.waybillChangeCl.driverInsuranceTv
            driverInsuranceTv.text = "货主扣款 ${waybillDetail.driverInsurance} 元"
            driverInsuranceTv.setOnClickListener {
                val tip = "货主从运费中扣除的金额用于支付其他费用,\n如有疑问可联系发货人：" +
                        activity.getShowPhone(activity.waybillDetailModel) + "\n或联系平台客服 " +
                        SessionManager.serviceTel + " "
                TopTipPop.showTopTipPop(tip, driverInsuranceTv, activity)
            }
        }
        return show
    }
}
