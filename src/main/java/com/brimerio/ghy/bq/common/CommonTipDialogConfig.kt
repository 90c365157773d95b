/*
 * Describes a tip dialog's title, icon, highlighted message, dismiss flags and buttons, and checks
 * the button count when it is built.
 */
package com.brimerio.ghy.bq.common

import androidx.annotation.DrawableRes
import com.brimerio.ghy.bq.R

data class CommonTipDialogConfig(
    val title: String = "提示",
    val message: String,
    val buttons: List<CommonTipDialogButton>,
    @param:DrawableRes val titleIconRes: Int = R.mipmap.common_payee_verification_dialog_tip,
    val showTitleIcon: Boolean = true,
    val messageHighlights: List<CommonTipDialogMessageHighlight>? = null,
    val dismissOnBackPressed: Boolean = false,
    val dismissOnTouchOutside: Boolean = false
) {
    init {
        // Zero buttons or more than two throw IllegalArgumentException, so every config that
        // exists has one or two buttons.
        require(buttons.isNotEmpty() && buttons.size <= 2) {
            "buttons 仅支持 1 个（单按钮）或 2 个（双按钮）"
        }
    }
}
