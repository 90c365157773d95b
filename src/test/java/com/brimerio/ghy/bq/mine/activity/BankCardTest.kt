package com.brimerio.ghy.bq.mine.activity

import bqtest.logIn
import android.content.Intent
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.BqApp
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.bankCard.BankCardRepository
import com.renvenia.networkManager.BQException
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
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

/** Job 80: a captain binds a bank card, the bank-card screen shows it; bad card numbers are refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BankCardTest {
    private lateinit var server: BackendStandIn
    private val phone = "13800138000"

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

    private fun waitFor(check: () -> Boolean) {
        repeat(200) { if (check()) return; ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    @Test
    fun boundCardShowsOnTheBankCardScreen() {
        runBlocking { BankCardRepository.requestBoundBankCard("1", "招商银行", "CMB", "6225880112345678", "张三", "110101199001011234") }
        val intent = Intent(RuntimeEnvironment.getApplication(), MineBankActivity::class.java).putExtra("fromType", "mineBank")
        val activity = Robolectric.buildActivity(MineBankActivity::class.java, intent).setup().get()
        val binding = activity.mBinding
        waitFor { binding.bankNameTv.text.isNotEmpty() }
        assertEquals("招商银行", binding.bankNameTv.text.toString())
        assertTrue(binding.bankPersonTv.text.contains("张三"))
    }

    @Test
    fun shortCardNumberIsRefusedOnScreenAndByTheServer() {
        val activity = Robolectric.buildActivity(AddBankActivity::class.java).setup().get()
        activity.mBinding.bankNumberTextEt.setText("1234567890")
        activity.mBinding.saveTv.performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("请输入正确银行卡号", ShadowToast.getTextOfLatestToast())
        val e = runCatching { runBlocking { BankCardRepository.requestBoundBankCard("1", "招商银行", "CMB", "12345", "张三", "1") } }.exceptionOrNull()
        assertTrue(e is BQException)
    }
}
