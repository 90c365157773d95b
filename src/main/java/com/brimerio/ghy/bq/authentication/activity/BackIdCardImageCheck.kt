/*
 * Decides whether the back-of-ID-card upload slot should show the picked image, and restyles that
 * slot as a side effect. It reads the file path, the current and old certificate models and the
 * activity's backIdCardImgEnable flag, then enables or disables the slot and switches its label
 * between an error state and an upload prompt.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.DriverCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class BackIdCardImageCheck(
    private val filePath: String?,
    private val item: DriverCertificateModel,
    private val activity: DriverRegisteredActivity,
    private val binding: LayoutUploadImageBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        var isShow = filePath.isNullOrEmpty().not()
        // A current status of 1 hides the image unless the flag is set; e.g. path "a.jpg", status
        // 1, flag false gives false, while status 2 with the same path gives true.
        if(isShow && item.backDriverIdCardImg?.status == 1 && activity.backIdCardImgEnable.not()){
            isShow = false
        }
        // The slot is disabled only when old and current statuses are both 1 and the flag is off;
        // a null image counts as not 1, so it leaves the slot enabled.
        binding.rootView.isEnabled =
            activity.oldDriverCertificateModel.backDriverIdCardImg?.status != 1 || item.backDriverIdCardImg?.status != 1 || activity.backIdCardImgEnable

        // Status 2 shows errorTv and colors the whole label #EB2829; any other status, null
        // included, hides errorTv and builds a prompt where only the trailing asterisk gets that
        // color.
        if(item.backDriverIdCardImg?.status == 2){
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证背面 *"
        }else{
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils.with(binding.photoName)
                .append("请上传身份证背面")
                .append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return isShow
    }
}
