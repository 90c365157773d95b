/*
 * Click listener for OilPayCodeInfoPop whose callback ignores the checked state.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilPayCodeInfoPop

class PayCodeItemClickListener : OilPayCodeInfoPop.OnItemClickListener {
    override fun onItemClick(isChecked: Boolean) {

    }
}
