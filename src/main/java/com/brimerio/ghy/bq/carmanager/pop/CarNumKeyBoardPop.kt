/*
 * A bottom popup for typing a licence plate number on an on-screen plate keyboard. onCreate binds
 * the keyboard to the input view through a controller and picks a plate mode (trailer, new-energy
 * or normal) from the constructor flags and the starting number. It then keeps currentNumber in
 * step with every input change. The energy button switches between new-energy and normal modes
 * unless the type is locked, and each switch applies the mode again with the latest number.
 * Confirm passes currentNumber to the callback set by setOnConfirmClick and closes the popup,
 * while cancel only closes it.
 */
package com.brimerio.ghy.bq.carmanager.pop

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.widget.BqInputView
import com.brimerio.ghy.bq.widget.PlateInputMode
import com.brimerio.ghy.bq.widget.PlateKeyboardController
import com.lxj.xpopup.core.BottomPopupView
import com.parkingwang.keyboard.view.KeyboardView
import com.parkingwang.keyboard.OnInputChangedListener

class CarNumKeyBoardPop(
    private val pagerContext: Context,
    private val number: String?,
    private val lockedOnNewEnergyType: Boolean = false,  // 根据输入的参数锁定能源类型
    private val isNewEnergyType: Boolean = false,
    private val isTrailerType: Boolean = false
) : BottomPopupView(pagerContext) {

    /**
     * Read at click time, so it can be registered before or after the popup is shown.
     */
    private var confirmCallback: ((String) -> Unit)? = null

    private val carInputConfirm by lazy { findViewById<TextView>(R.id.carInputConfirm) }
    private val carInputCancel by lazy { findViewById<TextView>(R.id.carInputCancel) }
    private val carInputView by lazy { findViewById<BqInputView>(R.id.carInput) }
    private val inputKeyboardView by lazy { findViewById<KeyboardView>(R.id.inputKeyboard) }
    val energyButton by lazy { findViewById<ImageButton>(R.id.isEnergyType) }

    /**
     * Starts as the constructor number, or empty, and is then overwritten by each keyboard change.
     * The confirm button returns this value.
     */
    var currentNumber = ""
    /**
     * Not used in trailer mode. Otherwise it chooses between the new-energy and normal keyboards.
     */
    var isNewEnergy = false
    private var keyboardController: PlateKeyboardController? = null

    override fun getImplLayoutId(): Int = R.layout.pop_car_num_key_board

    override fun onCreate() {
        super.onCreate()
        // The controller is created before any mode call below, and those calls reach it through
        // safe calls.
        keyboardController = PlateKeyboardController.with(inputKeyboardView, carInputView)
        keyboardController?.setMessageHandler(MessageHandler())

        currentNumber = number ?: ""

        if (isTrailerType) {
            energyButton.gone()
            // 拖车隐藏新能源切换按钮，选择拖车键盘
            keyboardController?.setPlateMode(PlateInputMode.TRAILER)
            // In trailer mode, the lock flag itself is passed as the second argument in place of
            // isNewEnergy.
            keyboardController?.updateNumberLockType(currentNumber, lockedOnNewEnergyType)
        } else {
            energyButton.show()
            // Unless the type is locked, an 8-character number opens in new-energy mode. For example,
            // a 7-character number opens in normal mode.
            isNewEnergy = if (lockedOnNewEnergyType) isNewEnergyType else currentNumber.length == 8
            if (isNewEnergy) {
                // The button tint marks the current mode: a fixed parsed color for new-energy and
                // a color resource for normal.
                energyButton.setColorFilter(Color.parseColor("#FFFFF1E8"), PorterDuff.Mode.MULTIPLY)
                keyboardController?.setPlateMode(PlateInputMode.NEW_ENERGY)
                keyboardController?.updateNumberLockType(currentNumber, isNewEnergy)
            } else {
                energyButton.setColorFilter(ContextCompat.getColor(context, R.color.color_ff606266), PorterDuff.Mode.MULTIPLY)
                keyboardController?.setPlateMode(PlateInputMode.NORMAL)
                keyboardController?.updateNumberLockType(currentNumber, isNewEnergy)
            }

            energyButton.setOnClickListener {
                // A locked type makes the button do nothing, so the mode chosen at creation stays.
                if (lockedOnNewEnergyType) return@setOnClickListener
                isNewEnergy = !isNewEnergy
                if (isNewEnergy) {
                    energyButton.setColorFilter(Color.parseColor("#FFFFF1E8"), PorterDuff.Mode.MULTIPLY)
                    keyboardController?.setPlateMode(PlateInputMode.NEW_ENERGY)
                    // Passing currentNumber applies the text typed so far again under the new
                    // mode.
                    keyboardController?.updateNumberLockType(currentNumber, isNewEnergy)
                } else {
                    energyButton.setColorFilter(ContextCompat.getColor(context, R.color.color_ff606266), PorterDuff.Mode.MULTIPLY)
                    keyboardController?.setPlateMode(PlateInputMode.NORMAL)
                    keyboardController?.updateNumberLockType(currentNumber, isNewEnergy)
                }
            }
        }

        // 隐藏确定按钮
        inputKeyboardView.getKeyboardEngine().setHideOKKey(true)
        keyboardController?.addOnInputChangedListener(object : OnInputChangedListener {
            override fun onChanged(number: String?, flag: Boolean) {
                // A null number is stored as an empty string, so confirm never passes null.
                currentNumber = number ?: ""
            }
            override fun onCompleted(number: String?, isAutoCompleted: Boolean) {}
        })
        carInputConfirm.setOnClickListener {
            // The callback runs before dismiss and gets whatever the keyboard last reported.
            confirmCallback?.invoke(currentNumber)
            dismiss()
        }
        carInputCancel.setOnClickListener {
            dismiss()
        }
    }

    fun setOnConfirmClick(callback: (String) -> Unit) {
        confirmCallback = callback
    }
}
