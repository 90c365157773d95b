package com.brimerio.ghy.bq.authentication.activity

import bqtest.logIn
import android.content.Intent
import android.view.ViewGroup
import com.lxj.xpopup.impl.LoadingPopupView
import app.platform.SessionManager
import bqserver.BackendStandIn
import com.renvenia.common.UserIdentifier
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Fleet-captain certification. */
@RunWith(RobolectricTestRunner::class)
class CarCaptainRegisteredActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        SessionManager.userIdentifier = UserIdentifier.CAPTAIN
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun open(detailsJson: String) = Robolectric.buildActivity(CarCaptainRegisteredActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CarCaptainRegisteredActivity::class.java).putExtra("detailsJson", detailsJson)).setup().get()

    private val images = """"positiveCarCaptainIdCardImg":{"filePath":"/f.png"},"reverseCarCaptainIdCardImg":{"filePath":"/b.png"}"""

    @Test
    fun aSignedCaptainRenewingReachesTheServer() {
        val activity = open("""{"carCaptainName":"张三","idCardNumber":"110101199003071234","filePath":"/sign.png","signStatus":1,$images}""")
        activity.onSubmitEnd() // where the phone-change pop and the checks of submit lead
        bqtest.awaitSoft(0) { server.state.docs("captainCertificate").isNotEmpty() }
        assertEquals("张三", (server.state.docs("captainCertificate").single()["carCaptainName"] as JsonPrimitive).content)
    }

    @Test
    fun submitWantsBothIdCardImagesAndANameWithoutSpaces() {
        fun submit(json: String): String? {
            open(json).mBinding.submitTv.performClick()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            return ShadowToast.getTextOfLatestToast()
        }
        assertEquals("请上传身份证正面图片", submit("{}"))
        assertEquals("请输入姓名，且前后不要有空格", submit("""{"carCaptainName":" 张三",$images}"""))
    }

    /** A recognised ID that no account holds stays on the form (its lookup answers the captain's phone as the real-name one), and the renewal submits it. */
    @Test
    fun aRecognisedIdNoOneHoldsStaysAndIsSubmitted() {
        val activity = open("""{"carCaptainName":"张三","idCardNumber":"110101199003071234","filePath":"/sign.png","signStatus":1,$images}""")
        ShadowLooper.idleMainLooper()
        IdCardRecognizeHandler(activity)("", "/f2.png" to """{"idCardNumber":"110101199103071235","name":"张三"}""")
        bqtest.await { activity.findViewById<ViewGroup>(android.R.id.content).let { c -> (0 until c.childCount).none { c.getChildAt(it) is LoadingPopupView } } }
        assertEquals("/f2.png", activity.captainCertificateModel.positiveCarCaptainIdCardImg?.filePath)
        // the submit's own lookup, behind the ID check, answers type 1, with which it goes on to onSubmitEnd
        assertEquals(1, kotlinx.coroutines.runBlocking { QueryUserInfoByIdCard("110101199103071235") }.type)
        activity.onSubmitEnd()
        bqtest.await { server.state.docs("captainCertificate").isNotEmpty() }
        assertEquals("110101199103071235", (server.state.docs("captainCertificate").single()["idCardNumber"] as JsonPrimitive).content)
    }

    /** A captain's recognised ID that another account holds clears the ID photo, name and number. */
    @Test
    fun aRecognisedIdHeldByAnotherAccountIsCleared() {
        server.state.accounts["13800000000"]!!.profile["idCardNumber"] = JsonPrimitive("110101199003071234")
        val activity = open("{}")
        ShadowLooper.idleMainLooper()
        IdCardRecognizeHandler(activity)("", "/f.png" to """{"idCardNumber":"110101199003071234","name":"张三"}""")
        bqtest.await { activity.captainCertificateModel.positiveCarCaptainIdCardImg?.filePath == "" }
        assertEquals("", activity.captainCertificateModel.idCardNumber)
        assertEquals("", activity.captainCertificateModel.carCaptainName)
    }
}
