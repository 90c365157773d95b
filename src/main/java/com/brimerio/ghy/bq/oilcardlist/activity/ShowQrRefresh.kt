/*
 * Makes the activity's QR code refresh view visible through the show extension.
 */
package com.brimerio.ghy.bq.oilcardlist.activity

import com.brimerio.ghy.bq.utils.show

class ShowQrRefresh(private val activity: NewOilStationDetailsActivity) {
    suspend operator fun invoke() = activity.run {
        mBinding.qrcodeRefreshTv.show()
    }
}
