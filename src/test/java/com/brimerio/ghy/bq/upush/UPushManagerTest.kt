package com.brimerio.ghy.bq.upush

import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.BqActivityLifecycleCallback
import com.evtabex.regionhub.method.callDart
import flutter.FlutterNavigator
import io.dcloud.feature.sdk.DCUniMPSDK
import android.content.Intent
import bqserver.BackendStandIn
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Opening a push marks it read and jumps to the page its flag names, with the push's ids. */
@RunWith(RobolectricTestRunner::class)
class UPushManagerTest {
    @Test
    fun prepayResultPushOpensTheWaybillDetail() {
        UPushManager.jumpToActivity(mapOf("flag" to "prepayResultPush", "transportOrderId" to " 42 ", "bizType" to "1"))
        val page = FlutterBoost.instance().openedPages.last()
        assertEquals("flutter_waybill_detail", page.pageName())
        assertEquals(42, page.arguments()["waybillNumber"])
        assertEquals(true, page.arguments()["isShowPrepaid"])
    }

    @Test
    fun prepayResultPushWithoutWaybillOpensNothing() {
        val before = FlutterBoost.instance().openedPages.size
        UPushManager.jumpToActivity(mapOf("flag" to "prepayResultPush", "transportOrderId" to " "))
        assertEquals(before, FlutterBoost.instance().openedPages.size)
    }

    @Test
    fun aReceivedPushIsShownAsANotification() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        UPushManager.init(app)
        val agent = com.umeng.message.PushAgent.getInstance(app)
        bqtest.awaitSoft(null) { agent.messageHandler != null }
        agent.messageHandler.dealWithNotificationMessage(app,
            com.umeng.message.entity.UMessage(org.json.JSONObject("""{"body":{"title":"运单提醒","text":"您有新的运单"},"extra":{"flag":"waybill"}}""")))
        val shown = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertEquals("运单提醒", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        assertEquals("您有新的运单", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
    }

    /** A coupon push opens the oil mini-program the home downloaded, handing it the push's message to mark read. */
    @Test
    fun aCouponPushOpensTheOilMiniProgram() {
        val server = BackendStandIn.start()
        try {
            logIn(server)
            val app = org.robolectric.RuntimeEnvironment.getApplication()
            app.registerActivityLifecycleCallbacks(BqActivityLifecycleCallback()) // as BqApp does once the privacy terms are accepted
            OilUniAppManager.init(app) // as the app's start does
            FlutterNavigator.initFlutterBoost(app)
            Robolectric.buildActivity(android.app.Activity::class.java).setup()
            // the Flutter home asks for the oil mini-program the platform publishes: downloaded from its link and released
            val ready = callDart("com.brimerio.ghy.bq.settings", "checkRequestOilConfig", null)
            await { ready.reply == true }
            UPushManager.jumpToActivity(mapOf("flag" to "couponSendPush", "messageId" to "m1"))
            await { DCUniMPSDK.getInstance().opened.isNotEmpty() }
            val opened = DCUniMPSDK.getInstance().opened.last()
            assertEquals("__UNI__OIL", opened.key)
            assertEquals(" {\"markReadIdForCoupon\": \"m1\"}", opened.value.extraData.get("commonJumpMap"))
        } finally { server.stop() }
    }

    @Test
    fun openingAPushMarksItsMessageRead() {
        val server = BackendStandIn.start()
        try {
            logIn(server)
            val body = """{"body":{"title":"t"},"extra":{"messageId":"m1"}}"""
            Robolectric.buildActivity(MfrMessageActivity::class.java, Intent().putExtra("body", body)).setup()
            val m1 = { server.state.docs("message").first { it["id"].toString() == "\"m1\"" }["status"].toString() }
            bqtest.awaitSoft(0) { m1() == "1" }
            assertEquals("1", m1())
        } finally { server.stop() }
    }
}
