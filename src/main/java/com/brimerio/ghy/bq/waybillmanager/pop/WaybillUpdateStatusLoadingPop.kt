/*
 * Shows a centred popup built from its loading layout; it adds no buttons, text or behaviour
 * beyond the base popup.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.lxj.xpopup.core.CenterPopupView

class WaybillUpdateStatusLoadingPop(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_waybill_update_status_loading
    }

    override fun onCreate() {
        super.onCreate()

    }

}
