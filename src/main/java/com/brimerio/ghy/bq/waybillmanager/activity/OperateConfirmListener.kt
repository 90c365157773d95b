/*
 * Handles the order operation popup's answer: a cancel does nothing, while a confirm opens the
 * captain info form when isCaptain is set and refuses the order otherwise.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.waybillmanager.pop.OrderOperatePop

/**
 * 订单操作弹框点击回调
 */
class OperateConfirmListener(private val isCaptain:Boolean,private val activity: WaybillDetailsActivity) :
    OrderOperatePop.OnItemClickListener {
    override fun onItemClick(confirm: Boolean) {
        if (confirm) {
            if (isCaptain) {
                //填写车队长信息
                activity.getShowCaptainInfo()
            } else {
                //拒单
                activity.refuseOrder()
            }
        }
    }
}
