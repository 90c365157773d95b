/*
 * Decides whether the front-page upload of the vehicle license passes, and refreshes that widget's
 * enabled state, error hint and title. Both the returned value and the widget lock also require
 * carUseError and carTypeError to be false before status 1 can block them.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.graphics.Color
import com.renvenia.commonLibrary.car.CarDetailModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * 行驶证正页的显隐检查闭包.
 *
 * 更新上传控件的可用状态与错误提示, 并返回该页的校验结果.
 */
class DrivingLicenseFrontCheck(
    private val filePath: String?,
    private val carVehicleModel: CarDetailModel,
    private val activity: AddCarActivity,
    private val binding: LayoutUploadImageBinding,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val driverVehicleLicenseImgFrontVO = carVehicleModel.driverVehicleLicenseImgFrontVO
        // Example: a path is given, the status is 1 and carTypeError is true. The status-1 branch
        // then fails, so the result is true.
        val buttonEnable = when {
            filePath.isNullOrEmpty() -> false
            driverVehicleLicenseImgFrontVO != null &&
                (driverVehicleLicenseImgFrontVO.status) == 1 &&
                !activity.carUseError &&
                !activity.carTypeError &&
                !activity.driverVehicleLicenseFrontVOEnable -> false

            else -> true
        }
        // The widget stays enabled whenever either error flag or the front-page flag is set, even
        // if the old model had status 1.
        binding.rootView.isEnabled =
            !(activity.oldCarDetailModel.driverVehicleLicenseImgFrontVO != null &&
              activity.oldCarDetailModel.driverVehicleLicenseImgFrontVO!!.status == 1 &&
              !activity.carUseError &&
              !activity.carTypeError &&
              !activity.driverVehicleLicenseFrontVOEnable)
        // && binds tighter than ||, so either error flag alone shows the error state even when the
        // front image status is not 2.
        if (activity.carDetailModel.driverVehicleLicenseImgFrontVO != null &&
            activity.carDetailModel.driverVehicleLicenseImgFrontVO!!.status == 2 ||
            activity.carUseError ||
            activity.carTypeError
        ) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "行驶证 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName).append("请上传行驶证")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return buttonEnable
    }
}
