package com.brimerio.ghy.bq.mine.activity

import android.Manifest
import android.view.View
import android.widget.TextView
import bqtest.await
import bqtest.logIn
import bqtest.nextStarted
import bqtest.photo
import bqtest.routeFrom
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openMineBankActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.bankCard.OtherBindBankCardRequestModel
import com.renvenia.commonLibrary.login.LoginRepository
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** A captain binds another person's card (check, SMS code, signing); missing ID photos and a wrong code are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DriverAddBankActivityTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"
    private val holderPhone = "13900139000"
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        ARouterHolder.init(RuntimeEnvironment.getApplication())
        BqApp.myApplicationContext = RuntimeEnvironment.getApplication()
        runBlocking {
            logIn(server, UserIdentifier.CAPTAIN, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun anotherPersonsCardIsSignedAfterTheHoldersCode() = runBlocking {
        val card = OtherBindBankCardRequestModel("李四", "110101199001011234", holderPhone, "6225880112345678", "招商银行", "CMB")
        OtherBankBindCheck(card).invoke()
        LoginRepository.requestMessageCaptcha(holderPhone, CodeTemplateKey.DOWNSTREAM_USER)
        assertTrue(CaptchaVerifier(holderPhone, server.state.codes[holderPhone]!!).verify())
        assertTrue(OtherBankSignCheck(card).invoke())
        val bound = server.state.docs("card").single { "bankCardNumber" in it }
        assertEquals("6225880112345678", (bound["bankCardNumber"] as JsonPrimitive).content)
        assertEquals(holderPhone, (bound["bankReservedPhone"] as JsonPrimitive).content)
    }

    /** For a driver: the card photo is recognised into the number, saving sends the card with its bank to the server, and its details show it. */
    @Test
    fun driverBindsTheCardReadFromItsPhoto() {
        logIn(server, UserIdentifier.DRIVER, "13700137000")
        routeFrom(app)
        openMineBankActivity("mineBank")
        val mineScreen = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup()
        val mine = mineScreen.get()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        mine.mBinding.addBankTv.performClick()
        val intent = nextStarted()
        assertEquals(DriverAddBankActivity::class.java.name, intent.component!!.className)
        val add = Robolectric.buildActivity(DriverAddBankActivity::class.java, intent).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        add.mBinding.bankNumberCameraIv.performClick()
        ShadowLooper.idleMainLooper()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        add.window.decorView.findViewById<View>(R.id.albumTv).performClick()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply {
            path = photo("bankCardNumber" to "6222 0202 0011 2345 678", "bankName" to "中国工商银行") }))
        await { add.mBinding.bankNumberTextEt.text.toString() == "6222020200112345678" }
        add.mBinding.bankNameLayout.performClick()
        await { add.window.decorView.findViewById<TextView>(R.id.ok_tv)?.performClick(); add.bankName != null }
        add.mBinding.mineSaveTv.performClick()
        await { add.isFinishing }
        await { ShadowToast.getTextOfLatestToast() == "提交成功!" } // toasts show 100 ms after they are asked
        assertEquals("6222020200112345678", (server.state.docs("card").single { "bankCardNumber" in it }["bankCardNumber"] as JsonPrimitive).content)
        assertEquals("中国工商银行", (server.state.docs("card").single { "bankCardNumber" in it }["bankName"] as JsonPrimitive).content)
        mineScreen.pause().resume() // back on the card screen, the card the server holds is listed
        await { mine.mBinding.bankView.visibility == View.VISIBLE }
        assertEquals("中国工商银行", mine.mBinding.bankNameTv.text.toString())
        mine.mBinding.bankView.performClick() // the card's details, as the server holds them
        val bank = Robolectric.buildActivity(BankActivity::class.java, nextStarted()).setup().get()
        await { bank.mBinding.bankNumberTextTv.text.toString() == "6222020200112345678" }
        assertEquals("中国工商银行", bank.mBinding.bankNameTextTv.text.toString())
    }

    @Test
    fun missingIdPhotoAndWrongCodeAreRefused() {
        val activity = Robolectric.buildActivity(DriverAddBankActivity::class.java).setup().get()
        activity.mBinding.otherBankTv.performClick()
        activity.mBinding.otherSaveTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请上传身份证正面", ShadowToast.getTextOfLatestToast())
        val e = runCatching { runBlocking { CaptchaVerifier(holderPhone, "000000").verify() } }.exceptionOrNull()
        assertEquals("验证码错误", (e as BQException).message)
    }

    /** A card number's prefix names its bank, which the screen fills and locks; an unknown one leaves the bank to choose. */
    @Test
    fun theCardNumberFillsItsBankOrOpensTheChoice() {
        val a = Robolectric.buildActivity(DriverAddBankActivity::class.java).setup().get()
        a.mBinding.bankNumberTextEt.setText("6222021234567890123")
        bqtest.await { a.bankKey == "ICBC" }
        assertEquals("中国工商银行", a.mBinding.bankNameTextTv.text.toString())
        assertEquals(false, a.mBinding.bankNameLayout.isEnabled)
        a.mBinding.bankNumberTextEt.setText("9999001234567890")
        bqtest.await { a.bankKey == "" }
        assertEquals(true, a.mBinding.bankNameLayout.isEnabled)
    }
}
