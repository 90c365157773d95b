/*
 * Holds one dialog button's label, style type and optional click action.
 */
package com.brimerio.ghy.bq.common

data class CommonTipDialogButton(
    val text: String,
    val type: CommonTipDialogButtonType = CommonTipDialogButtonType.PRIMARY,
    val onClick: (() -> Unit)? = null
)
