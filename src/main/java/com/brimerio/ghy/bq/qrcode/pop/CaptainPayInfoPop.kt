/*
 * Shows a centered confirmation dialog with a message and, for drivers, an optional toggle for a
 * transportation trusteeship service. The toggle state lives in trusteeshipSwitchOn: it is seeded
 * from detailsSwitchValue, flipped by taps on the switch image, and sent together with the button
 * choice to the listener on both ok and cancel. show and doAfterDismiss bracket the dialog's
 * lifetime with matching PageTracker start and end calls under the same page name.
 */
package com.brimerio.ghy.bq.qrcode.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.common.UserIdentifier
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import app.platform.SessionManager
import tracking.PageTracker

/**
 * A detailsSwitchValue of null is treated as off.
 */
class CaptainPayInfoPop(context: Context, val info: String, val isShowTransportation: Boolean = false,
                        val detailsSwitchValue: Boolean? = false) : CenterPopupView(context) {
    var okText: TextView? = null
    var cancelText: TextView? = null
    var infoText: TextView? = null
    var titleText: TextView? = null
    var transportationTrusteeshipView: ConstraintLayout? = null
    var transportationTrusteeshipSwitch: ImageView? = null

    // 运输托管服务开关默认关闭
    private var trusteeshipSwitchOn = false
    /**
     * Set only by getTransportCustody and read only by updateTrusteeshipUi.
     */
    private var trusteeshipVisible = false

    private var itemClickListener: ItemClickListener? = null

    /**
     * Both buttons pass the current toggle state, so a cancel also reports whether trusteeship was
     * on.
     */
    private fun onOkClick(view: View) {
        itemClickListener?.onItemClick(true, trusteeshipSwitchOn)
        dismiss()
    }

    private fun getTransportCustody() {
        // Only the DRIVER identity adopts the constructor flags; for any other identity the state
        // stays hidden and off, and the views keep their inflated layout state.
        if (SessionManager.userIdentifier === UserIdentifier.DRIVER) {
            trusteeshipVisible = isShowTransportation
            trusteeshipSwitchOn = detailsSwitchValue ?: false
            updateTrusteeshipUi()
        }
    }

    private fun onCancelClick(view: View) {
        itemClickListener?.onItemClick(false, trusteeshipSwitchOn)
        dismiss()
    }

    private fun onTrusteeshipSwitchClick(view: View) {
        // Flips the state and redraws only the switch image; the row's visibility is left
        // unchanged.
        trusteeshipSwitchOn = !trusteeshipSwitchOn
        if (trusteeshipSwitchOn) {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    /**
     * Applies both stored flags to the views; for example, visible true and on false shows the row
     * with the off image.
     */
    private fun updateTrusteeshipUi() {
        if (trusteeshipVisible) {
            transportationTrusteeshipView?.show()
        } else {
            transportationTrusteeshipView?.gone()
        }
        if (trusteeshipSwitchOn) {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_on)
        } else {
            transportationTrusteeshipSwitch?.setImageResource(R.mipmap.switch_off)
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        PageTracker.pageEnd("WaybillDetailsPage_accept_dialog_pageView")
    }

    interface ItemClickListener {
        fun onItemClick(isOk: Boolean, trusteeshipEnabled: Boolean)
    }

    override fun getImplLayoutId(): Int = R.layout.pop_captain_pay_info

    override fun onCreate() {
        super.onCreate()
        okText = findViewById<TextView>(R.id.ok_tv)
        titleText = findViewById<TextView>(R.id.title_tv)
        cancelText = findViewById<TextView>(R.id.cancel_tv)
        infoText = findViewById<TextView>(R.id.info_tv)
        transportationTrusteeshipView = findViewById<ConstraintLayout>(R.id.transportation_trusteeship_view)
        transportationTrusteeshipSwitch =  findViewById<ImageView>(R.id.transportation_trusteeship_switch)
        infoText?.text = info
        okText?.setOnClickListener(this::onOkClick)
        cancelText?.setOnClickListener(this::onCancelClick)
        // The switch gets a click handler only when isShowTransportation is true; otherwise the
        // row is hidden and the state stays off, so the listener receives false.
        if (isShowTransportation) {
            getTransportCustody()
            transportationTrusteeshipSwitch?.setOnClickListener(this::onTrusteeshipSwitchClick)
        } else {
            transportationTrusteeshipView?.gone()
        }
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.itemClickListener = onItemClick
    }

    /**
     * Starts page tracking before the popup is shown; the matching pageEnd runs in doAfterDismiss.
     */
    override fun show(): BasePopupView {
        PageTracker.pageStart("WaybillDetailsPage_accept_dialog_pageView")
        return super.show()
    }
}
