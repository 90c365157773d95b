/*
 * Runs when no location is available. It hides loading, shows a toast, reveals the list and
 * requests top data, following the same steps as the empty-address path of the location callback.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast

class NoLocationFallback(
        private val activity: OilCardListManagementActivity
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            hideLoading()
            toast("未获取到当前定位，请刷新当前位置后重试")
            mBinding.noLocationView.gone()
            mBinding.listView.show()
            getTopData()
        }
    }
}
