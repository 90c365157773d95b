/*
 * Pairs a message keyword with the color int applied to its matches.
 */
package com.brimerio.ghy.bq.common

data class CommonTipDialogMessageHighlight(
    val keyword: String,
    val color: Int
)
