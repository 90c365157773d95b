package com.brimerio.ghy.bq.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The floating online-service button the screens' layouts hold (shown, hidden and clicked by its screen). */
class TrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
