package com.brimerio.ghy.bq.carmanager.activity

import com.brimerio.ghy.bq.utils.log.BqLog

/**
 * Logs that the user cancelled the image selection.
 */
internal object CancelSelectionLogger : () -> Unit {
    override fun invoke() {
        // Only logs the cancel, with tag first and message second.
        BqLog.e("选择图片", "用户取消了选择")
    }
}
