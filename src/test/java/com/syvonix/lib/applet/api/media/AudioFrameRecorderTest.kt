package com.syvonix.lib.applet.api.media

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.mop.plugins.apis.media.AudioFrameRecorder
import bqtest.appletHost
import bqtest.await
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An applet's recorder frames end with their thread when the recording is stopped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioFrameRecorderTest {

    @Test
    fun stopEndsTheRecordingThread() {
        FinAppEnv.finAppConfig = FinAppConfig().apply { userId = "u1" }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val recorder = AudioFrameRecorder(appletHost(activity, FinAppInfo().apply { appId = "app1" }), false)
        val before = Thread.getAllStackTraces().keys
        recorder.start()
        var looping: Thread? = null
        await(0) {
            looping = Thread.getAllStackTraces().entries.firstOrNull { (thread, stack) ->
                thread !in before && stack.any { it.className == "android.os.Looper" && it.methodName == "loop" }
            }?.key
            looping != null
        }

        recorder.stop()
        looping!!.join(5000)

        assertFalse(looping!!.isAlive)
    }
}
