/*
 * Splits one spacing value across grid columns so every inner gap equals spacing; includeEdge also
 * pads the outer edges, the first row's top and every bottom.
 */
package com.brimerio.ghy.bq.carmanager.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // 获取item位置
        val column = position % spanCount // 获取列索引

        if (includeEdge) {
            // 左边距根据列数递减，右边距根据列数递增
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // 顶部边距（仅第一行）
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing // 底部边距
        } else {
            // 左边距根据列数递增，右边距根据列数递减
            outRect.left = column * spacing / spanCount
            // In the same example, column 0 gets 0 and 9 and column 3 gets 9 and 0, so the outer
            // edges get nothing while the inner gaps still sum to 12.
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // 顶部边距（非第一行）
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
