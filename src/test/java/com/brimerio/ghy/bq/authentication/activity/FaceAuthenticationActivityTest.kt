package com.brimerio.ghy.bq.authentication.activity

import bqtest.logIn
import app.identification.FaceAuthenticationState
import bqserver.BackendStandIn
import app.identification.FaceCallbackListener
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The signature step wants the terms ticked and a drawn signature before it hands anything on. */
@RunWith(RobolectricTestRunner::class)
class FaceAuthenticationActivityTest {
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

    private fun next(activity: FaceAuthenticationActivity): String? {
        activity.mBinding.nextTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun signatureStepWantsTheTermsTickedAndASignature() {
        var signed: String? = null
        val app = RuntimeEnvironment.getApplication()
        FaceAuthenticationState.gotoAuthentication(app, FaceAuthenticationType.SingleSignature, object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) { signed = faceCallback.signaturePath }
            override fun failAndCancel(message: String) {}
        })
        val activity = Robolectric.buildActivity(FaceAuthenticationActivity::class.java).setup().get()

        assertEquals("请同意以上条款", next(activity))
        activity.mBinding.agreementCb.isChecked = true
        assertEquals("请签写本人名称", next(activity))

        assertEquals(null, signed)
    }
}
