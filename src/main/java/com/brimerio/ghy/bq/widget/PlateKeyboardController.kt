package com.brimerio.ghy.bq.widget

import com.parkingwang.keyboard.KeyboardInputController
import com.parkingwang.keyboard.view.InputView
import com.parkingwang.keyboard.view.KeyboardView

/**
 * The plate keyboard joined to its input field, with the plate kind being typed.
 */
class PlateKeyboardController private constructor(keyboardView: KeyboardView, inputView: InputView) :
    KeyboardInputController(keyboardView, inputView) {

    /** Told when the keyboard switches between normal and new-energy numbers. */
    interface NumberTypeListener {
        fun onNumberTypeChanged(isNumberType: Boolean)
        fun setOnClickListener(listener: android.view.View.OnClickListener?) {}
    }

    var plateMode = PlateInputMode.NORMAL
        private set

    fun setPlateMode(mode: PlateInputMode) {
        plateMode = mode
    }

    companion object {
        @JvmStatic
        fun with(keyboardView: KeyboardView, inputView: InputView) = PlateKeyboardController(keyboardView, inputView)
    }
}
