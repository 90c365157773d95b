package com.brimerio.ghy.bq.widget

import android.content.Context
import android.util.AttributeSet
import com.parkingwang.keyboard.view.InputView

/** The app's plate-number input field (R.id.carInput in the plate keyboard pop). */
class BqInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    InputView(context, attrs)
