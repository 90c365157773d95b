package com.brimerio.ghy.bq.payment

import bqtest.routeFrom
import bqtest.logIn
import bqtest.nextStarted
import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import app.network2.JsonHolder
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.CodeTemplateKey
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.changePassword.ChangePasswordRepository
import com.renvenia.commonLibrary.changePassword.ChangePayPasswordRequestModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowToast
import router.ARouterHolder
import java.util.concurrent.TimeUnit

/** The settings show their change and forget rows; a forgotten payment password is set again after the SMS code and ID card (the ID screen routes on); bad entries are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentPasswordTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        routeFrom(app)
        runBlocking {
            logIn(server, UserIdentifier.DRIVER, phone)
        }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun newPasswordScreen(params: ChangePayPasswordRequestModel) = Robolectric.buildActivity(PaymentChangePsdActivity::class.java,
        Intent(app, PaymentChangePsdActivity::class.java).putExtra("paymentType", "INPUT_SET_PSD")
            .putExtra("paramsJson", JsonHolder.json.encodeToString(ChangePayPasswordRequestModel.serializer(), params))).setup().get()

    private fun type(boxes: ViewGroup, code: String) {
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    @Test
    fun forgottenPaymentPasswordIsSetAfterCodeAndIdCard() {
        val messageToken = runBlocking {
            CommonIntent.requestSendCode(phone, CodeTemplateKey.SMS_SET_PAYPWD)
            ChangePasswordRepository.requestVerifyCode(server.state.codes[phone]!!)
        }
        val verify = Robolectric.buildActivity(PaymentVerificationActivity::class.java,
            Intent(app, PaymentVerificationActivity::class.java).putExtra("messageToken", messageToken)).setup().get()
        verify.mBinding.userCar.setText("110101199001011234")
        verify.mBinding.sendMsgTv.performClick()
        var next: Intent? = null
        bqtest.awaitSoft(0) { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(PaymentChangePsdActivity::class.java.name, next!!.component!!.className)
        val screen = Robolectric.buildActivity(PaymentChangePsdActivity::class.java, next).setup().get()
        type(screen.mBinding.verificationCodeView, "135790")
        type(screen.mBinding.verificationCodeView, "135790")
        bqtest.awaitSoft(0) { server.state.accounts[phone]!!.payPassword != null }
        assertEquals("135790", server.state.accounts[phone]!!.payPassword)
    }

    @Test
    fun differentEntriesAndAShortIdCardAreRefused() {
        val screen = newPasswordScreen(ChangePayPasswordRequestModel(cardToken = "t", messageToken = "t"))
        type(screen.mBinding.verificationCodeView, "111111")
        type(screen.mBinding.verificationCodeView, "222222")
        assertEquals("两次输入的密码不一致,请重新输入", ShadowToast.getTextOfLatestToast())
        assertNull(server.state.accounts[phone]!!.payPassword)

        val verify = Robolectric.buildActivity(PaymentVerificationActivity::class.java,
            Intent(app, PaymentVerificationActivity::class.java).putExtra("messageToken", "t")).setup().get()
        verify.mBinding.userCar.setText("1101011990")
        verify.mBinding.sendMsgTv.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals("身份证号位数有误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsShowChangeAndForgetAndChangeOpensItsScreen() {
        val settings = Robolectric.buildActivity(PaymentSettingActivity::class.java).setup().get().mBinding
        ShadowLooper.idleMainLooper()
        listOf(settings.changePsdLl to settings.changePsdTv, settings.forgetPwdLl to settings.forgetPwdTv).forEach { (row, word) ->
            assertSame(row, word.parent)
            assertTrue(word.isShown && word.height > 0)
        }
        assertEquals("修改支付密码", settings.changePsdTv.text.toString())
        assertEquals("忘记支付密码", settings.forgetPwdTv.text.toString())
        settings.changePsdLl.performClick()
        val next = nextStarted()
        assertEquals("INPUT_CHECK_PSD", next.getStringExtra("paymentType"))
        val change = Robolectric.buildActivity(PaymentChangePsdActivity::class.java, next).setup().get()
        assertEquals("修改密码", change.mBinding.toolbar.uiToolbarTitleTv.text.toString())
    }
}
