/*
 * Evaluates the ID-card-back upload slot: it restyles the slot's label and error text from item
 * and returns whether a newly picked file counts as a change. Whether the slot is enabled comes
 * from the activity's oldAgentCertificateModel instead of item.
 */
package com.brimerio.ghy.bq.authentication.activity

import android.graphics.Color
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class BackIdCardPhotoState(
    private val filePath: String?,
    private val item: AgentCertificateModel,
    private val binding: LayoutUploadImageBinding,
    private val activity: BrokerRegisteredActivity
) : () -> Boolean {
    override fun invoke(): Boolean {
        val imageModel = item.idCardBackImg
        val status = imageModel?.status
        // A null certificate status or a null back image counts as "not 1". For example, path
        // "a.jpg" with both null yields true, while either status equal to 1 yields false.
        val hasChanged = !filePath.isNullOrEmpty() &&
                item.status?.value != 1 &&
                item.idCardBackImg?.status != 1
        // Because old data is used, the slot stays disabled while the originally loaded back image
        // has status 1, whatever item holds now.
        binding.rootView.isEnabled =
            activity.oldAgentCertificateModel.idCardBackImg?.status != 1
        if (imageModel != null && status == 2) {
            binding.errorTv.show()
            binding.photoName.setTextColor(Color.parseColor("#EB2829"))
            binding.photoName.text = "身份证背面 *"
        } else {
            binding.errorTv.gone()
            binding.photoName.setTextColor(Color.parseColor("#e6000000"))
            // SpanUtils rebuilds the text, so only the trailing " *" gets #EB2829.
            SpanUtils
                .with(binding.photoName)
                .append("请上传身份证背面").append(" *")
                .setForegroundColor(Color.parseColor("#EB2829"))
                .create()
        }
        return hasChanged
    }
}
