/*
 * Implements the oil discount popup's item click callback, taking no action.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilDiscountPop

class OilDiscountClickListener : OilDiscountPop.ItemClickListener {

    override fun onItemClick(isCheck: Boolean) {

    }
}
