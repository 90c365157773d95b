/*
 * Stores and binds the received prepayment model as the cash card when payType is 1, and as the
 * fuel card otherwise. If that card is available, it marks prepayment as needed and records
 * payType.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.FreightPrepaymentModel

class BindPrepaymentCardAction(private val payType: Int, private val activity: WaybillUpdateStatusActivity) : (FreightPrepaymentModel) -> Unit {
    override fun invoke(model: FreightPrepaymentModel) {
        if (payType == 1) {
            activity.run {
                this.cashFreightPrepaymentModel = model
                this.bindCashFreightPrepaymentCard(model)
                if (this.isCashPrePayAvailable()) {
                    this.isBuyPrePay = WaybillPrePayStatus.NEED
                    this.prepayPayType = payType
                }
            }
        } else {
            activity.run {
                this.fuelFreightPrepaymentModel = model
                this.bindFuelFreightPrepaymentCard(model)
                if (this.isFuelPrePayAvailable()) {
                    this.isBuyPrePay = WaybillPrePayStatus.NEED
                    this.prepayPayType = payType
                }
            }
        }
        // These refreshes run for both branches after the state above is updated, so the views
        // read the new model and flags.
        activity.apply {
            this.setBuyPrePayView()
            this.setPersonVehicleView()
            this.setVehicleCargoView()
        }
    }
}
