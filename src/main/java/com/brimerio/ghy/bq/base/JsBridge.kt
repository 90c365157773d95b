/*
 * Object exposed to WebView JavaScript; its annotated methods let page scripts open native screens
 * or close the hosting BaseActivity.
 */
package com.brimerio.ghy.bq.base

import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import app.platform.SessionManager
import com.brimerio.ghy.bq.router.path.openMailingReceiptManageActivity
import com.brimerio.ghy.bq.router.path.openOilCardListManagementActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager

class JsBridge(private val activity: BaseActivity<*>) {
    @JavascriptInterface
    fun jumpMailingReceiptPage() {
        Log.e("TAG========>", "jumpMailingReceiptPage: ")
        openMailingReceiptManageActivity()
    }
    @JavascriptInterface
    fun jumpOilCardPage(buttonType: String) {
        Log.e("TAG========>", "jumpOilCard: ")
        // "0" opens the oil card page, through the uni-app when SessionManager allows it or the
        // native list otherwise; "1" closes the activity, and any other value does nothing.
        if (TextUtils.equals(buttonType, "0")) {
            if (SessionManager.isJumpToOilUniApp) {
                // When the uni-app is hidden, no page is opened at all.
                if (!OilUniAppManager.isHideOilUniApp()) {
                    OilUniAppManager.getCurrentLocation(
                        activity,
                        OilUniAppManager.oilAppId,
                        {
                        }) {
                    }
                }
            } else {
                openOilCardListManagementActivity()
            }
        } else if (TextUtils.equals(buttonType, "1")) {
            activity.finish()
        }
    }

}
