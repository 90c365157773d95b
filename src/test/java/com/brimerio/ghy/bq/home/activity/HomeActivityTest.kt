package com.brimerio.ghy.bq.home.activity

import bqtest.routeFrom
import bqtest.logIn
import bqtest.nextStarted
import bqtest.dragUntilShown
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.platform.SessionManager
import bqserver.BackendStandIn
import bqserver.StoredFile
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import config.AppConfig
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.home.pop.AdvImgPop
import com.brimerio.ghy.bq.home.pop.AppealPop
import com.brimerio.ghy.bq.home.pop.ShipperInvitationPop
import com.brimerio.ghy.bq.login.activity.AccountLoginActivity
import com.brimerio.ghy.bq.mine.activity.SettingActivity
import com.renvenia.common.AuthenticationStatus
import com.renvenia.common.UserIdentifier
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The driver's home shows the oil card balance, its step pops take an appeal and a refusal, a scanned
 * shipper is bound, a banner shows its picture and a tap is counted and opens its link, and road rescue opens its web page once
 * the driver is verified; the 我的 tab scrolls to its settings, whose page drags to 退出登录.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800000000"

    @Before
    fun start() = runBlocking {
        server = BackendStandIn.start()
        logIn(server, UserIdentifier.DRIVER, phone)
        BqApp.homeIsRequestPermission = true // the location pop of a first home visit is not this test's
        SessionManager.hasLaunchedBefore = true
        routeFrom(RuntimeEnvironment.getApplication())
        Unit
    }

    /** The home's step pops run to their end (showPop111), so none of their requests is left to outlive the stand-in. */
    @After
    fun stop() {
        bqtest.await { popChainEnded() }
        server.stop()
        System.clearProperty("bq.api.base")
    }

    /** The home's step pops logged the chain's end (HomePopController). */
    private fun popChainEnded() = ShadowLog.getLogsForTag("TAG==========>").any { it.msg.startsWith("showPop111") }

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun Activity.await(what: String, done: (List<View>) -> Boolean): List<View> {
        var all = emptyList<View>()
        if (bqtest.awaitSoft { all = views(window.decorView); done(all) }) return all
        throw AssertionError("no $what in " + views(window.decorView).filterIsInstance<TextView>().map { it.text })
    }

    private fun List<View>.text(t: String) = filterIsInstance<TextView>().firstOrNull { it.text.toString() == t }

    /** Signs a new, uncertified account (13800138001) in as [role]; its id. */
    private fun newAccount(role: UserIdentifier): String = logIn(server, role, "13800138001").let { server.state.accounts["13800138001"]!!.id }

    /** Opens the home and closes the fuel quota ad, the first step pop, so that the steps after it show. */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { a ->
        a.await("quota ad") { all -> all.any { it.id == R.id.closeIv && it.isShown } }.first { it.id == R.id.closeIv && it.isShown }.performClick()
    }

    @Test
    fun driverHomeShowsTheOilCardBalanceAndBackNeedsTwoPresses() {
        val activity = home()
        activity.await("balance") { it.text("平价油卡余额 ￥1300.0") != null } // the seeded diesel and gas cards

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("再次点击返回退出", ShadowToast.getTextOfLatestToast())
    }

    /** The 我的 tab shows the seeded driver's month's withdrawal quota (his withdrawLimit record) and the oil card balance per energy, and a driver sees none of the agent's rows. */
    @Test
    fun mineTabShowsTheWithdrawalQuota() {
        val activity = home()
        activity.mBinding.homeVp.currentItem = 1
        val all = activity.await("quota") { it.text("7500.00") != null && it.text("500.00") != null }
        listOf("10000.00", "2500.00", "1200.00", "已用额度", "可用额度", "柴油", "800.00", "天然气").forEach { assertEquals(it, all.text(it)?.text?.toString()) }
        // the driver's balance and 提现 show; the agent's (recharge balance, its own 提现) stay hidden with their group
        assertEquals(listOf(true, false, false), listOf(R.id.transfer_out_tv, R.id.agent_transfer_out_tv, R.id.agent_recharge_balance_title_tv)
            .map { id -> all.first { it.id == id }.isShown })
    }

    /** A captain new to the platform reads 未认证 on 我的 (no [已认证] beside 认证信息, as that row's page says) and 0.00 in each quota. */
    @Test
    fun aNewCaptainsMineReadsUncertifiedAndNoQuota() {
        newAccount(UserIdentifier.CAPTAIN)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        bqtest.await { SessionManager.captainAuthenticationData?.status == AuthenticationStatus.NOAUTHENTICATED } // the home asks for the account's status
        activity.mBinding.homeVp.currentItem = 1
        val quotas = listOf(R.id.month_limit_number_tv, R.id.received_money_number_tv, R.id.receive_money_number_tv, R.id.current_balance_number_tv)
        val row = { all: List<View> -> all.firstOrNull { it.id == R.id.item_title_tv && (it as TextView).text.toString() == "认证信息" }?.parent as View? }
        val all = activity.await("quotas") { all -> row(all) != null && quotas.all { id -> all.any { it.id == id && (it as TextView).text.toString() == "0.00" } } }
        assertEquals(View.GONE, row(all)!!.findViewById<View>(R.id.item_status_tv).visibility)
        activity.await("end of the pop chain") { a -> a.text("取消")?.isShown == true || popChainEnded() }.text("取消")?.takeIf { it.isShown }?.performClick()
    }

    /**
     * The 我的 tab is taller than the screen: it scrolls down to its settings row, and a tap there opens the settings. The
     * settings page is taller than this small window too: a drag brings 退出登录 up, and it signs the driver out.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun mineTabScrollsToItsSettingsWhichDragToLogoutThatSignsOut() {
        val activity = home()
        activity.mBinding.homeVp.currentItem = 1
        val setting = activity.await("settings row") { all -> all.any { it.id == R.id.setting_layout && it.isShown } }.first { it.id == R.id.setting_layout }
        var page = setting.parent as View
        while (page !is NestedScrollView) page = page.parent as View
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(top(setting) >= top(page) + page.height) // below the page until it scrolls

        page.scrollTo(0, setting.top)
        ShadowLooper.idleMainLooper()
        assertTrue(setting.height > 0 && top(setting) >= top(page) && top(setting) + setting.height <= top(page) + page.height)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        setting.performClick()
        val intent = nextStarted()
        assertEquals(SettingActivity::class.java.name, intent.component?.className)

        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        val logout = settings.findViewById<View>(R.id.logout_tv)
        dragUntilShown(logout)
        logout.performClick()
        settings.await("logout confirm") { it.text("是") != null }.text("是")!!.performClick()
        assertNull(SessionManager.accessData)
        assertEquals(AccountLoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun appealStepPopNeedsTextAndSendsIt() {
        server.state.docs("alertMessage").add(JsonObject(mapOf("id" to JsonPrimitive("am1"), "buttonType" to JsonPrimitive(2),
            "tipMsg" to JsonPrimitive("解绑通知"), "msg" to JsonPrimitive("车队长已解除与您的绑定"),
            "driverVehicleCaptainId" to JsonPrimitive("dvc1"))))
        val activity = home()
        activity.await("appeal button") { it.text("平台申诉") != null }.text("平台申诉")!!.performClick()
        val pop = activity.await("appeal pop") { all -> all.any { it is AppealPop } }.filterIsInstance<AppealPop>().single()

        pop.findViewById<View>(R.id.ok_tv).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请输入申诉内容", ShadowToast.getTextOfLatestToast())

        pop.findViewById<EditText>(R.id.edit).setText("绑定并未解除")
        pop.findViewById<View>(R.id.ok_tv).performClick()
        val doc = { server.state.docs("alertMessage").single() }
        activity.await("appeal saved") { doc()["appealReason"] != null }
        assertEquals("\"绑定并未解除\"", doc()["appealReason"].toString())
    }

    @Test
    fun refusingADriverChangeIsSentThenConfirmed() {
        server.state.docs("alertMessage").add(JsonObject(mapOf("id" to JsonPrimitive("am2"), "buttonType" to JsonPrimitive(4),
            "tipMsg" to JsonPrimitive("车队长变更"), "msg" to JsonPrimitive("车队长申请变更您的车辆信息"),
            "driverVehicleCaptainId" to JsonPrimitive("dvc2"))))
        val activity = home()
        activity.await("refuse button") { it.text("拒绝") != null }.text("拒绝")!!.performClick()
        // refused (status 2) by its relation id, then the notice itself marked read (status 1)
        activity.await("refusal sent") {
            ShadowToast.getTextOfLatestToast() == "已拒绝！" && server.state.docs("alertMessage").single()["status"].toString() == "1"
        }
    }

    /** The row gate reads the account's certification, as 我的 does: a new driver is asked for his real name; certified, with licence and signature on record, rescue opens. */
    @Test
    fun roadRescueAsksForRealNameThenOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val me = newAccount(UserIdentifier.DRIVER)
        val activity = home()
        val rescue = activity.await("rescue") { all -> all.any { it.id == R.id.emergencyRescueIv } }.first { it.id == R.id.emergencyRescueIv }
        rescue.performClick()
        activity.await("real-name pop") { it.text("您当前还没完成实名认证，请前往维护信息") != null }.text("取消")!!.performClick()

        server.state.accounts["13800138001"]!!.profile["driverName"] = JsonPrimitive("新司机") // certified, as the certification save leaves it
        server.state.docs("riskSign").add(JsonObject(mapOf("_owner" to JsonPrimitive(me), "type" to JsonPrimitive(1), "signStatus" to JsonPrimitive(1),
            "licenseStatus" to JsonPrimitive(1))))
        while (shadowOf(app).nextStartedActivity != null) Unit
        rescue.performClick()
        var web: android.content.Intent? = null
        activity.await("rescue page") { web = shadowOf(app).nextStartedActivity; web != null }
        assertEquals(AppConfig.vehicleRescueUrl, web!!.getStringExtra("showUrl"))
    }

    /** The scan screen's result names a shipper; an unknown one is refused, a known one is bound once the invitation is accepted. */
    @Test
    fun scannedShipperIsBoundOnAccept() {
        val activity = home()
        // what the scan screen hands back (its route group, qrcodeOrders, is not in the build yet)
        val scanned = { shipperId: String -> shadowOf(activity).callOnActivityResult(activity.SCAN_QRCODE_CODE, Activity.RESULT_OK,
            android.content.Intent().putExtra("shipperId", shipperId).putExtra("userType", "2")) }
        scanned("nobody")
        activity.await("refusal") { ShadowToast.getTextOfLatestToast() == "记录不存在" }
        scanned("s1")
        val pop = activity.await("invitation") { it.text("您正在与货主山东物产集团进行关联，是否确认继续操作？") != null }.filterIsInstance<ShipperInvitationPop>().single()
        pop.findViewById<View>(R.id.ok_tv).performClick()
        activity.await("binding") { server.state.docs("shipperBinding").any { it["shipperId"].toString() == "\"s1\"" } }
    }

    @Test
    fun bannerTapIsCountedAndOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        server.state.docs("advertising").add(JsonObject(mapOf("id" to JsonPrimitive("ad1"), "adId" to JsonPrimitive("ad1"),
            "adName" to JsonPrimitive("油卡优惠"), "adType" to JsonPrimitive(1), "imagePath" to JsonPrimitive("https://img.example/ad1.png"),
            "jumpType" to JsonPrimitive(2), "jumpLink" to JsonPrimitive("https://docs.example/ad1.html"))))
        val activity = home()
        val banner = activity.await("banner") { all -> all.any { it.id == R.id.banner } }.first { it.id == R.id.banner }
        activity.await("banner page") { views(banner).any { it.hasOnClickListeners() } }
        while (shadowOf(app).nextStartedActivity != null) Unit
        views(banner).first { it.hasOnClickListeners() }.performClick()

        var web: android.content.Intent? = null
        activity.await("ad page") { web = shadowOf(app).nextStartedActivity; web != null }
        assertEquals("https://docs.example/ad1.html", web!!.getStringExtra("showUrl"))
        activity.await("click record") { server.state.docs("adSpaceClick").any { it["baseInfoId"]?.toString() == "\"ad1\"" } }
    }

    /** The banner shows the ad's picture, served by the backend; a picture ad opens the picture screen, which shows its own. */
    @Test
    fun bannerShowsTheAdsPictureAndAPictureAdOpensItsPicture() {
        fun png(rgb: Int) = java.io.ByteArrayOutputStream().also { out ->
            val image = java.awt.image.BufferedImage(40, 20, java.awt.image.BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 40) for (y in 0 until 20) image.setRGB(x, y, rgb)
            javax.imageio.ImageIO.write(image, "png", out)
        }.toByteArray()
        server.state.files["ad2.png"] = StoredFile("image/png", png(0x0000FF))
        server.state.files["ad2-page.png"] = StoredFile("image/png", png(0xFF0000))
        server.state.docs("advertising").add(JsonObject(mapOf("id" to JsonPrimitive("ad2"), "adId" to JsonPrimitive("ad2"),
            "adName" to JsonPrimitive("油卡优惠"), "adType" to JsonPrimitive(1), "imagePath" to JsonPrimitive(server.baseUrl + "files/ad2.png"),
            "jumpType" to JsonPrimitive(3), "jumpLink" to JsonPrimitive(server.baseUrl + "files/ad2-page.png"))))
        // whether the image view shows a bitmap painted in [rgb] (the served picture, as Glide scaled it to the view)
        val shows = { v: ImageView, rgb: Int -> (v.drawable as? BitmapDrawable)?.bitmap?.let { b ->
            IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.any { it == (0xFF000000.toInt() or rgb) } } == true }
        val activity = home()
        val banner = activity.await("banner") { all -> all.any { it.id == R.id.banner } }.first { it.id == R.id.banner }
        activity.await("ad picture") { views(banner).any { it is ImageView && it.isShown && it.height > 0 && shows(it, 0x0000FF) } }

        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        views(banner).first { it.hasOnClickListeners() }.performClick()
        val picture = Robolectric.buildActivity(BannerPictureActivity::class.java, nextStarted()).setup().get()
        val shown = picture.findViewById<ImageView>(R.id.showIv)
        picture.await("picture") { shown.height > 0 && shows(shown, 0xFF0000) }
        // on a first launch the home's pop chain ends with the real-name pop, closed as a user would
        activity.await("end of the pop chain") { all -> all.text("取消")?.isShown == true ||
            popChainEnded() }.text("取消")?.takeIf { it.isShown }?.performClick()
    }

    /** A home ad pop closed without a tap on its picture counts no click; a tap on the next one's picture counts one. */
    @Test
    fun homeAdPopCountsOnlyATapOnItsPicture() {
        for (id in listOf("ad3", "ad4")) server.state.docs("advertising").add(JsonObject(mapOf("id" to JsonPrimitive(id), "adId" to JsonPrimitive(id),
            "adName" to JsonPrimitive("油卡优惠"), "adType" to JsonPrimitive(2), "imagePath" to JsonPrimitive("https://img.example/$id.png"),
            "jumpType" to JsonPrimitive(2), "jumpLink" to JsonPrimitive("https://docs.example/$id.html"))))
        val activity = home()
        val first = activity.await("first ad pop") { all -> all.any { it is AdvImgPop && it.isShown } }.filterIsInstance<AdvImgPop>().first { it.isShown }
        first.findViewById<View>(R.id.closeIv).performClick()
        val next = activity.await("next ad pop") { all -> all.any { it is AdvImgPop && it !== first && it.isShown } }
            .filterIsInstance<AdvImgPop>().first { it !== first && it.isShown }
        next.findViewById<View>(R.id.advImg).performClick()
        val clicks = { server.state.docs("adSpaceClick").map { it["baseInfoId"].toString() } }
        activity.await("click record") { clicks().contains("\"ad4\"") }
        assertEquals(listOf("\"ad4\""), clicks())
    }

    /** An agent who closes a freight-adjustment notice without going to re-split is shown the next one, and the home's pops run to their end. */
    @Test
    fun closingAFreightAdjustmentNoticeShowsTheNext() {
        logIn(server, UserIdentifier.AGENT, phone)
        for (n in listOf("T1", "T2")) server.state.docs("agentAlertMessage").add(JsonObject(mapOf("id" to JsonPrimitive("aa$n"),
            "transportNumber" to JsonPrimitive(n), "transportOrderId" to JsonPrimitive("o$n"))))
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        for (n in listOf("T1", "T2")) {
            var pop: View = activity.await("notice $n") { it.text("货主对${n}运单总运费进行了调整请您重新拆分运费！")?.isShown == true }
                .text("货主对${n}运单总运费进行了调整请您重新拆分运费！")!!
            while (pop !is BaseDoubleClickPop) pop = pop.parent as View
            pop.findViewById<View>(R.id.cancelTv).performClick()
        }
        activity.await("end of the pop chain") { popChainEnded() }
    }
}
