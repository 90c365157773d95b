/*
 * Supplies a LossInfoPop item click callback whose handler ignores the isClick flag entirely.
 */
package com.brimerio.ghy.bq.oilcardmanagement.activity

import com.brimerio.ghy.bq.oilcardmanagement.pop.LossInfoPop.ItemClickListener

class LossInfoClickListener : ItemClickListener {
    override fun onItemClick(isClick: Boolean) {
    }
}
