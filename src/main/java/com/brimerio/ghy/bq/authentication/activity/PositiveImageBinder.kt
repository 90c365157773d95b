/*
 * Decides whether a front ID image path should be accepted and restyles its upload tile. It reads
 * both the current model and the activity's previously loaded model. The styling side effects run
 * on every call, whatever value is returned.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.CaptainCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class PositiveImageBinder(
    private val filePath: String?,
    private val item: CaptainCertificateModel,
    private val binding: LayoutUploadImageBinding,
    private val activity: CarCaptainRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // True only if filePath is non-empty, the model status value is not 1 and the front image
        // status is not 1. For example, a valid path with front status 1 yields false.
        return (
                !(filePath.isNullOrEmpty() || (item.status?.value == 1)
                        || (item.positiveCarCaptainIdCardImg?.status == 1)))
            .also {
                binding.rootView.isEnabled =
                    !(activity.oldCaptainCertificateModel.positiveCarCaptainIdCardImg?.status == 1)

                // The error style appears when the old model status is 2 and the current front
                // image is absent or not status 1.
                if (activity.oldCaptainCertificateModel.status?.value == 2 && !(item.positiveCarCaptainIdCardImg != null && item.positiveCarCaptainIdCardImg?.status == 1)) {
                    binding.errorTv.show()
                    binding.photoName.setTextColor(Color.parseColor("#EB2829"))
                    binding.photoName.text = "身份证正面 *"
                } else {
                    binding.errorTv.gone()
                    binding.photoName.setTextColor(Color.parseColor("#e6000000"))
                    SpanUtils.with(binding.photoName)
                        .append("请上传身份证正面")
                        .append(" *")
                        .setForegroundColor(Color.parseColor("#EB2829"))
                        .create()
                }
            }
    }

}
