/*
 * Refreshes the second-page upload widget and reports whether the second page is usable.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

/**
 * 驾驶证副页:刷新上传控件状态,返回副页是否可用
 */
internal class SecondDriverLicenseCheck(private val filePath: String?, private val item: DriverCertificateModel, private val activity: DriverRegisteredActivity, private val binding: LayoutUploadImageBinding) : () -> Boolean{
    override fun invoke(): Boolean {
        // Needs a non-empty path, and is blocked when the status is 1 and backDriverIdCardEnable
        // is false; for example, a set path with status 2 gives true.
        val secondPageEnabled = !filePath.isNullOrEmpty() && !(item.secondDriverLicenseImg?.status == 1 && !activity.backDriverIdCardEnable)
        // Disabled only when the old and current statuses are both 1 and backDriverIdCardEnable is
        // false.
        binding.rootView.isEnabled = !(activity.oldDriverCertificateModel.secondDriverLicenseImg?.status == 1 && item.secondDriverLicenseImg?.status == 1 && !activity.backDriverIdCardEnable)
        // Status 2 shows the error text, and any other status, null included, hides it and
        // rebuilds the prompt with a colored asterisk.
        if (item.secondDriverLicenseImg?.status == 2) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "驾驶证副页 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName)
                .append("请上传驾驶证副页")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return secondPageEnabled
    }
}
