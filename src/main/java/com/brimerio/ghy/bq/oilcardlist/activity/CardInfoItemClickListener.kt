/*
 * Click listener for OilCardInfoPop whose callback ignores the checked state.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilCardInfoPop

class CardInfoItemClickListener : OilCardInfoPop.OnItemClickListener {
    override fun onItemClick(isChecked: Boolean) {

    }
}
