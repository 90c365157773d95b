package com.brimerio.ghy.bq.authentication.activity

import android.content.Intent
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 19: driver certification reaches the server; the screen refuses a submission that misses a required piece. */
@RunWith(RobolectricTestRunner::class)
class DriverRegisteredActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logInDriver(server)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(detailsJson: String?): DriverRegisteredActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DriverRegisteredActivity::class.java)
        detailsJson?.let { intent.putExtra("detailsJson", it) }
        return Robolectric.buildActivity(DriverRegisteredActivity::class.java, intent).setup().get()
    }

    private fun submit(detailsJson: String?, idNumber: String = ""): String? {
        val activity = open(detailsJson)
        ShadowLooper.idleMainLooper()
        activity.mBinding.agreementCb.isChecked = true
        if (idNumber.isNotEmpty()) activity.mBinding.idCarNumLl.desContent.setText(idNumber)
        activity.mBinding.submitTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS) // the app's toast is posted 100 ms later
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun refusesWithoutTheIdCardFront() {
        assertEquals("请上传身份证正面图片", submit(null))
    }

    @Test
    fun refusesABadIdNumberOnceTheIdCardImagesAreThere() {
        val json = """{"frontDriverIdCardImg":{"filePath":"/f.png"},"backDriverIdCardImg":{"filePath":"/b.png"},"driverIdCard":{"driverName":"张三"}}"""
        assertEquals("请输入正确的身份证号", submit(json, "12345"))
    }

    @Test
    fun theIdCardAndLicenceReachTheServer() {
        open("""{"frontDriverIdCardImg":{"filePath":"/f.png"},"backDriverIdCardImg":{"filePath":"/b.png"},"driverIdCard":{"driverName":"张三","idCardNumber":"110101199003071234"}}""")
            .submitIdCardDriverLicenseEnd() // where the submit's checks lead
        repeat(100) { if (server.state.docs("driverCertificate").isEmpty()) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        assertTrue(server.state.docs("driverCertificate").single()["driverIdCard"].toString().contains("张三"))
    }
}
