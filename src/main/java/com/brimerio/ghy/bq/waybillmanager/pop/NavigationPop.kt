package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.PopNavigationBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Picks the map app to navigate with: the listener gets 1 for Amap, 2 for Tencent, 3 for Baidu.
 * Each flag shows its app's row; the dialog closes after a pick or the close button.
 */
class NavigationPop(
    context: Context,
    private val tencentNavi: Boolean,
    private val amapNavi: Boolean,
    private val baiduNavi: Boolean,
) : BottomPopupView(context) {
    private var onItemClickListener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.pop_navigation

    override fun onCreate() {
        super.onCreate()
        val binding = PopNavigationBinding.bind(popupImplView!!)
        listOf(Triple(binding.gaodeTv, amapNavi, 1), Triple(binding.tengxunTv, tencentNavi, 2), Triple(binding.baiduTv, baiduNavi, 3))
            .forEach { (view, shown, mode) ->
                view.visibility = if (shown) VISIBLE else GONE
                view.setOnClickListener {
                    onItemClickListener?.onItemClick(mode)
                    dismiss()
                }
            }
        binding.closeIv.setOnClickListener { dismiss() }
    }

    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }

    interface OnItemClickListener {
        fun onItemClick(mode: Int)
    }
}
