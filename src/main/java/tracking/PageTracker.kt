package tracking

import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent

/** Page and event statistics through Umeng analytics (analytics./bridge./tj. PageTracker point here). */
object PageTracker {
    @JvmStatic
    fun logEvent(eventId: String) {
        MobclickAgent.onEvent(Utils.getApp(), eventId)
    }

    @JvmStatic
    fun pageStart(page: String) {
        MobclickAgent.onPageStart(page)
    }

    @JvmStatic
    fun pageEnd(page: String) {
        MobclickAgent.onPageEnd(page)
    }
}
