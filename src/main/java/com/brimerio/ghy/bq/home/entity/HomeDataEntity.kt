/*
 * One home row: its title, an optional icon resource id, and a click action that does nothing
 * unless one is given.
 */
package com.brimerio.ghy.bq.home.entity

import java.io.Serializable

data class HomeDataEntity(
    val title: CharSequence,
    val imageResources: Int?,
    val onClick: () -> Unit = DefaultClickListener
) : Serializable {
    private object DefaultClickListener : () -> Unit {
        override fun invoke() {
            // 默认不处理点击
        }
    }
}
