package com.brimerio.ghy.bq.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemGridLayoutDecoration(
    private val space: Int,
    private val column: Int = 3,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Column index comes from adapter position. With space=10, position 5 is column 2 and gets
        // left 20. Columns 2 and up all get 2*space.
        if (parent.getChildAdapterPosition(view) % column == 0) {
            outRect.left = 0
        } else if (parent.getChildAdapterPosition(view) % column == 1) {
            outRect.left = space
        } else {
            outRect.left = space * 2
        }

        // Only the first row (positions below column) gets no top gap.
        if (parent.getChildAdapterPosition(view) >= column) {
            outRect.top = space
        } else {
            outRect.top = 0
        }
    }
}
