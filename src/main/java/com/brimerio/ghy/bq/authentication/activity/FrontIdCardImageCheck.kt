/*
 * Controls the front-of-ID-card upload slot through frontDriverIdCardImg and the activity's
 * frontIdCardImgEnable flag. The call returns whether the selected image may be shown. It also
 * decides whether the slot accepts taps and shows either the error label or the "please upload"
 * prompt.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class FrontIdCardImageCheck(
    private val filePath: String?,
    private val item: DriverCertificateModel,
    private val activity: DriverRegisteredActivity,
    private val binding: LayoutUploadImageBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        var isShow = filePath.isNullOrEmpty().not()
        // The image is suppressed only for a non-empty path whose current status is 1 while
        // frontIdCardImgEnable is false; e.g. status 1 with the flag true still returns true.
        if(isShow && item.frontDriverIdCardImg?.status == 1 && activity.frontIdCardImgEnable.not()){
            isShow = false
        }

        // Old and current status 1 together lock the slot unless the flag overrides it; a missing
        // image on either model keeps it enabled.
        binding.rootView.isEnabled =
            activity.oldDriverCertificateModel.frontDriverIdCardImg?.status != 1 || item.frontDriverIdCardImg?.status != 1 || activity.frontIdCardImgEnable

        // Status 2 shows errorTv with a fully coloured label. Otherwise errorTv is hidden and
        // SpanUtils colours just " *".
        if(item.frontDriverIdCardImg?.status == 2){
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证正面 *"
        }else{
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName)
                .append("请上传身份证正面")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }

        return isShow
    }
}
