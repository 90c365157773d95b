/*
 * Click listener for OilDiscountPop whose callback ignores the checked state.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilDiscountPop

class DiscountItemClickListener : OilDiscountPop.OnItemClickListener {
    override fun onItemClick(isChecked: Boolean) {
    }
}
