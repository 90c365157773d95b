/*
 * Handles the fuel tips popup's confirm callback by setting a session flag that controls whether
 * tips appear.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilTipsPop
import settings.UserSession

class OilTipsClickListener : OilTipsPop.OnConfirmListener{
    override fun onItemClick(isNeverShow: Boolean) {
        if (!isNeverShow) {
            UserSession.neverShowFuelTips = true
        }
    }
}
