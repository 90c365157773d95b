/*
 * Evaluates the ID-card-front upload slot: it restyles the label and error text from item and
 * returns whether a newly picked file counts as a change. Whether the slot is enabled is decided
 * from the activity's oldAgentCertificateModel, not from item.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class FrontIdCardPhotoState(
    private val filePath: String?,
    private val item: AgentCertificateModel,
    private val binding: LayoutUploadImageBinding,
    private val activity: BrokerRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        // A null certificate status or null front image counts as "not 1". For example, path
        // "b.jpg" with front status 2 yields true, while an empty path always yields false.
        val hasChanged = !filePath.isNullOrEmpty() &&
                item.status?.value != 1 &&
                item.idCardFrontImg?.status != 1
        // The slot stays disabled while the originally loaded front image has status 1.
        binding.rootView.isEnabled =
            activity.oldAgentCertificateModel.idCardFrontImg?.status != 1
        val imageModel = item.idCardFrontImg
        val status = imageModel?.status
        // Status 2 shows the error text. Any other status, or no image, shows the prompt.
        if (imageModel != null && status == 2) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证正面 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            SpanUtils
                .with(binding.photoName)
                .append("请上传身份证正面").append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return hasChanged
    }
}
