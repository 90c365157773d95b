/*
 * Shows a centered confirmation popup for an agent order, filled from the constructor values: car
 * number, current payee, and an optional trailer number. It can also show a transport trusteeship
 * row with an on/off switch, for drivers only. onCreate binds the views from pop_bidding_confirm
 * and fills them. The private switchOn flag is the shared state: getTransportCustody seeds it,
 * onTrusteeshipSwitchClick flips it, and onOkClick reports it. A caller must register a listener
 * through setOnItemClick before the user taps OK; otherwise the confirmation is lost and the popup
 * just closes.
 */
package com.brimerio.ghy.bq.qrcode.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

/**
 * A null detailsSwitchValue is treated as switch off, and an empty trailerNumber means the trailer
 * fields are not shown.
 */
@SuppressLint("ViewConstructor")
class QrcodeGetAgentOrderConfirmPop(
    context: Context,
    val carNumber: String,
    val currentPayee: String,
    val isShowTransportation: Boolean = false,
    val detailsSwitchValue: Boolean? = false,
    val trailerNumber: String = ""
) : CenterPopupView(context) {

    /**
     * Stays null until setOnItemClick is called; onOkClick uses a safe call, so a missing listener
     * only skips the callback.
     */
    private var onItemClickListener: OnItemClickListener? = null

    private var okTv: TextView? = null
    private var cancelTv: TextView? = null

    private var iconView: ImageView? = null
    private var carNumberTv: TextView? = null
    private var trailerNumberTv: TextView? = null
    private var trailerNumberTitleTv: TextView? = null
    private var personTv: TextView? = null

    /** 运输托管整行 */
    private var transportationTrusteeshipLayout: ConstraintLayout? = null

    /** 运输托管右侧开关 */
    private var transportationTrusteeshipSwitch: ImageView? = null

    /** 运输托管行是否显示 */
    private var trusteeshipVisible = false

    /** 运输托管开关状态 */
    private var switchOn = false


    override fun getImplLayoutId(): Int {
        return R.layout.pop_bidding_confirm
    }

    override fun onCreate() {
        super.onCreate()
        // 初始化相关控件
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)

        carNumberTv = findViewById(R.id.car_number_text_tv)
        trailerNumberTv = findViewById(R.id.trailer_number_text_tv)
        trailerNumberTitleTv = findViewById(R.id.trailer_number_title_tv)
        personTv = findViewById(R.id.person_text_tv)
        personTv?.text = currentPayee
        carNumberTv?.text = carNumber
        carNumberTv?.setTextColor(Color.parseColor("#2C68FF"))

        //判断是否有挂号车
        trailerNumberTv?.isVisibility(isVisibility = {
            val isTrFlag = !TextUtils.isEmpty(trailerNumber)
            if(isTrFlag){
                // The text is written inside the visibility lambda, and only for a non-empty
                // trailerNumber, so an empty value never overwrites the layout's default text.
                trailerNumberTv?.text = trailerNumber
                trailerNumberTv?.setTextColor(Color.parseColor("#2C68FF"))
            }
            return@isVisibility isTrFlag
        })

        // Uses the same emptiness test as the value view, so the trailer title and the trailer
        // number are shown or hidden together.
        trailerNumberTitleTv?.isVisibility(isVisibility = {
            return@isVisibility !TextUtils.isEmpty(trailerNumber)
        })

        // 运输托管布局
        transportationTrusteeshipLayout = findViewById(R.id.transportation_trusteeship_view)
        transportationTrusteeshipSwitch = findViewById(R.id.transportation_trusteeship_switch)

        okTv?.setOnClickListener(this::onOkClick)
        cancelTv?.setOnClickListener(this::onCancelClick)

        // With isShowTransportation false, the row is hidden and the switch gets no click
        // listener, so switchOn stays false and OK reports false.
        if (isShowTransportation) {
            getTransportCustody()
            transportationTrusteeshipSwitch?.setOnClickListener(this::onTrusteeshipSwitchClick)
        } else {
            transportationTrusteeshipLayout?.gone()
        }
    }

    /**
     * 获取运输托管相关数据（仅司机端）
     */
    private fun getTransportCustody() {
        // Non-driver sessions skip the refresh entirely, so the row keeps whatever visibility and
        // image the inflated layout gave it, and switchOn stays false.
        if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
            // This branch runs only when isShowTransportation is true, so trusteeshipVisible is
            // set to true here.
            trusteeshipVisible = isShowTransportation
            // For example, a detailsSwitchValue of null or false starts the switch off, and true
            // starts it on with the switch_on image.
            switchOn = detailsSwitchValue ?: false
            refreshTrusteeshipViews()
        }
    }

    /**
     * Calls the listener before dismissing, passing true and the current switch state;
     * onCancelClick never calls the listener.
     */
    private fun onOkClick(view: View) {
        // 按钮点击事件
        onItemClickListener?.onItemClick(true, switchOn)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 运输托管开关：手动换图切换“开/关”状态。
     */
    private fun onTrusteeshipSwitchClick(view: View) {
        // Flips the state and swaps the image directly, using the same switch_on/switch_off
        // mapping as refreshTrusteeshipViews, so the two stay consistent.
        switchOn = !switchOn
        if (switchOn) {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    /**
     * 刷新【运输托管】UI：
     * 按 trusteeshipVisible 显示/隐藏整行，按 switchOn 设置开关图片
     */
    private fun refreshTrusteeshipViews() {
        // Shows or hides the whole row first, then syncs the switch image to switchOn.
        if (trusteeshipVisible) {
            transportationTrusteeshipLayout?.show()
        } else {
            transportationTrusteeshipLayout?.gone()
        }

        if (switchOn) {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        this.onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        /**
         * @param confirmed true=承运确认
         * @param switchOn 运输托管开关是否开启
         */
        fun onItemClick(confirmed: Boolean, switchOn: Boolean)
    }
}
