/*
 * Adapts an ImageButton to the plate keyboard's number-type listener, tinting its icon for the
 * current mode and passing click listeners straight to the button.
 */
package com.brimerio.ghy.bq.carmanager.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.widget.PlateKeyboardController.NumberTypeListener

class ColorToggleButton(private val context: Context, private val imageButton: ImageButton) :
    NumberTypeListener {

    override fun onNumberTypeChanged(isNumberType: Boolean) {
        // 根据状态改变颜色
        if (isNumberType) {
            // MULTIPLY multiplies each pixel by the tint, so transparent areas stay transparent;
            // this branch uses a fixed ARGB colour, the other resolves one from resources.
            imageButton.setColorFilter(
                Color.parseColor("#FFFFF1E8"),
                PorterDuff.Mode.MULTIPLY
            )
        } else {
            imageButton.setColorFilter(
                ContextCompat.getColor(context, R.color.color_ff606266),
                PorterDuff.Mode.MULTIPLY
            )
        }
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        imageButton.setOnClickListener(listener)
    }
}
