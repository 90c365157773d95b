package com.brimerio.ghy.bq.graborders.activity

import bqtest.await
import bqtest.logIn
import android.content.Intent
import android.widget.TextView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** After a grab the success page shows the new waybill. */
@RunWith(RobolectricTestRunner::class)
class GrabOrdersSuccessActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        val phone = "13800000000"
        logIn(server, UserIdentifier.DRIVER, phone)
        Unit
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }


    @Test
    fun driverSeesTheWaybillTakenAndItsCarAndPayee() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GrabOrdersSuccessActivity::class.java)
            .putExtra("transportId", "9001").putExtra("carryCount", "33吨")
            .putExtra("currentPayee", "测试司机").putExtra("vehiclePlate", "鲁A12345")
        val page = Robolectric.buildActivity(GrabOrdersSuccessActivity::class.java, intent).setup().get()
        val number = page.findViewById<TextView>(R.id.waybill_number_tv)
        await { number.text.isNotEmpty() }
        assertEquals("YD202612140001  复制", number.text.toString()) // the number and its copy link
        assertEquals("鲁A12345", page.findViewById<TextView>(R.id.current_car_tv).text.toString())
        assertEquals("测试司机", page.findViewById<TextView>(R.id.payee_tv).text.toString())
        assertEquals("去起运", page.findViewById<TextView>(R.id.look_qrcode_tv).text.toString())
    }
}
