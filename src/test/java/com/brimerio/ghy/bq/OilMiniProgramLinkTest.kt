package com.brimerio.ghy.bq

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.platform.SessionManager
import bqserver.BackendStandIn
import bqtest.PlaceGeocoder
import bqtest.await
import bqtest.giveFix
import bqtest.logIn
import bqtest.routeFrom
import com.evtabex.regionhub.method.callDart
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.idlefish.flutterboost.FlutterBoost
import flutter.FlutterNavigator
import io.dcloud.feature.sdk.DCUniMPSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The deep link oil/miniprogram opens the oil mini-program at the platform's location fix; the settings channel's getCurrentLocation answers it to Flutter. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlaceGeocoder::class])
class OilMiniProgramLinkTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = BackendStandIn.start()
        logIn(server)
        SessionManager.privacyShowStatus = true
        routeFrom(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
    @After fun stop() { server.stop() }

    /** The version the platform publishes is downloaded from its link, released and opened; a newer one replaces it on the next link. */
    @Test
    fun theLinkOpensTheOilAppAtTheFix() {
        // a driver whose ID is on record
        server.state.accounts["13800138000"]!!.profile["idCardNumber"] = JsonPrimitive("370102199001011234")
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val downloaded = { java.util.zip.ZipFile(File(app.getExternalFilesDir(""), "__UNI__OIL.wgt")).use { z -> z.getInputStream(z.getEntry("manifest.json")).reader().readText() } }
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bq://oil/miniprogram"))).setup()
        await { DCUniMPSDK.getInstance().opened.isNotEmpty() }
        val opened = DCUniMPSDK.getInstance().opened.first()
        assertEquals("__UNI__OIL", opened.key)
        assertEquals(117.0, opened.value.extraData.get("longitude"))
        assertEquals("山东省济南市历下区经十路1号", opened.value.extraData.get("address"))
        assertEquals(true, downloaded().contains("\"name\":\"1.0.0\""))

        server.state.docs("uniAppVersion").add(buildJsonObject { put("status", 1); put("relatingAppletsVersion", "1.0.1"); put("relatingAppletsVersionId", 2)
            put("relatingAttachmentName", "__UNI__OIL.wgt"); put("relatingAttachmentPath", "files/1.0.1/__UNI__OIL.wgt") })
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bq://oil/miniprogram"))).setup()
        await { DCUniMPSDK.getInstance().opened.size == 2 }
        assertEquals("1.0.1", SessionManager.oilUniAppBindModel?.relatingAppletsVersion)
        assertEquals(true, downloaded().contains("\"name\":\"1.0.1\""))
    }

    @Test
    fun withoutAnIdOnRecordTheLinkAsksForTheDriversDetails() {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("bq://oil/miniprogram"))).setup()
        await { FlutterBoost.instance().openedPages.lastOrNull()?.arguments()?.get("showDriverInfoDialog") == true }
        assertEquals("flutter_home", FlutterBoost.instance().openedPages.last().pageName())
    }

    @Test
    fun theSettingsChannelAnswersTheFix() {
        FlutterNavigator.initFlutterBoost(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        giveFix(36.6, 117.0, "山东省", "济南市", "历下区", "经十路1号")
        val reply = callDart("com.brimerio.ghy.bq.settings", "getCurrentLocation", null)
        await { reply.reply != null }
        assertEquals(mapOf("longitude" to 117.0, "latitude" to 36.6, "address" to "山东省济南市历下区经十路1号"), reply.reply)
    }
}
