/*
 * Decides whether the qualification image upload item may act. While doing so, it sets the item's
 * enabled state and its title styling from the review status of the old and current models.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import android.text.TextUtils
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * 是否可以做事件
 */
class UploadImageEnabledCheck(
    private val filePath: String?,
    private val item: DriverCertificateModel,
    private val activity: DriverRegisteredActivity,
    private val binding: LayoutUploadImageBinding
) : () -> Boolean {


    /**
     * Returns true only when the file path is non-empty, except when the current image is approved
     * (status 1) and editing is disabled.
     */
    override fun invoke(): Boolean {
        //filePath非空，且不是已通过审核又不可编辑的状态
        val valid = ((filePath?.isNotEmpty() == true) && !(item.driverQualificationImg?.status == 1 && !activity.driverQualificationImgEnable))

        // The item stays enabled unless all of these hold: the old model has an approved image
        // with a file path, the current image exists and is approved, and editing is off. Example:
        // old status 1 with a path, current status 1, enable flag false gives a disabled item.
        binding.rootView.isEnabled =
            activity.oldDriverCertificateModel.driverQualificationImg?.status != 1 || (TextUtils.isEmpty(activity.oldDriverCertificateModel.driverQualificationImg?.filePath)) || item.driverQualificationImg == null || item.driverQualificationImg?.status != 1 || activity.driverQualificationImgEnable
        //根据审核状态显示样式
        if (item.driverQualificationImg != null && item.driverQualificationImg?.status == 2) {
            binding.errorTv.show()
            binding.photoName.apply {
                setTextColor(Color.parseColor("#EB2829"))
                text = "从业资格证"
            }
        } else {
            binding.errorTv.gone()
            binding.photoName.apply {
                setTextColor(Color.parseColor("#e6000000"))
                SpanUtils.with(this).append("请上传从业资格证").create()
            }
        }
        return valid
    }
}
