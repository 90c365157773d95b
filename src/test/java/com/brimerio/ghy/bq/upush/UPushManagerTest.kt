package com.brimerio.ghy.bq.upush

import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: opening a push jumps to the page its flag names, with the push's ids. */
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
}
