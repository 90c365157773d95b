package com.brimerio.ghy.bq

import android.view.Gravity
import android.view.View
import bqserver.BackendStandIn
import bqtest.await
import bqtest.logIn
import com.brimerio.ghy.bq.authentication.pop.AuthenticationOtherByUserTypePop
import com.brimerio.ghy.bq.authentication.pop.ForeseeInfoPop
import com.brimerio.ghy.bq.authentication.pop.RealNamePhoneChangePop
import com.brimerio.ghy.bq.authentication.pop.RealNamePwdChangePop
import com.brimerio.ghy.bq.drivermanager.pop.DriverAddPop
import com.brimerio.ghy.bq.graborders.pop.AgentInsureTipsPop
import com.brimerio.ghy.bq.graborders.pop.InsureTipsPop
import com.brimerio.ghy.bq.graborders.pop.SelectAddressPop2
import com.brimerio.ghy.bq.mailingreceipt.pop.SFAgreementPop
import com.brimerio.ghy.bq.oilcardlist.pop.OilPayVerifyPop
import com.brimerio.ghy.bq.ordersmanager.entity.TimeDataEntity
import com.brimerio.ghy.bq.ordersmanager.pop.BiddingResultPop
import com.brimerio.ghy.bq.ordersmanager.pop.DriverBiddingOrdersPop
import com.brimerio.ghy.bq.ordersmanager.pop.SelectTimePop
import com.brimerio.ghy.bq.qrcode.pop.AgreementPop
import com.brimerio.ghy.bq.qrcode.pop.CaptainBindingTipsPop
import com.brimerio.ghy.bq.rechargerecord.activity.RechargeRecordActivity
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.reminder.TagReminderHintPop
import com.brimerio.ghy.bq.waybillmanager.dialog.PrePayHintPop
import com.brimerio.ghy.bq.waybillmanager.dialog.TipsConfirmDialog
import com.brimerio.ghy.bq.waybillmanager.pop.AccidentReportingPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.AddEnergyPop
import com.brimerio.ghy.bq.waybillmanager.pop.AmountTipsPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.GoodsGuaranteePop
import com.brimerio.ghy.bq.waybillmanager.pop.GotoAuthPop
import com.brimerio.ghy.bq.waybillmanager.pop.OrderInvalidPop
import com.brimerio.ghy.bq.waybillmanager.pop.ReceiptUploadTwoPop
import com.brimerio.ghy.bq.waybillmanager.pop.SelectConditionPopWindow
import com.brimerio.ghy.bq.waybillmanager.pop.SelectGoodsGuaranteePop
import com.brimerio.ghy.bq.waybillmanager.pop.TopTipPop
import com.brimerio.ghy.bq.waybillmanager.pop.WaybillCancellationPop
import com.lxj.xpopup.core.BasePopupView
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.oil.FuelNearbyResponseModel
import com.renvenia.commonLibrary.order.OrderBiddingListModel
import com.renvenia.commonLibrary.user.OtherUserInfoDetailModel
import com.renvenia.commonLibrary.waybill.EntrustCargoModel
import com.renvenia.commonLibrary.waybill.InsuranceProductModel
import com.renvenia.commonLibrary.waybill.WaybillMenuCategoryModel
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.ARouterHolder

/** The pops whose layouts were missing open over a screen as the app shows them, each with the views its class looks up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PopLayoutsTest {
    private lateinit var server: BackendStandIn

    @Before
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        server = BackendStandIn.start()
        MMKV.initialize(app)
        ARouterHolder.init(app)
        BqApp.myApplicationContext = app
        logIn(server, UserIdentifier.AGENT, "13800138000")
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("bq.api.base")
    }

    @Test
    fun listedPopsOpenWithTheirViews() {
        val screen = Robolectric.buildActivity(RechargeRecordActivity::class.java).setup().get()
        val anchor = screen.mBinding.dataRv
        fun opens(pop: BasePopupView, id: Int, atView: View? = null) {
            pop.defaultShow(screen, atView = atView)
            await { pop.findViewById<View?>(id)?.isShown == true }
            pop.dismiss()
        }
        opens(AccidentReportingPopWindow(screen), R.id.tel_tv)
        opens(AddEnergyPop(screen, FuelNearbyResponseModel(stationCount = 3, minPrice = 7.1, transportNumber = "晋A12345"), true, "12.50"), R.id.oil_station_min_remaining)
        opens(AgentInsureTipsPop(screen), R.id.ok_tv)
        opens(AgreementPop(screen), R.id.webView)
        opens(AuthenticationOtherByUserTypePop(screen, "13800138000", listOf(OtherUserInfoDetailModel("张三", "110101199003070000", "身份证"))), R.id.contentTv)
        opens(BiddingResultPop(screen, "竞价结果", "已中标", true), R.id.info_tv)
        opens(CaptainBindingTipsPop(screen, "绑定车队长"), R.id.info_tv)
        opens(DriverBiddingOrdersPop(screen, OrderBiddingListModel(), EntrustCargoModel(), 1), R.id.transportation_number_et)
        opens(ForeseeInfoPop(screen, "110101199003070000", "YJ001"), R.id.phoneTv)
        opens(GoodsGuaranteePop(screen), R.id.look_tv)
        opens(GotoAuthPop(screen, "请先认证"), R.id.info_tv)
        opens(InsureTipsPop(screen), R.id.ok_tv)
        opens(OrderInvalidPop(screen, "订单已失效"), R.id.info_tv)
        opens(PrePayHintPop(screen), R.id.okTv)
        opens(RealNamePhoneChangePop(screen), R.id.phone_number_et)
        opens(RealNamePwdChangePop(screen), R.id.pwd_two_et)
        opens(ReceiptUploadTwoPop(screen, "上传回单", "确定"), R.id.title_tv)
        opens(SelectConditionPopWindow(screen, 0, listOf(WaybillMenuCategoryModel.WaybillMenuFilterModel("全部", "0"))), R.id.data_rv, anchor)
        opens(SelectGoodsGuaranteePop(screen, listOf(InsuranceProductModel(cargoGuaranteeName = "货物保障"))), R.id.selectNumRv)
        opens(SelectTimePop(screen, listOf(TimeDataEntity("今天", "08:00", "12:00", false))), R.id.data_rv)
        opens(SFAgreementPop(screen), R.id.look_tv)
        opens(TagReminderHintPop(screen, "提醒"), R.id.hintTv)
        opens(AmountTipsPopWindow(screen, "金额说明"), R.id.tipTv, anchor)
        opens(TopTipPop("提示", screen), R.id.tipTv, anchor)
        opens(WaybillCancellationPop(screen, "撤单", "原因"), R.id.reason_tv)
        opens(DriverAddPop(screen), R.id.look_tv)

        val dialog = TipsConfirmDialog(screen, "其他提示").apply { show() }
        await { dialog.findViewById<View?>(R.id.tv_confirm)?.isShown == true }
        dialog.dismiss()
        val pay = OilPayVerifyPop(screen).apply { showAtLocation(screen.window.decorView, Gravity.BOTTOM, 0, 0) }
        assertTrue(pay.contentView.findViewById<View>(R.id.verificationCodeView).isShown)
        pay.dismiss()
        assertNotNull(SelectAddressPop2(screen).contentView.findViewById<View>(R.id.provinces_rv))
    }
}
