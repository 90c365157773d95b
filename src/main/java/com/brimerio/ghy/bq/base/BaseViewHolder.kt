/*
 * Recycler view holder that keeps a ViewBinding and returns it cast to the binding type Vb.
 */
package com.brimerio.ghy.bq.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * 基类ViewHolder
 * 泛型
 */
class BaseViewHolder<Vb : ViewBinding>(val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /***
     * 获取布局实例
     */
    val viewHolder: Vb get() {
        return binding as Vb
    }
}
