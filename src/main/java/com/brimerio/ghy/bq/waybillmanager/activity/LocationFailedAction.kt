package com.brimerio.ghy.bq.waybillmanager.activity

import com.brimerio.ghy.bq.utils.toast

/** 失败回调 */
internal val LocationFailedAction = {
    toast("未获取到当前位置，请重试。")
}
