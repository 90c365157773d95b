/*
 * Computes whether the back-page upload of the vehicle license counts as ready and, while doing
 * so, refreshes that upload widget's enabled state, error hint and title. The return value depends
 * on the file path and on the passed model's back-page status. The widget state reads the
 * activity's oldCarDetailModel, its carDetailModel and its flags, so those must be set before
 * invoke.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.graphics.Color
import com.renvenia.commonLibrary.car.CarDetailModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * 行驶证副页的显隐检查闭包.
 */
class DrivingLicenseBackCheck(
    private val filePath: String?,
    private val carVehicleModel: CarDetailModel,
    private val activity: AddCarActivity,
    private val binding: LayoutUploadImageBinding,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val driverVehicleLicenseImgBackVO = carVehicleModel.driverVehicleLicenseImgBackVO
        // The result is false with no file path, and false when the back page has status 1 and the
        // activity's back-page flag is off. Otherwise it is true, so status 2 with a path still
        // returns true.
        val buttonEnable = when {
            filePath.isNullOrEmpty() -> false
            driverVehicleLicenseImgBackVO != null &&
                driverVehicleLicenseImgBackVO.status == 1 &&
                !activity.driverVehicleLicenseBackVOEnable -> false
            else -> true
        }
        // The widget is locked only when the old model already had status 1 and neither
        // carUseError nor the back-page flag is set.
        binding.rootView.isEnabled =
            !(activity.oldCarDetailModel.driverVehicleLicenseImgBackVO != null &&
              activity.oldCarDetailModel.driverVehicleLicenseImgBackVO!!.status == 1 &&
              !activity.carUseError &&
              !activity.driverVehicleLicenseBackVOEnable)
        if (activity.carDetailModel.driverVehicleLicenseImgBackVO != null &&
            activity.carDetailModel.driverVehicleLicenseImgBackVO!!.status == 2
        ) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "行驶证副页 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName).append("请上传行驶证副页")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return buttonEnable
    }
}
