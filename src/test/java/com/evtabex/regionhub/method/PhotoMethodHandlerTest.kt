package com.evtabex.regionhub.method

import android.app.Activity
import android.app.Application
import com.idlefish.flutterboost.FlutterBoost
import flutter.FlutterNavigator
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoMethodHandlerTest {
    @Test
    fun albumPickOpensSelectorAndAnswersCompressedPaths() {
        FlutterNavigator.initFlutterBoost(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(Activity::class.java).setup()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        val reply = callDart(PhotoMethodHandler.channelName, "openPhotoBrowser", mapOf("type" to 2))
        assertEquals(PictureSelectorTransparentActivity::class.java.name,
            shadowOf(FlutterBoost.instance().currentActivity()).nextStartedActivity.component?.className)

        val picked = LocalMedia().apply { path = "/sdcard/a.jpg"; compressPath = "/data/c/a.jpg"; isCompressed = true }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        assertEquals(listOf("/data/c/a.jpg"), reply.reply)
    }
}
