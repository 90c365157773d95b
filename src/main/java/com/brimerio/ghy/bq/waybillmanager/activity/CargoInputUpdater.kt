/*
 * Fills the cargo loading weight field and its unit label from the waybill detail, then returns
 * whether any cargo exists. Focusability, text colour and input filters are set only when cargo
 * exists, but the weight text and unit are always written. A first-cargo unit of "车" overrides the
 * weight to 1 and disables the field.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.graphics.Color
import android.text.InputFilter
import com.renvenia.commonLibrary.waybill.RiskModel
import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.show

/**
 * WaybillUpdateStatusActivity中更新货物信息那一部分代码
 */
class CargoInputUpdater(
    val waybillDetail: WaybillDetail,
    val activity: WaybillUpdateStatusActivity,
    val riskModel: RiskModel
) : () -> Boolean {

    /**
     * @return hasCargo 货物列表不为空
     */
    override fun invoke(): Boolean {
        // False for both a null and an empty cargo list, and in that case the field keeps its
        // previous focusability, colour and filters.
        val hasCargo = !waybillDetail?.cargo.isNullOrEmpty()
        // ---货物信息 & 单位---
        activity.mBinding.waybillChangeCl.cargoLoadingWeightEt.apply {
            // 有货物信息时设置输入框是否可编辑
            if (hasCargo) {
                // The first matching condition makes the field non-focusable, and the AnDe check
                // below can only turn focus off, never back on.
                isFocusable = when {
                    // 快跃平台禁用输入框
                    activity.waybillDetailModel?.customizedType == 1 -> false
                    // 外部来源为3时禁用输入框
                    activity.externalSource == 3 -> false
                    // driverTransportIs为1时禁用输入框
                    activity.waybillDetailModel?.driverTransportIs == 1 -> false
                    else -> true
                }
                // 安德，货物装载重量禁用
                if (activity.waybillDetailModel?.customizedType == 4) isFocusable = false
                // 数字输入过滤及长度限制
                filters = getNumberFitter() + InputFilter.LengthFilter(
                    riskModel?.amountMaxLength ?: 0
                )
                // The colour follows the final focusability, after both the when-block and the
                // AnDe override have been applied.
                if (!isFocusable) {
                    setTextColor(Color.parseColor("#C0C4CC"))
                } else {
                    setTextColor(Color.parseColor("#000000"))
                }
            }
            // 货物装载重量, 为空时显示0
            setText((waybillDetail?.cargoLoadingWeight ?: "0").toString())

            // 取第一个货物的单位
            activity.mBinding.waybillChangeCl.cargoLoadingWeightCom.setText(
                waybillDetail?.cargo?.getOrNull(0)?.amountUnitVal
            )
            // Runs after the weight text is set, so a waybill with weight 3.5 and first unit "车"
            // shows 1 instead.
            if (waybillDetail?.cargo?.getOrNull(0)?.amountUnitVal == "车") {
                // 仅当货物数量单位为"车"时，货物装载重量默认为1车且禁用
                setText("1")
                activity.mBinding.waybillChangeCl.numberLineDes.show()
                setEnabled(false)
            } else {
                activity.mBinding.waybillChangeCl.numberLineDes.gone()
            }
        }
        return hasCargo
    }
}
