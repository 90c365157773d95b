/*
 * Shows a bottom sheet for a waybill's energy amount: the total, cash and energy-card split, fixed
 * station statistics, a declaration link, a usage-guide link and a jump into the oil mini program.
 * onCreate fills every view from the WaybillEnergyAmountResult given at construction and wires all
 * clicks. The agreement checkbox writes into checkedLiveData, and an observer tied to the
 * activity's lifecycle restyles and enables OK from that value. The observer is removed in
 * onDismiss and registered again in onShow. OK dismisses and then runs the callback from
 * setSubmitClickClick, while close and cancel only dismiss.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.renvenia.commonLibrary.agreement.AgreementUrls
import com.renvenia.commonLibrary.oil.EnergyStationInfoModel
import com.renvenia.commonLibrary.oil.Location2
import com.renvenia.commonLibrary.oil.WaybillEnergyAmountResult
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.blankj.utilcode.util.SpanUtils
import com.google.gson.Gson
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWebViewActivity
import com.brimerio.ghy.bq.unimp.OilUniAppManager
import com.brimerio.ghy.bq.utils.log.BqLog
import com.lxj.xpopup.core.BottomPopupView

/**
 * Suppressed because the popup is only built in code from an activity and a result, so it has no
 * Context-and-attributes constructor.
 */
