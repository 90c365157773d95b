/*
 * Handles actions from the captain grab-orders pop-up; choosing to change the car opens the car
 * manager screen.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity

class CaptainGrabPopListener : CaptainGrabOrdersPop.OnOrderGrabListener {
    override fun onItemClick(isInputWaybillNo: Boolean) {

    }

    override fun onItemChangeCar() {
        openCarManagerActivity()
    }
}
