package com.brimerio.ghy.bq.rechargerecord.activity

import android.view.ViewGroup
import android.widget.TextView
import bqserver.BackendStandIn
import bqtest.startSignedIn
import bqtest.await
import bqtest.nextStarted
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.mine.activity.AddBankActivity
import com.brimerio.ghy.bq.mine.activity.MineBankActivity
import com.brimerio.ghy.bq.rechargerecord.pop.RechargeBingBankTipsPop
import com.renvenia.bq.home.fragment.OpenRechargeRecordAction
import com.renvenia.common.UserIdentifier
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The agent's recharge records, opened from the mine page's entry; recharging without a bound card asks for one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RechargeRecordActivityTest {
    private lateinit var server: BackendStandIn
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startSignedIn(app, UserIdentifier.AGENT)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun twoRecordsAreListedAndRechargingAsksForACard() {
        for ((card, amount) in listOf("6225880112345678" to 1000.0, "6222020200012345" to 250.5))
            server.state.docs("rechargeRecord").add(buildJsonObject {
                put("bankCardNumber", card); put("bankName", "招商银行"); put("fundAmount", amount); put("creatTime", "2026-12-15 09:00:00")
            })
        OpenRechargeRecordAction()
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java, nextStarted()).setup().get()
        val list = screen.mBinding.dataRv
        await { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("6225880112345678", "6222020200012345"), rows.map { it.findViewById<TextView>(R.id.account_tv).text.toString() })
        assertEquals(listOf("1000.0 元", "250.5 元"), rows.map { it.findViewById<TextView>(R.id.amount_tv).text.toString() })

        // no bank card bound yet: recharging asks for one first, and its confirm leads to adding a card
        screen.mBinding.rechargeTv.performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is RechargeBingBankTipsPop }
        content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.ok_tv).performClick()
        assertEquals(AddBankActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun cancellingTheCardTipsOpensNothing() {
        OpenRechargeRecordAction()
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java, nextStarted()).setup().get()
        await { screen.mBinding.lookBankTv.text == "添加充值银行卡" }
        screen.mBinding.rechargeTv.performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is RechargeBingBankTipsPop }
        content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.cancel_tv).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(Shadows.shadowOf(app).nextStartedActivity)
    }

    private fun addCard(intent: android.content.Intent, number: String, bank: String) {
        val add = Robolectric.buildActivity(AddBankActivity::class.java, intent).setup().get()
        await { add.fromType != "edit" || add.bankCardModel != null } // a change replaces the card the screen loads
        add.mBinding.bankNumberTextEt.setText(number)
        await { add.mBinding.bankNameTextTv.text.toString() == bank }
        add.mBinding.saveTv.performClick()
        await { add.isFinishing }
    }

    /** From the start: the card the tips pop leads to adding opens the recharge screen, which shows the platform's account; a number of no known bank needs its bank chosen; changing the card replaces it. */
    @Test
    fun aRechargeCardIsAddedThenRechargeOpensAndTheCardIsChanged() {
        OpenRechargeRecordAction()
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java, nextStarted()).setup().get()
        await { screen.mBinding.lookBankTv.text == "添加充值银行卡" }
        screen.mBinding.rechargeTv.performClick()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        await { content.getChildAt(content.childCount - 1) is RechargeBingBankTipsPop }
        content.getChildAt(content.childCount - 1).findViewById<TextView>(R.id.ok_tv).performClick()
        val intent = nextStarted()
        val add = Robolectric.buildActivity(AddBankActivity::class.java, intent).setup().get()
        add.mBinding.bankNumberTextEt.setText("12345678901234")
        add.mBinding.saveTv.performClick()
        await { ShadowToast.getTextOfLatestToast() == "请选择所属银行" }
        addCard(intent, "6225880112345678", "招商银行")

        OpenRechargeRecordAction()
        val again = Robolectric.buildActivity(RechargeRecordActivity::class.java, nextStarted()).setup().get()
        await { again.mBinding.lookBankTv.text == "查看充值银行卡" }
        again.mBinding.rechargeTv.performClick()
        val recharge = nextStarted()
        assertEquals(RechargeActivity::class.java.name, recharge.component!!.className)
        // the recharge screen shows the platform's receiving account to transfer to
        val account = Robolectric.buildActivity(RechargeActivity::class.java, recharge).setup().get().mBinding
        await { account.bankAccountTv.text.isNotEmpty() }
        assertEquals(listOf("鲁运网络货运有限公司", "招商银行济南分行", "531902845710666"),
            listOf(account.accountNameTv, account.bankNameTv, account.bankAccountTv).map { it.text.toString() })

        again.mBinding.lookBankTv.performClick()
        val mine = Robolectric.buildActivity(MineBankActivity::class.java, nextStarted()).setup()
        await { mine.get().mBinding.bankNameTv.text == "招商银行" }
        mine.get().mBinding.deleteBankTv.performClick() // 更换绑卡
        addCard(nextStarted(), "6222020200112345678", "中国工商银行")
        mine.pause().resume()
        await { mine.get().mBinding.bankNameTv.text == "中国工商银行" }
        assertEquals("6222020200112345678", (server.state.docs("card").single { "bankCardNumber" in it }["bankCardNumber"] as JsonPrimitive).content)
    }
}
