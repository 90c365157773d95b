package com.brimerio.ghy.bq.mine.activity

import bqtest.await
import bqtest.logIn
import com.renvenia.commonLibrary.billing.BillingSettlementService
import com.renvenia.commonLibrary.withdrawBilling.SettlementBillModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBillingModel
import com.renvenia.networkManager.BQException
import kotlinx.coroutines.runBlocking
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.evtabex.regionhub.method.callDart
import flutter.FlutterNavigator
import io.dcloud.feature.sdk.DCUniMPSDK
import org.robolectric.RuntimeEnvironment
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertTrue
import android.widget.EditText
import bqserver.BackendStandIn
import com.brimerio.ghy.bq.databinding.ItemWithdrawalInfoBinding
import com.brimerio.ghy.bq.databinding.ItemWithdrawalListBinding
import com.brimerio.ghy.bq.mine.pop.PayPwdSetPopupWindow
import com.brimerio.ghy.bq.mine.pop.WithdrawalPopupWindow
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A driver picks a bill on the settlement screen and withdraws it with the payment password. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalActivityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        server = BackendStandIn.start()
        logIn(server)
        val me = server.state.accounts["13800138000"]!!
        me.payPassword = "123456"
        server.state.docs("withdrawable").add(buildJsonObject {
            put("transportNumber", "YD001"); put("totalAmount", 1200.5); put("_owner", me.id)
            put("settlementBillList", buildJsonArray { add(buildJsonObject { put("billId", "b1"); put("settlementAmount", 1200.5) }) })
        })
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    private fun idle(check: () -> Boolean = { false }) {
        bqtest.awaitSoft(50, check)
    }

    private fun screen(): WithdrawalActivity {
        val activity = Robolectric.buildActivity(WithdrawalActivity::class.java).setup().visible().get()
        idle { activity.mBinding.dataRv.childCount > 0 }
        return activity
    }

    private fun WithdrawalActivity.tapBill() {
        val row = ItemWithdrawalListBinding.bind(mBinding.dataRv.getChildAt(0))
        row.dataRv.measure(0, 0); row.dataRv.layout(0, 0, 1000, 1000)
        ItemWithdrawalInfoBinding.bind(row.dataRv.getChildAt(0)).itemSelectIv.performClick()
        idle { mBinding.amountTotalMoneyTv.text.contains("1200") }
    }

    /** The withdrawn bill leaves the list and what is left to withdraw, and is under way to the card; it cannot be withdrawn again. */
    @Test
    fun chosenBillIsWithdrawnToTheBoundCard() {
        val me = server.state.accounts["13800138000"]!!.id
        server.state.docs("card").add(buildJsonObject {
            put("bankName", "招商银行"); put("bankCardNumber", "6225880112345678"); put("_owner", me)
        })
        server.state.docs("billing").add(buildJsonObject { put("settlementAmount", 1200.5); put("settlementStatus", 1); put("_owner", me) })
        val activity = screen()
        activity.tapBill()
        activity.mBinding.withdrawalTv.performClick()
        idle { shadowOf(activity.application).latestPopupWindow is WithdrawalPopupWindow }
        val codeView = (shadowOf(activity.application).latestPopupWindow as WithdrawalPopupWindow).verificationCodeView!!
        "123456".forEachIndexed { i, d -> (codeView.getChildAt(i) as EditText).setText(d.toString()) }
        await { ShadowToast.getTextOfLatestToast() == "提交成功!" }
        await { activity.mBinding.dataRv.adapter?.itemCount == 0 } // the list reloads without the bill
        val balance = runBlocking { BillingSettlementService.requestBalance() }
        assertEquals(listOf("0.0", "1200.5"), listOf(balance.canWithdrawAmount, balance.withdrawingAmount))
        val again = runCatching { runBlocking { WithdrawBilling.requestApplyWithdraw("", "123456", listOf("b1")) } }.exceptionOrNull()
        assertEquals("所选账单已提现或不存在，请刷新后重试", (again as BQException).message)
    }

    /** The withdrawal pop's bank-opening entry opens the bank's account-opening page. */
    @Test
    fun theWithdrawalPopsBankEntryOpensTheAccountOpeningPage() {
        server.state.docs("card").add(buildJsonObject {
            put("bankName", "招商银行"); put("bankCardNumber", "6225880112345678"); put("_owner", server.state.accounts["13800138000"]!!.id)
        })
        val activity = screen()
        activity.tapBill()
        activity.mBinding.withdrawalTv.performClick()
        idle { shadowOf(activity.application).latestPopupWindow is WithdrawalPopupWindow }
        val pop = shadowOf(activity.application).latestPopupWindow as WithdrawalPopupWindow
        pop.bankOpenCardIv!!.performClick()
        val page = FlutterBoost.instance().openedPages.last()
        assertEquals("flutter_loan_web", page.pageName())
        assertTrue(page.arguments()["url"].toString().contains("appGuangdaCardEntry"))
    }

    /** A received oil coupon is offered in its pop instead of going on to the withdrawal; claiming it is held by the server,
     *  and 立即补能 then opens the oil mini-program the home downloaded. */
    @Test
    fun aReceivedOilCouponIsOfferedBeforeTheWithdrawal() {
        server.state.docs("coupon").add(buildJsonObject {
            put("couponId", 9); put("couponType", 1); put("couponAmount", 50.0); put("validityType", 1); put("hasReceived", false)
            put("_owner", server.state.accounts["13800138000"]!!.id)
        })
        val app = RuntimeEnvironment.getApplication()
        OilUniAppManager.init(app) // as the app's start does
        FlutterNavigator.initFlutterBoost(app)
        val activity = screen()
        // the Flutter home asks for the oil mini-program the platform publishes: downloaded from its link and released
        val ready = callDart("com.brimerio.ghy.bq.settings", "checkRequestOilConfig", null)
        idle { ready.reply == true }
        activity.mBinding.withdrawalTv.performClick()
        idle { activity.window.decorView.findViewById<TextView?>(R.id.claimNowTv) != null }
        assertEquals("50.0无门槛油气补贴", activity.window.decorView.findViewById<TextView>(R.id.hintTv).text.toString())
        assertEquals("有效期：长期有效", activity.window.decorView.findViewById<TextView>(R.id.timeTv).text.toString())
        activity.window.decorView.findViewById<TextView>(R.id.claimNowTv).performClick()
        idle { activity.window.decorView.findViewById<TextView>(R.id.claimNowTv).text == "立即补能" }
        assertEquals("true", server.state.docs("coupon").single { it["couponId"].toString() == "9" }["hasReceived"].toString())
        activity.window.decorView.findViewById<TextView>(R.id.claimNowTv).performClick()
        idle { DCUniMPSDK.getInstance().opened.isNotEmpty() }
        assertEquals("__UNI__OIL", DCUniMPSDK.getInstance().opened.last().key)
    }

    /** Jilin-only bills whose deductions exceed the margin: the first page's total is the unlocked bills plus the deduction taken. */
    @Test
    fun partlyFittingDeductionsTotalTheTakenBills() {
        val bills = listOf(SettlementBillModel(settlementAmount = 100.0, channel = 4, jilinDifAmount = 1.5),
            SettlementBillModel(settlementAmount = 50.0, channel = 4, lockFlag = 2),
            SettlementBillModel(settlementAmount = -0.3, channel = 4), SettlementBillModel(settlementAmount = -0.4, channel = 4))
        val result = WithdrawBilling.handleWithdrawListStatus(null, listOf(WithdrawBillingModel(settlementBillList = bills)))
        assertEquals(99.6, result.totalSum, 0.001)
    }

    @Test
    fun nothingChosenOrNoCardIsRefused() {
        val activity = screen()
        activity.mBinding.withdrawalTv.performClick()
        idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择结算列表!", ShadowToast.getTextOfLatestToast())
        activity.tapBill()
        activity.mBinding.withdrawalTv.performClick()
        idle { ShadowToast.getTextOfLatestToast()?.contains("未绑定银行卡") == true }
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.startsWith("未绑定银行卡"))
        assertEquals(0, server.state.docs("withdrawRecord").size)
    }

    private fun VerificationCodeView.enter(code: String) = code.forEachIndexed { i, d -> (getChildAt(i) as EditText).setText(d.toString()) }

    /** With no payment password yet: the set pop keeps the first one, a wrong one is refused and the one set withdraws. */
    @Test
    fun aFirstPaymentPasswordIsSetThenWithdraws() {
        val me = server.state.accounts["13800138000"]!!.also { it.payPassword = null }
        server.state.docs("card").add(buildJsonObject { put("bankName", "招商银行"); put("bankCardNumber", "6225880112345678"); put("_owner", me.id) })
        val activity = screen()
        activity.tapBill()
        activity.mBinding.withdrawalTv.performClick()
        idle { shadowOf(activity.application).latestPopupWindow is PayPwdSetPopupWindow }
        (shadowOf(activity.application).latestPopupWindow as PayPwdSetPopupWindow).verificationCodeView!!.enter("314159")
        idle { shadowOf(activity.application).latestPopupWindow is WithdrawalPopupWindow }
        assertEquals("314159", me.payPassword)
        val pop = shadowOf(activity.application).latestPopupWindow as WithdrawalPopupWindow
        pop.verificationCodeView!!.enter("271828")
        idle { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertEquals(0, server.state.docs("withdrawRecord").size)
        activity.mBinding.withdrawalTv.performClick() // the password is set now: straight to the withdrawal pop
        idle { pop.isShowing }
        pop.verificationCodeView!!.enter("314159")
        idle { server.state.docs("withdrawRecord").isNotEmpty() }
        assertEquals("\"1200.5\"", server.state.docs("withdrawRecord").single()["amount"].toString())
    }
}
