/*
 * Each invoke builds a new GestureDetector whose listener is a BQPdfView.GestureListener bound to
 * the given view.
 */
package com.brimerio.ghy.bq.widget

import android.content.Context
import android.view.GestureDetector

class GestureDetectorFactory(
    private val context: Context,
    private val view: BQPdfView
) : () -> GestureDetector {

    override fun invoke(): GestureDetector {
        val instance = BQPdfView.GestureListener(view)
        return GestureDetector(context,instance)
    }
}
