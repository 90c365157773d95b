/*
 * Listener for the fuel tips pop that records a session opt-out when the box is unchecked.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilTipsPop
import app.platform.SessionManager

class FuelTipsItemClickListener : OilTipsPop.OnItemClickListener {

    override fun onItemClick(isChecked: Boolean) {
        // A checked box leaves the flag as it was.
        if (!isChecked) {
            SessionManager.neverShowFuelTips = true
        }
    }
}
