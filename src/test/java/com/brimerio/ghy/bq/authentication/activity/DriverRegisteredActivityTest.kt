package com.brimerio.ghy.bq.authentication.activity

import android.content.Intent
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 19: the driver certification screen refuses a submission that misses a required piece. */
@RunWith(RobolectricTestRunner::class)
class DriverRegisteredActivityTest {
    @Before
    fun start() {
        SessionManager.userIdentifier = UserIdentifier.DRIVER
    }

    private fun submit(detailsJson: String?, idNumber: String = ""): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), DriverRegisteredActivity::class.java)
        detailsJson?.let { intent.putExtra("detailsJson", it) }
        val activity = Robolectric.buildActivity(DriverRegisteredActivity::class.java, intent).setup().get()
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
}
