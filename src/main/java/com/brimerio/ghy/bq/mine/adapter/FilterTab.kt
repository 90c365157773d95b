/*
 * A Serializable filter tab holding a title, a position index and a mutable selection flag.
 */
package com.brimerio.ghy.bq.mine.adapter

import java.io.Serializable

data class FilterTab(
    val title: String,
    var isSelected: Boolean = false,
    val index: Int
) : Serializable
