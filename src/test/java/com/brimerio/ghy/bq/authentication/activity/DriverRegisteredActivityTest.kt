package com.brimerio.ghy.bq.authentication.activity

import bqtest.photo
import bqtest.logIn
import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.time.Duration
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

/** Driver certification reaches the server; the screen refuses a submission that misses a required piece. */
@RunWith(RobolectricTestRunner::class)
class DriverRegisteredActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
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

    /** The form stands below the toolbar: the ID photos are on the screen and 提交审核 scrolls into it. */
    @Test
    fun theIdPhotosAndTheSubmitAreOnTheScreen() {
        val activity = open(null)
        ShadowLooper.idleMainLooper()
        val seen = Rect()
        assertTrue(activity.mBinding.idCarFront.root.getGlobalVisibleRect(seen) && seen.height() > 0)
        assertTrue(activity.mBinding.idCarBack.root.getGlobalVisibleRect(seen) && seen.height() > 0)
        assertEquals(View.GONE, activity.mBinding.idCarFront.errorTv.visibility) // 请重新上传 only once a photo is refused
        val submit = activity.mBinding.submitTv
        submit.requestRectangleOnScreen(Rect(0, 0, submit.width, submit.height), true)
        ShadowLooper.idleMainLooper()
        assertTrue(submit.getGlobalVisibleRect(seen) && seen.height() > 0)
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
        val mine = { server.state.docs("driverCertificate").filter { it["_owner"].toString() == "\"${server.state.accounts["13800138000"]!!.id}\"" } }
        bqtest.awaitSoft(0) { mine().isNotEmpty() }
        assertTrue(mine().single()["driverIdCard"].toString().contains("张三"))
    }

    @Test
    fun aPickedLicencePhotoFillsTheFormFromItsRecognisedText() {
        val activity = open(null)
        ShadowLooper.idleMainLooper()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.mBinding.driverLicenseFront.root.performClick()
        ShadowLooper.idleMainLooper()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        activity.window.decorView.findViewById<View>(R.id.albumTv).performClick()
        val picked = LocalMedia().apply { path = photo("cardId" to "110101199003071234", "drivingType" to "A2", "issueUnit" to "北京市公安局交通管理局") }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        bqtest.awaitSoft(0) { activity.mBinding.driverLicenseLl.desContent.text.isNotEmpty() }
        assertEquals("A2", activity.mBinding.driverLicenseLl.desContent.text.toString())
        assertTrue(activity.driverCertificateModel.firstDriverLicenseImg?.filePath.orEmpty().contains("/files/"))
        // The picked photo shows at its slot's size, not as a strip of its own 8 px height.
        val slot = activity.mBinding.driverLicenseFront.photoIv
        bqtest.await { slot.drawable != null }
        assertTrue("${slot.width}x${slot.height}", slot.width > 100 && slot.height > 100)
    }

    /** A recognised ID that another account holds resets the ID photo; one that no other account holds stays. */
    @Test
    fun aRecognisedIdHeldByAnotherAccountIsReset() {
        server.state.accounts["13800000000"]!!.profile["idCardNumber"] = kotlinx.serialization.json.JsonPrimitive("110101199003071234")
        fun recognise(id: String) = open(null).also { a ->
            ShadowLooper.idleMainLooper()
            DriverIdCardOcrResultHandler(a)("", "/f.png" to """{"idCardNumber":"$id","name":"张三"}""")
        }
        val held = recognise("110101199003071234")
        bqtest.await { held.driverCertificateModel.frontDriverIdCardImg?.filePath == "" }
        val free = recognise("110101199103071235")
        bqtest.await { free.findViewById<android.view.ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).none { c.getChildAt(it) is com.lxj.xpopup.impl.LoadingPopupView } } }
        assertEquals("/f.png", free.driverCertificateModel.frontDriverIdCardImg?.filePath)
        assertEquals("张三", free.driverCertificateModel.driverIdCard?.driverName)
    }
}
