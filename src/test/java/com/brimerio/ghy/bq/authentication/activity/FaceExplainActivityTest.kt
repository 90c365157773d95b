package com.brimerio.ghy.bq.authentication.activity

import bqtest.routeFrom
import bqtest.logIn
import android.Manifest
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.utils.FaceAuthenticationType
import com.brimerio.ghy.bq.utils.requestPermission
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

/** A logged-in driver's live-face check through the face stand-in. */
@RunWith(RobolectricTestRunner::class)
class FaceExplainActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        routeFrom(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun livenessPassesAndTheFaceIsSavedAtTheServer() {
        var result: String? = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FaceAuthenticationState.gotoAuthentication(app, FaceAuthenticationType.SingleFace, object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) { result = "success" }
            override fun failAndCancel(message: String) { result = "fail" }
        })
        // the face-first flow opens its explain screen by route (ARouter's interceptors run off the main thread)
        bqtest.awaitSoft(0) { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FaceExplainActivity::class.java.name, opened.component?.className)
        val activity = Robolectric.buildActivity(FaceExplainActivity::class.java, opened).setup().get()
        activity.mBinding.startCollectionTv.performClick()
        bqtest.awaitSoft(0) { result != null }

        assertEquals("success", result)
        assertTrue(server.state.docs("identification").any { (it["verifyToken"] as? kotlinx.serialization.json.JsonPrimitive)?.content?.isNotEmpty() == true })
    }

    /** A prompt for two permissions of which only one is granted is not answered as granted when the settings page returns. */
    @Test
    fun aPartialGrantIsStillRefusedAfterTheSettingsPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        FaceAuthenticationState.gotoAuthentication(app, FaceAuthenticationType.SingleFace, object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) {}
            override fun failAndCancel(message: String) {}
        })
        bqtest.awaitSoft(0) { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(FaceExplainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val answers = mutableListOf<String>()
        screen.get().requestPermission("", arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            havaPermissionCallback = { answers.add("granted") }, noHasPermissionCallback = { answers.add("refused") })
        fun texts(t: String): List<android.view.View> = mutableListOf<android.view.View>().also { out ->
            fun walk(v: android.view.View) { if (v is android.widget.TextView && v.text.toString() == t && v.isShown) out.add(v)
                (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { walk(g.getChildAt(it)) } } }
            walk(screen.get().window.decorView) }
        texts("获取权限").single().performClick()
        ShadowLooper.idleMainLooper()
        texts("手动授予权限").forEach { it.performClick() }
        ShadowLooper.idleMainLooper()
        screen.pause().resume()
        assertTrue(answers.isNotEmpty() && "granted" !in answers)
    }
}
