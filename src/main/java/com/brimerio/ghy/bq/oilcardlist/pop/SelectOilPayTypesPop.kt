/*
 * Shows a bottom sheet for choosing between the peie quota and the youka card balance, with the
 * amount to pay and a subsidy hint. XPopup inflates the layout from getImplLayoutId, then onCreate
 * binds the views, fills the amounts and wires the radio images and buttons. isActive picks which
 * confirm button is visible and how the subsidy hint is worked out. Radio taps only report the new
 * choice. The amounts are redrawn when setFuelQueryResultModel brings a new result. Both confirm
 * buttons report isActive and dismiss.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvenia.commonLibrary.oil.FuelPriceConfigModel
import com.renvenia.commonLibrary.oil.FuelQueryResult
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SelectOilPayTypesPop(
    context: Context,
    private var isActive: Boolean,
    private var fuelQueryResult: FuelQueryResult?,
    private var fuelPriceConfig: FuelPriceConfigModel?,
    private var price: Double?
): BottomPopupView(context) {
    private var okTextView: TextView? = null
    private var closeImageView: ImageView? = null
    private var peieBalanceText: TextView? = null
    private var peieInfoText: TextView? = null
    private var peieSelectImage: ImageView? = null
    private var discountImage: ImageView? = null
    private var youkaBalanceText: TextView? = null
    private var youkaSelectImage: ImageView? = null
    private var activeOkText: TextView? = null

    private var shifuTextView: TextView? = null
    private var shifuAmountText: TextView? = null
    private var youkaTitleText: TextView? = null
    private var youkaInfoText: TextView? = null

    private var activePayLayout: ConstraintLayout? = null

    private var itemListener: OnPayTypeListener? = null
    /**
     * Starts with peie chosen, so the first updateAmountViews call takes the discountAmount
     * branch.
     */
    private var isPeieSelected = true
    /**
     * Holds the discountAmount read in onCreate when isActive; used while youka is chosen, so
     * later results do not change that figure.
     */
    private var cachedDiscount: Double? = 0.0

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_oil_pay_types
    }

    interface OnPayTypeListener {
        fun onItemChangeSelectClick(peiePay: Boolean)
        /**
         * Receives isActive, not the current choice; the choice is only reported through
         * onItemChangeSelectClick.
         */
        fun onItemOkClick(isAggregatePay: Boolean)
    }

    @SuppressLint("SetTextI18n")
    private fun updateAmountViews() {
        // A missing result or balance shows as 0 or 0.0 rather than blank.
        shifuAmountText?.text = (fuelQueryResult?.driverPayAmount ?: 0).toString()
        peieBalanceText?.text = "可用余额￥" + (fuelPriceConfig?.availableQuota ?: 0.0)
        youkaBalanceText?.text = "可用余额￥" + (fuelPriceConfig?.fuelCardBalance ?: 0.0)
        if (isActive) {
            // The value goes through a string so the Int fallback and a Double both end as Double:
            // null gives 0 then "0" then 0.0, and 5.0 stays 5.0.
            val discount = if (isPeieSelected) {
                (fuelQueryResult?.discountAmount ?: 0).toString().toDouble()
            } else {
                cachedDiscount ?: 0.0
            }
            peieInfoText?.text = "使用配额可享示例补贴" + discount + "元"
            // Only an exact zero hides the hint and its icon; 0.0 hides them, 0.01 shows them.
            if (discount == 0.toDouble()) {
                peieInfoText?.gone()
                discountImage?.gone()
            } else {
                peieInfoText?.show()
                discountImage?.show()
            }
        } else {
            // Not active: the hint is built from price, not from any query result, so
            // setFuelQueryResultModel leaves it unchanged.
            peieInfoText?.text = "使用配额可享每单位最高立减" + price + "元"
            if (price == 0.toDouble()) {
                peieInfoText?.gone()
                discountImage?.gone()
            } else {
                peieInfoText?.show()
                discountImage?.show()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate() {
        super.onCreate()
        okTextView = findViewById(R.id.ok_tv)
        closeImageView = findViewById(R.id.close_iv)
        peieBalanceText = findViewById(R.id.peie_balance_tv)
        peieInfoText = findViewById(R.id.peie_info_tv)
        peieSelectImage = findViewById(R.id.peie_select_iv)
        discountImage = findViewById(R.id.hui_iv)
        youkaBalanceText = findViewById(R.id.youka_balance_tv)
        youkaSelectImage = findViewById(R.id.youka_select_iv)
        youkaTitleText = findViewById(R.id.youka_title_tv)
        youkaInfoText = findViewById(R.id.youka_info_tv)
        shifuTextView = findViewById(R.id.shifu_text_tv)
        shifuAmountText = findViewById(R.id.shifu_amount_tv)
        activeOkText = findViewById(R.id.active_ok_tv)
        activePayLayout = findViewById(R.id.active_pay_layout)
        // Throws if the layout lacks shifu_text_tv. SpanUtils styles the most recent append, so
        // only " ￥" turns red.
        SpanUtils.with(shifuTextView!!)
            .append("实付金额")
            .append(" ￥")
            .setForegroundColor(Color.parseColor("#F15454"))
            .create()
        if (isActive) {
            // Taken once here, before the first draw; a null discountAmount falls back to 0.0 when
            // drawn.
            cachedDiscount = fuelQueryResult?.discountAmount
            Log.e("SelectOilPayTypesPop","discountAmount: " + cachedDiscount)
        }
        updateAmountViews()
        // A tap swaps the images and reports the choice but does not redraw the hint; that waits
        // for the next setFuelQueryResultModel call.
        peieSelectImage?.setOnClickListener() {
            isPeieSelected = true
            peieSelectImage?.setImageResource(R.mipmap.radio_select)
            youkaSelectImage?.setImageResource(R.mipmap.agreement_normal)
            itemListener?.onItemChangeSelectClick(isPeieSelected)
        }
        youkaSelectImage?.setOnClickListener() {
            isPeieSelected = false
            peieSelectImage?.setImageResource(R.mipmap.agreement_normal)
            youkaSelectImage?.setImageResource(R.mipmap.radio_select)
            itemListener?.onItemChangeSelectClick(isPeieSelected)
        }

        // Exactly one of the two confirm buttons is visible, chosen once by isActive.
        if (isActive) {
            activePayLayout?.show()
            okTextView?.gone()
        } else {
            activePayLayout?.gone()
            okTextView?.show()
        }

        // cardStatus 2 greys the youka title, disables its radio and shows youka_info_tv;
        // isPeieSelected stays true, since it is only changed by taps.
        if (fuelPriceConfig?.cardStatus == 2) {
            youkaTitleText?.setTextColor(Color.parseColor("#8590A2"))
            youkaSelectImage?.setImageResource(R.mipmap.icon_oil_no_select)
            youkaSelectImage?.isEnabled = false
            youkaInfoText?.show()
        }

        closeImageView?.setOnClickListener() { view ->
            onCloseClick(view)
        }
        okTextView?.setOnClickListener() { view ->
            onOkClick(view)
        }
        activeOkText?.setOnClickListener() { view ->
            onActiveOkClick(view)
        }
    }

    /**
     * Before onCreate only the result is stored; onCreate then draws from it.
     */
    fun setFuelQueryResultModel(fuelQueryResultModel: FuelQueryResult?){
        this.fuelQueryResult = fuelQueryResultModel
        updateAmountViews()
    }

    fun setOnItemClick(onItemClick: OnPayTypeListener) {
        this.itemListener = onItemClick
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Same as onActiveOkClick: both report isActive and dismiss, so the visible button makes no
     * difference to the caller.
     */
    private fun onOkClick(view: View?) {
        itemListener?.onItemOkClick(isActive)
        dismiss()
    }

    private fun onActiveOkClick(view: View?) {
        itemListener?.onItemOkClick(isActive)
        dismiss()
    }

}
