package com.syvonix.lib.applet.externallib.makeramen.roundedimageview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.syvonix.lib.applet.modules.ext.setViewRadius

/** An image clipped to rounded corners: [cornerRadius] pixels, 8dp unless set. */
@SuppressLint("AppCompatCustomView")
class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            setViewRadius(value)
        }

    init {
        setViewRadius(cornerRadius)
    }
}
