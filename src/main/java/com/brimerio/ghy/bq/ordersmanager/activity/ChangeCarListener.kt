/*
 * Handles the grab-order popup's callbacks: confirmation does nothing here, and the change-car
 * action opens car management.
 */
package com.brimerio.ghy.bq.ordersmanager.activity

import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity

//更改车辆监听
class ChangeCarListener : CaptainGrabOrdersPop.OnItemClickListener {
    override fun onItemClick(confirmed: Boolean) {}

    override fun onItemChangeCar() {
        openCarManagerActivity()
    }
}
