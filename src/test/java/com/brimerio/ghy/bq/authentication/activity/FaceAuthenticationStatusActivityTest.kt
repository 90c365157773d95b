package com.brimerio.ghy.bq.authentication.activity

import bqtest.logIn
import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.authentication.entity.FaceCallback
import com.brimerio.ghy.bq.authentication.pop.AuthAppealPop
import app.identification.FaceAuthenticationState
import app.identification.FaceCallbackListener
import java.io.File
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
import org.robolectric.shadows.ShadowToast

/** After a failed face check the driver appeals with a photo holding the ID card. */
@RunWith(RobolectricTestRunner::class)
class FaceAuthenticationStatusActivityTest {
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

    private fun waitFor(done: () -> Boolean) = bqtest.awaitSoft(0, done)

    private fun find(view: View): AuthAppealPop? = view as? AuthAppealPop ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    @Test
    fun theAppealWantsTheHandheldIdPhotoAndReachesTheServer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FaceAuthenticationStatusActivity::class.java)
            .putExtra("authenticationStatus", 2).putExtra("verifyToken", "t-1")
        val activity = Robolectric.buildActivity(FaceAuthenticationStatusActivity::class.java, intent).setup().get()
        waitFor { activity.mBinding.topBtn.visibility == View.VISIBLE } // the failure count allows an appeal
        assertEquals("去申诉", activity.mBinding.topBtn.text.toString())
        activity.mBinding.topBtn.performClick()
        ShadowLooper.idleMainLooper()
        val pop = find(activity.window.decorView)!!
        val submit = pop.findViewById<TextView>(R.id.ok_tv)

        submit.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请上传手持身份证图片", ShadowToast.getTextOfLatestToast())

        pop.onPhotoSelected(File.createTempFile("hand", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }.path)
        waitFor { pop.findViewById<RecyclerView>(R.id.uploadRv).adapter!!.itemCount == 2 } // the photo, then the add slot
        submit.performClick()
        waitFor { server.state.docs("faceAppeal").isNotEmpty() }
        assertTrue("toast: ${ShadowToast.getTextOfLatestToast()}", server.state.docs("faceAppeal").singleOrNull()?.toString().orEmpty().contains("/files/"))
    }

    @Test
    fun backOnTheSuccessScreenReportsSuccessOnceAndCloses() {
        var successes = 0
        FaceAuthenticationState.callback = object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) { successes++ }
            override fun failAndCancel(message: String) {}
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FaceAuthenticationStatusActivity::class.java)
            .putExtra("authenticationStatus", 1).putExtra("verifyToken", "t-1")
        val activity = Robolectric.buildActivity(FaceAuthenticationStatusActivity::class.java, intent).setup().get()
        activity.mBinding.toolbar.uiToolbarBackIv.performClick()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // past the 3 s auto-return
        assertEquals(1, successes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun continueAfterAFailureRunsTheLiveCheckAgain() {
        var successes = 0
        var cancels = 0
        FaceAuthenticationState.callback = object : FaceCallbackListener {
            override fun success(faceCallback: FaceCallback) { successes++ }
            override fun failAndCancel(message: String) { cancels++ }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), FaceAuthenticationStatusActivity::class.java)
            .putExtra("authenticationStatus", 2).putExtra("verifyToken", "t-1")
        val activity = Robolectric.buildActivity(FaceAuthenticationStatusActivity::class.java, intent).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        assertEquals("继续认证", activity.mBinding.bottomBtn.text.toString())
        activity.mBinding.bottomBtn.performClick()
        waitFor { activity.mBinding.ps.text.toString() == "认证成功" } // a fresh token, a passed live check, the face saved
        assertEquals("认证成功", activity.mBinding.ps.text.toString())
        activity.mBinding.toolbar.uiToolbarBackIv.performClick() // back before the auto-return
        assertEquals(1, successes)
        assertEquals(0, cancels)
    }
}
