package com.brimerio.ghy.bq.qrcode.activity

import bqtest.nextStarted
import bqtest.startSignedIn
import com.brimerio.ghy.bq.router.path.openQrcodeOrdersDetailsActivity
import com.renvenia.common.UserIdentifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A code's order list opens an order's details with how the code was made, which the grab pop is handed. */
@RunWith(RobolectricTestRunner::class)
class QrcodeOrderDetailsActivityTest {
    private val server = startSignedIn(RuntimeEnvironment.getApplication(), UserIdentifier.DRIVER)

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun detailsTakeTheGenerationMethodTheListPasses() {
        openQrcodeOrdersDetailsActivity(orderId = "o1", shipperQrCodeId = "q1", sendAnotherOrder = 0, generationMethod = 2)
        val page = Robolectric.buildActivity(QrcodeOrderDetailsActivity::class.java, nextStarted()).create().get()
        assertEquals("o1", page.orderId)
        assertEquals(2, page.generationMethod)
    }
}
