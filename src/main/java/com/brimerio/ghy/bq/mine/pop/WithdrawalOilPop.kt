/*
 * Center popup that shows an oil-gas subsidy coupon from a CouponReceiveModel and lets the user
 * claim it. onCreate builds the styled hint from couponType and the validity line from
 * validityType, fires a settlement-remind request and wires the buttons. The claim button works in
 * two steps: the first click requests the claim and, on success, relabels the button and sets
 * claimed. The next click dismisses the popup and runs the callback set by setConfirmClick.
 */
package com.brimerio.ghy.bq.mine.pop

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renvenia.commonLibrary.withdrawBilling.CouponReceiveModel
import com.renvenia.commonLibrary.withdrawBilling.WithdrawBilling
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.log.BqLog
import com.brimerio.ghy.bq.utils.toDiscount
import com.lxj.xpopup.core.CenterPopupView

/**
 * 油气补贴券领取弹框
 */
 class WithdrawalOilPop(val activity: BaseActivity<*>, private val couponReceiveModel: CouponReceiveModel?) : CenterPopupView(activity) {

    /**
     * The lazy lookups defer findViewById until first use in onCreate, then reuse the result.
     */
    private val hintTv by lazy { findViewById<TextView>(R.id.hintTv) }
    private val timeTv by lazy { findViewById<TextView>(R.id.timeTv) }
    private val coleIv by lazy { findViewById<ImageView>(R.id.cole_iv) }
    private val claimNowTv by lazy { findViewById<TextView>(R.id.claimNowTv) }
    private var confirmCallback: (() -> Unit)? = null
    /**
     * Stays false until a claim request succeeds, and switches the claim button from requesting to
     * confirming.
     */
    private var claimed = false

    fun setConfirmClick(confirmClick: () -> Unit) {
        confirmCallback = confirmClick
    }

    override fun getImplLayoutId(): Int = R.layout.pop_withdrawal_oil

    override fun onCreate() {
        super.onCreate()
        // SpanUtils applies setBold and setForegroundColor to the piece appended just before them,
        // so only the amounts are styled. For example, type 2 with minSpendAmount 100 and
        // couponAmount 10 reads 满100减10油气补贴. A missing amount appends an empty string, and a type
        // other than 1, 2 or 3 leaves the hint as the layout set it.
        SpanUtils.with(hintTv).also {
            when (couponReceiveModel?.couponType) {
                1 -> it.append("${couponReceiveModel?.couponAmount ?: ""}").setBold().setForegroundColor(Color.parseColor("#FF8629")).append("无门槛油气补贴").create()
                2 -> it.append("满").append("${couponReceiveModel?.minSpendAmount ?: ""}").setBold().setForegroundColor(Color.parseColor("#FF8629")).append("减")
                    .append("${couponReceiveModel?.couponAmount ?: ""}").setBold().setForegroundColor(Color.parseColor("#FF8629")).append("油气补贴").create()
                3 -> it.append("满").append("${couponReceiveModel?.minSpendAmount ?: ""}").setBold().setForegroundColor(Color.parseColor("#FF8629")).append("享")
                    .append("${couponReceiveModel?.discountRate?.toDiscount() ?: ""}").setBold().setForegroundColor(Color.parseColor("#FF8629")).append("折油气补贴").create()
            }
        }
        // Any validityType other than 1 or 2, including a null model, falls through to the
        // days-after-claim text.
        when (couponReceiveModel?.validityType) {
            1 -> timeTv.text = "有效期：长期有效"
            2 -> timeTv.text = "有效期至${couponReceiveModel?.validityEndTime}"
            else -> {
                timeTv.text = "有效期：领取后${couponReceiveModel?.validityDays}天有效"
            }
        }
        requestSettlementRemind()
        claimNowTv.setOnClickListener { onClaimClick(it) }
        coleIv.setOnClickListener { onCloseClick(it) }
    }

    /**
     * 调用接口弹框展示使用回填
     */
    fun requestSettlementRemind() {
        // Only the request is passed, so its result is not used here.
        loadEmpty({
            WithdrawBilling.requestAppCouponReceiveRecordRecordSettlementRemind()
        })
    }

//立即领取
    private fun onClaimClick(view: View) {
        // The callback is invoked after dismiss has been called.
        if (claimed) {
            dismiss()
            confirmCallback?.invoke()
        } else {
            // A failure only logs and leaves claimed false, so the next click tries the claim
            // again.
            claimCoupon(
                couponReceiveModel?.couponId,
                successCallback = {
                    claimNowTv.text = "立即补能"
                    claimed = true
                }, failCallback = {
                    BqLog.e("立即不能领取失败.... $it")
                })
        }
    }
// 领取油气补贴券
    fun claimCoupon(
        couponId: Long?,
        successCallback: () -> Unit,
        failCallback: ((BQException) -> Unit)? = null
    ) {
        // When the activity is destroyed, no request is made and neither callback runs.
        if (!activity.isDestroyed) {
            activity.loadEmpty(
                {
                    WithdrawBilling.requestAppCouponReceiveRecordClaimCoupon(couponId)
                }, successCallback, failCallback, isShowLoading = true, isErrorToast = true
            )
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
