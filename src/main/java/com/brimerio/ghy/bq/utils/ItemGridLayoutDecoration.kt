/*
 * Spaces grid items in a RecyclerView so the horizontal gap between columns equals space, and
 * every row after the first sits space below the one above it.
 */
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
        // Column index comes from adapter position. Each column gets left col*space/column and
        // right space-(col+1)*space/column, so every gap equals space and widths stay equal.
        if (parent.getChildAdapterPosition(view) % column == 0) {
            // With space 30 and column 3, left/right offsets are 0/20, 10/10 and 20/0 for the
            // three columns. Each item loses 20 pixels of width, and each gap adds up to 30.
            outRect.left = 0
            outRect.right = space - space / column
        } else if (parent.getChildAdapterPosition(view) % column == 1) {
            outRect.left = space / column
            outRect.right = space - 2 * space / column
        } else {
            val col = parent.getChildAdapterPosition(view) % column
            outRect.left = col * space / column
            outRect.right = space - (col + 1) * space / column
        }

        // Only positions 0 to column-1 form the first row and get no top gap. With column 3,
        // position 3 onward gets top = space.
        if (parent.getChildAdapterPosition(view) >= column) {
            outRect.top = space
        } else {
            outRect.top = 0
        }
    }
}
