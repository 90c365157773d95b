/*
 * Shows a payment confirmation popup with the amount, pay type and station name, plus a
 * VerificationCodeView whose finished code is handed to a caller-supplied listener. The init block
 * runs setContentView, which finds the child views, sets the soft input mode and wires the close
 * icon and the code callback. The setters and setOnCodeFinish can therefore be called at any point
 * after construction. A code finished before setOnCodeFinish is called reaches no listener.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.myview.codeview.VerificationCodeView

class OilPayVerifyPop(val context: Context): PopupWindow(context) {
    private val contentView = LayoutInflater.from(context).inflate(R.layout.pop_oil_pay, null)
    private var coleImageView: ImageView? = null
    var verificationCodeView : VerificationCodeView? = null
    /**
     * Read when the code completes, not when the callback is wired, so it can be set after
     * construction.
     */
    private var onCodeFinishListener: OnCodeFinishListener? = null
    private var amountText: TextView? = null
    private var payTypeText: TextView? = null
    private var stationNameText: TextView? = null

    interface OnCodeFinishListener {
        fun OnCodeFinish(code: String)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    init {
        setContentView(contentView)
    }

    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
        // Lookups read the layout inflated into the field, not the argument, so the same layout's
        // views are bound whatever view is passed in.
        verificationCodeView = this.contentView.findViewById(R.id.verificationCodeView)
        coleImageView = this.contentView.findViewById(R.id.cole_iv)
        amountText = this.contentView.findViewById(R.id.pay_amount_tv)
        payTypeText = this.contentView.findViewById(R.id.pay_type_tv)
        stationNameText = this.contentView.findViewById(R.id.oil_station_name_tv)

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)

        coleImageView?.setOnClickListener { view -> onCloseClick(view) }

        verificationCodeView?.setOnCodeFinishListener(object : VerificationCodeView.CodeInputListener {
            override fun onTextChange(view: View?, content: String?) {

            }

            override fun onComplete(view: View?, content: String?) {
                // A null completion is skipped, so the listener only ever gets a non-null code.
                if (content != null) {
                    onCodeFinishListener?.OnCodeFinish(content)
                }
            }

        })
    }

    // 设置验证码监听
    fun setOnCodeFinish(onCodeFinish: OnCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinish
    }

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun setAmount(amount: Double) {
        // Each setter does nothing if its view was not found in the layout.
        amountText?.let {
            // Two decimals in the default locale, e.g. 12.5 is shown as "￥12.50" and 3.456 as
            // "￥3.46".
            val formattedValue = String.format("%.2f", amount)
            it.text = "￥$formattedValue"
        }
    }

    fun setPayType(payType: String) {
        payTypeText?.let {
            it.text = payType
        }
    }

    fun setOilStationName(oilStationName: String) {
        stationNameText?.let {
            it.text = oilStationName
        }
    }
}