@SuppressLint("ViewConstructor")
class OilHintPop(private val currentActivity: Activity, private val waybillEnergyAmountResult: WaybillEnergyAmountResult) :
    BottomPopupView(currentActivity) {


    /**
     * Each view is looked up on first access in the layout from getImplLayoutId, so none may be
     * read before onCreate has inflated it.
     */
    private val oilAndGas by lazy {
        findViewById<TextView>(R.id.oilAndGas)
    }
    private val closeIv by lazy {
        findViewById<ImageView>(R.id.closeIv)
    }
    private val electricEnergy by lazy {
        findViewById<TextView>(R.id.electricEnergy)
    }
    private val province by lazy {
        findViewById<TextView>(R.id.province)
    }
    private val hintTv by lazy {
        findViewById<TextView>(R.id.hintTv)
    }
    private val agreementTv by lazy {
        findViewById<TextView>(R.id.agreement_tv)
    }
    private val okTv by lazy {
        findViewById<TextView>(R.id.okTv)
    }
    private val cancelTv by lazy {
        findViewById<TextView>(R.id.cancelTv)
    }
    private val totalAmountTv by lazy {
        findViewById<TextView>(R.id.totalAmountTv)
    }
    private val cashAmountTv by lazy {
        findViewById<TextView>(R.id.cashAmountTv)
    }
    private val energyAmountTv by lazy {
        findViewById<TextView>(R.id.energyAmountTv)
    }
    private val energyAmountHintTv by lazy {
        findViewById<TextView>(R.id.energyAmountHintTv)
    }
    private val agreementCheckBox by lazy {
        findViewById<CheckBox>(R.id.agreement_checkBox)
    }
    private val userGuideLl by lazy {
        findViewById<LinearLayout>(R.id.userGuideLl)
    }
    private val viewLl by lazy {
        findViewById<ConstraintLayout>(R.id.viewLl)
    }

    /**
     * Starts false, so OK begins greyed out and disabled until the box is ticked.
     */
    private val checkedLiveData = MutableLiveData(false)

    /**
     * Holds the one observer made in onCreate, so that onShow and onDismiss add and remove the
     * same instance.
     */
    private var okStateObserver: Observer<Boolean>? = null


    private fun onAgreementChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        checkedLiveData.value = isChecked
    }


    /**
     * The clicked view is ignored; the title and URL are fixed.
     */
    private fun openDeclaration(v: View) {
        openWebViewActivity("能源卡领用声明", AgreementUrls.oilDepartureDocument())
    }

    /**
     * A null stationType falls back to "1"; for example, stationType 2 opens oilGuide("2").
     */
    private fun openGuide(v: View) {
        BqLog.e("当前要跳转的地址 ....  " + AgreementUrls.oilDepartureDocument())
        openWebViewActivity(
            "能源卡使用教程",
            AgreementUrls.oilGuide(waybillEnergyAmountResult.stationType?.toString() ?: "1")
        )
    }


    /**
     * Null origin and destination fields become empty strings, and a null stationType becomes 1.
     * The model is serialised with Gson into isToViaLineMap and passed to OilUniAppManager with
     * oilAppId. Success and failure are only logged.
     */
    private fun jumpToOilUniApp(v: View) {
        val x = EnergyStationInfoModel(
            isToViaLineFlag = true,
            origin = Location2(
                name = waybillEnergyAmountResult.origin ?: "",
                lat = waybillEnergyAmountResult.originLatitude ?: "",
                lng = waybillEnergyAmountResult.originLongitude ?: ""
            ),
            destination = Location2(
                name = waybillEnergyAmountResult.destination ?: "",
                lat = waybillEnergyAmountResult.destinationLatitude ?: "",
                lng = waybillEnergyAmountResult.destinationLongitude ?: ""
            ),
            stationType = waybillEnergyAmountResult.stationType ?: 1
        )
        val extraData = Gson().toJson(x)
        // Only the via-line data carries waybill data here; every other field is a fixed
        // constant (no position: the mini program locates itself).
        val jumpInfo = TrackRequestModel(
            gpsX = -1.0, gpsY = -1.0, gpsTime = "", speed = 0.0, source = 0, province = "",
            city = "", area = "", address = "", trackType = 0, isToViaLineMap = extraData
        )

        OilUniAppManager.jumpOilUniApp(currentActivity, OilUniAppManager.oilAppId, jumpInfo, successCallback = {
            //启动成功
            BqLog.e("jumpOilUniApp 跳转成功")
        }, errorCallback = {
            //启动失败
            BqLog.e("jumpOilUniApp 跳转失败")
        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Dismisses first and then notifies; if no callback was set, only the dismiss happens.
     */
    private fun onOkClick(view: View) {
        dismiss()
        submitCallback?.invoke()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The layout must contain every id that the lazy fields look up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_oil_hint
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The counts are fixed text. The dark colour and the 20sp size apply only to the number
        // part, and the later appends keep the default style.
        SpanUtils.with(oilAndGas).append("23000+").setForegroundColor(Color.parseColor("#1A1A1A")).setFontSize(20, true)
            .append("座\n").append("油气站点").create()
        SpanUtils.with(electricEnergy).append("11000+").setForegroundColor(Color.parseColor("#1A1A1A"))
            .setFontSize(20, true).append("座\n").append("电能站点").create()
        SpanUtils.with(province).append("34").setForegroundColor(Color.parseColor("#1A1A1A"))
            .setFontSize(20, true).append("个省级\n").append("覆盖省份").create()
        SpanUtils.with(hintTv).append("有能源卡领用等任何问题\n").append("请拨打服务专线").append("400－5550123")
            .setForegroundColor(Color.parseColor("#FF6500")).create()
        // Only the bracketed title is clickable and opens the declaration page.
        SpanUtils.with(agreementTv).append("我已阅读并同意").append("《能源卡领用声明》")
            .setClickSpan(resources.getColor(R.color.color_ffff8629), false) {
                openDeclaration(it)
            }.create()
        // A null amount leaves just the "¥" sign.
        totalAmountTv.text = "¥" + (waybillEnergyAmountResult.totalAmount ?: "")
        cashAmountTv.text = "¥" + (waybillEnergyAmountResult.cashAmount ?: "")
        energyAmountTv.text = "¥" + (waybillEnergyAmountResult.energyCardAmount ?: "")
        // Sources "1" and "2" give the same settlement note, "3" gives the review note, and any
        // other value, including null, gives an empty note.
        val str = when (waybillEnergyAmountResult.energyCardAmountSource) {
            "1" -> "(运费结算时同步发放）"
            "2" -> "(运费结算时同步发放）"
            "3" -> "(能源卡将在起运并通过平台审核后发放(预计审核时间3小时）"
            else -> ""
        }
        // The title is 14sp and the note 12sp; an empty note leaves a blank second line.
        SpanUtils.with(energyAmountHintTv).append("能源领用卡")
            .setFontSize(14, true).append("\n")
            .append(str)
            .setFontSize(12, true).create()
        // Every toggle pushes the new state into checkedLiveData, which drives the OK button
        // through the observer below.
        agreementCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreementChecked(buttonView, isChecked)
        }
        // The activity is the lifecycle owner; the observer is removed on dismiss and added again on
        // show. The observer also receives the current value, so the
        // initial disabled state is applied here. Because OK is disabled while unchecked, its
        // click handler only runs after agreement.
        val observer = Observer<Boolean> { isChecked ->
            if (isChecked) {
                okTv.setBackgroundResource(R.drawable.tag_bg_r_4)
            } else
                okTv.setBackgroundResource(R.drawable.tag_bg_r_4_un)
            okTv.isEnabled = isChecked
        }
        okStateObserver = observer
        // Throws ClassCastException if the activity is not a LifecycleOwner. Updates reach the
        // button only while that activity is at least started.
        checkedLiveData.observe(currentActivity as androidx.lifecycle.LifecycleOwner, observer)

        userGuideLl.setOnClickListener {
            openGuide(it)
        }

        viewLl.setOnClickListener {
            jumpToOilUniApp(it)
        }
        closeIv.setOnClickListener {
            onCloseClick(it)
        }
        okTv.setOnClickListener {
            onOkClick(it)
        }
        cancelTv.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun onShow() {
        super.onShow()
        // On the first show the observer is already registered from onCreate. LiveData accepts the
        // same observer with the same owner again without error.
        okStateObserver?.let { checkedLiveData.observe(currentActivity as androidx.lifecycle.LifecycleOwner, it) }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops a dismissed popup from reacting to checkbox changes; removing an observer that is
        // not registered does nothing.
        okStateObserver?.let { checkedLiveData.removeObserver(it) }
    }


    /**
     * Null until setSubmitClickClick is called; a later call replaces the earlier callback.
     */
    private var submitCallback: (() -> Unit)? = null
    fun setSubmitClickClick(onSubmitClick: () -> Unit) {
        submitCallback = onSubmitClick
    }


}
