package com.brimerio.ghy.bq.mine.activity

import bqtest.nextStarted
import bqtest.photo
import bqtest.routeFrom
import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.BqApp
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openMineBankActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.user.DriverAccountService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.time.Duration
import java.util.concurrent.TimeUnit

/** A captain's bank card screen as its route opens it: a card is added with its bank chosen, shown (its details screen, opened through the route, with its bank, number and holder), and unbound; bad numbers are refused; a card photo fills the number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MineBankActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        routeFrom(app)
        BqApp.myApplicationContext = app
        logIn(server, UserIdentifier.CAPTAIN, "13800138000")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }


    private fun addBankScreen(): AddBankActivity {
        val intent = nextStarted()
        assertEquals(AddBankActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AddBankActivity::class.java, intent).setup().get()
    }

    @Test
    fun cardIsAddedWithItsBankShownAndUnbound() {
        runBlocking { DriverAccountService.requestUserInfo() } // as the home screen does: the card is bound under the captain's name
        openMineBankActivity("mineBank")
        val controller = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup()
        val mine = controller.get()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        mine.mBinding.addBankTv.performClick()

        val add = addBankScreen()
        add.mBinding.bankNumberTextEt.setText("6222020200112345678")
        await { add.mBinding.bankNameTextTv.text.toString() != "输入卡号可以自动识别" }
        add.mBinding.bankNameLayout.performClick()
        await { add.window.decorView.findViewById<View>(R.id.ok_tv) != null }
        // the bank list loads after the picker opens; confirming before that picks nothing
        await { add.window.decorView.findViewById<TextView>(R.id.ok_tv).performClick(); add.mBinding.bankNameTextTv.text.toString() == "中国工商银行" }
        add.mBinding.saveTv.performClick()
        await { add.isFinishing }
        val card = server.state.docs("card").single { "bankCardNumber" in it }
        assertEquals("6222020200112345678", (card["bankCardNumber"] as JsonPrimitive).content)

        controller.pause().resume()
        await { mine.mBinding.bankView.visibility == View.VISIBLE }
        assertEquals("中国工商银行", mine.mBinding.bankNameTv.text.toString())
        mine.mBinding.bankView.performClick()
        val details = Robolectric.buildActivity(BankActivity::class.java, nextStarted()).setup().get()
        assertEquals("中国工商银行", details.mBinding.bankNameTextTv.text.toString())
        assertEquals("6222020200112345678", details.mBinding.bankNumberTextTv.text.toString())
        assertEquals((card["bankAccountName"] as JsonPrimitive).content, details.mBinding.nameTextTv.text.toString())
        assertTrue(details.mBinding.nameTextTv.text.isNotEmpty())
        mine.mBinding.deleteBankTv.performClick()
        ShadowLooper.idleMainLooper()
        mine.window.decorView.findViewById<TextView>(R.id.ok_tv).performClick()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        assertTrue(server.state.docs("card").none { "bankCardNumber" in it })
    }

    @Test
    fun numbersOutsideFourteenToThirtyDigitsAndAMissingBankAreRefused() {
        openMineBankActivity("mineBank")
        val mine = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup().get()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        mine.mBinding.addBankTv.performClick()
        val add = addBankScreen()
        for ((number, message) in listOf("1234567890123" to "请输入正确银行卡号", "1".repeat(31) to "请输入正确银行卡号", "12345678901234" to "请选择所属银行")) {
            add.mBinding.bankNumberTextEt.setText(number)
            add.mBinding.saveTv.performClick()
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        assertTrue(server.state.docs("card").none { "bankCardNumber" in it })
    }

    /** A recognised card's bank goes with its number: a card of an unknown bank typed over it leaves the bank to choose. */
    @Test
    fun anotherCardNumberDropsTheBankOfTheFirst() {
        openMineBankActivity("mineBank")
        val mine = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup().get()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        mine.mBinding.addBankTv.performClick()
        val add = addBankScreen()
        add.mBinding.bankNumberTextEt.setText("6222020200112345678")
        await { add.bankKey == "ICBC" }
        add.mBinding.bankNumberTextEt.setText("9999001234567890")
        await { add.mBinding.bankNameLayout.isEnabled }
        add.mBinding.saveTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("请选择所属银行", ShadowToast.getTextOfLatestToast())
        assertTrue(server.state.docs("card").none { "bankCardNumber" in it })
    }

    private fun pick(add: AddBankActivity, photo: String) {
        add.mBinding.bankNumberCameraIv.performClick()
        ShadowLooper.idleMainLooper()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the selector ignores taps within 600 ms of boot
        add.window.decorView.findViewById<View>(R.id.albumTv).performClick()
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { path = photo }))
    }

    @Test
    fun aPickedCardPhotoFillsTheNumberOnceRecognised() {
        openMineBankActivity("mineBank")
        val mine = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup().get()
        await { mine.mBinding.addBankTv.visibility == View.VISIBLE }
        mine.mBinding.addBankTv.performClick()
        val add = addBankScreen()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        pick(add, photo("validDate" to "12/30"))
        await { ShadowToast.getTextOfLatestToast() == "银行卡识别失败" }
        assertEquals("", add.mBinding.bankNumberTextEt.text.toString())

        pick(add, photo("bankCardNumber" to "6222 0202 0011 2345 678", "bankName" to "中国工商银行"))
        await { add.mBinding.bankNumberTextEt.text.toString() == "6222020200112345678" }
    }
}
