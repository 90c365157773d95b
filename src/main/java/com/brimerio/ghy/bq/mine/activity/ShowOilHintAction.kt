/*
 * Hides loading and writes a fixed three-part hint into oilHintTv. Only the second segment is
 * coloured, and create() applies the spans.
 */
package com.brimerio.ghy.bq.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils

class ShowOilHintAction(
    private val activity: WithdrawalActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
        SpanUtils.with(activity.mBinding.oilHintTv)
            .append("现在")
            .append("去加油，")
            .setForegroundColor(Color.parseColor("#FF8629"))
            .append("立享优惠!")
            .create()
    }
}
