package com.evtabex.regionhub.method

import android.app.Application
import app.network2.JsonHolder
import app.platform.SessionManager
import com.renvenia.commonLibrary.login.AccessModel
import com.tencent.mmkv.MMKV
import flutter.FlutterNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings channel keeps and answers the session's values as Dart reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlutterMethodHandlerTest {
    private val channel = "com.brimerio.ghy.bq.settings"

    @Test
    fun settingsChannelKeepsServiceTelAndAnswersTheSession() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)

        callDart(channel, "serviceTel", mapOf("tel" to "400-000-0000"))
        assertEquals("400-000-0000", callDart(channel, "getServiceTel", null).reply)

        SessionManager.accessData = AccessModel(accessToken = "tok1", refreshToken = "r")
        val access = callDart(channel, "getAccessModel", null).reply as String
        assertTrue(access, access.contains("\"tok1\""))
        assertEquals("notImplemented", callDart(channel, "noSuchMethod", null).errorCode)
    }

    /** The re-sign agreement's URL carries the signing date and id built from the account's creation date. */
    @Test
    fun agreementUrlCarriesTheAccountsCreationDate() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)
        val server = bqserver.BackendStandIn.start()
        try {
            bqtest.logIn(server)
            kotlinx.coroutines.runBlocking { com.renvenia.commonLibrary.user.DriverAccountService.requestUserInfo() }
            val url = android.net.Uri.parse(callDart(channel, "getNativeAgreementUrl", mapOf("enterpriseType" to 1)).reply as String)
            val today = java.time.LocalDate.now()
            val account = server.state.accounts["13800138000"]!!
            assertEquals("${today.year}年${today.monthValue}月${today.dayOfMonth}日", url.getQueryParameter("signData"))
            assertEquals("${today.year}%02d${account.id}".format(today.monthValue), url.getQueryParameter("id"))
        } finally {
            server.stop()
        }
    }

    /** waybillWithDZYD opens the electronic waybill, a PDF that the server serves. */
    @Test
    fun electronicWaybillOpensTheServedPdf() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)
        router.ARouterHolder.init(app)
        com.brimerio.ghy.bq.BqApp.myApplicationContext = app
        val server = bqserver.BackendStandIn.start()
        try {
            bqtest.logIn(server)
            val detail = kotlinx.coroutines.runBlocking { com.renvenia.commonLibrary.waybill.WaybillRequests.requestWaybillDetail("9002") }
            val pdf = com.brimerio.ghy.bq.waybillmanager.activity.routed { callDart(channel, "waybillWithDZYD", mapOf("modelJson" to JsonHolder.json.encodeToString(
                com.renvenia.commonLibrary.waybill.WaybillDetail.serializer(), detail))) }.getStringExtra("showPdf")!!
            assertEquals("%PDF", java.net.URL(pdf).openStream().use { String(it.readNBytes(4)) })
        } finally {
            server.stop()
        }
    }

    /** From Dart: installApk hands the downloaded APK to the installer through the app's file provider. */
    @Test
    fun installApkHandsTheDownloadedFileToTheInstaller() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val apk = java.io.File(app.filesDir, "bqLocal/newApk.apk").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        callDart(channel, "installApk", mapOf("downloadedPath" to apk.path))
        val install = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.brimerio.ghy.bq.provider", install.data!!.authority)
    }

    /** From Flutter: waybillWithArrive on the sign-in that moved the waybill (device code 0) opens the arrival. */
    @Test
    fun arrivalOnTheSameDeviceOpensTheArrivalScreen() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        FlutterNavigator.initFlutterBoost(app)
        router.ARouterHolder.init(app)
        com.brimerio.ghy.bq.BqApp.myApplicationContext = app
        val server = bqserver.BackendStandIn.start()
        try {
            bqtest.logIn(server)
            org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup()
            val detail = kotlinx.coroutines.runBlocking { com.renvenia.commonLibrary.waybill.WaybillRequests.requestWaybillDetail("9002") }
            val next = com.brimerio.ghy.bq.waybillmanager.activity.routed { callDart(channel, "waybillWithArrive", mapOf("modelJson" to JsonHolder.json.encodeToString(
                com.renvenia.commonLibrary.waybill.WaybillDetail.serializer(), detail))) }
            assertEquals(com.brimerio.ghy.bq.waybillmanager.activity.WaybillUpdateStatusActivity::class.java.name, next.component?.className)
            assertEquals(4, next.getIntExtra("fromTypeType", 0))
        } finally {
            server.stop()
        }
    }
}
