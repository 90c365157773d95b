/*
 * Implements the oil card info popup's item click callback, taking no action.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.oilcardlist.pop.OilCardInfoPop

class OilCardInfoClickListener : OilCardInfoPop.ItemClickListener {
    override fun onItemClick(isCheck: Boolean) {
    }
}
