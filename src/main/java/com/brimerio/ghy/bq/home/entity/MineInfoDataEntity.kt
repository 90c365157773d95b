/*
 * One profile row: its title, an optional icon resource id, a mutable flag that shows or hides the
 * status view, and a click action that does nothing by default.
 */
package com.brimerio.ghy.bq.home.entity

import java.io.Serializable

data class MineInfoDataEntity(
        val title: CharSequence,
        val imageResources: Int?,
        var isAuthentication: Boolean = false,
        val itemClickListener: () -> Unit = DefaultClickListener
) : Serializable {
    private object DefaultClickListener : () -> Unit {
        override fun invoke() {
            // 默认不处理点击
        }
    }
}
