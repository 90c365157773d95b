package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import com.renvenia.commonLibrary.car.CarDetailModel
import com.brimerio.ghy.bq.databinding.LayoutHorizontalEditItemBinding

/**
 * For a tractor ("牵引车") vehicle type, shows the trailer plate number as a
 * read-only field and returns true; otherwise leaves the field untouched and returns false.
 */
class HangPlateFieldBinder(
    private val carVehicleModel: CarDetailModel,
    private val binding: LayoutHorizontalEditItemBinding
) : () -> Boolean {

    override fun invoke(): Boolean {
        val vt = carVehicleModel.vehicleTypeVal
        if (TextUtils.isEmpty(vt)) return false
        // Any type name containing "牵引车" matches. The null check only narrows the type after
        // isEmpty.
        if (vt == null || !vt.contains("牵引车")) return false

        // The row stays enabled so the trailer plate remains readable.
        binding.root.isEnabled = true
        binding.desTitleTv.text = "挂车牌:"
        binding.desContent.setText(carVehicleModel.hangPlateNumber)
        // Removing the key listener and focus makes the field read-only.
        binding.desContent.keyListener = null
        binding.desContent.isFocusable = false
        return true
    }
}
