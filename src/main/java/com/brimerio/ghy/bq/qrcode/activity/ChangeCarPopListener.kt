/*
 * Answers a change-car request from the captain grab-orders pop by opening the car manager page,
 * and ignores plain item clicks.
 */
package com.brimerio.ghy.bq.qrcode.activity

import com.brimerio.ghy.bq.graborders.pop.CaptainGrabOrdersPop
import com.brimerio.ghy.bq.router.path.openCarManagerActivity

class ChangeCarPopListener(
) : CaptainGrabOrdersPop.OnItemClickListener {
    /** 用于处理-切换车辆事件的回调 */
    override fun onItemChangeCar() {
        // 打开车辆管理
        openCarManagerActivity()
    }

    /** 无需实现 */
    override fun onItemClick(isEmptyCar: Boolean) {

    }

}
