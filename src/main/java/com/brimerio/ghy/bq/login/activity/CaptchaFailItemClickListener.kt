/*
 * Gives CaptchaCheckFailPop an item-click handler that takes no action for either isLogout value.
 */
package com.brimerio.ghy.bq.login.activity

import com.brimerio.ghy.bq.login.pop.CaptchaCheckFailPop

class CaptchaFailItemClickListener : CaptchaCheckFailPop.OnItemClickListener {
    override fun onItemClick(isLogout: Boolean) {

    }

}
