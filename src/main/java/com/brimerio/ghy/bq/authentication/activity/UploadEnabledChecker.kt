/*
 * Styles the business-license upload slot and reports whether the chosen file should be shown. The
 * slot is disabled once the license status is 1. Status 2 shows the error text with a red title.
 * Any other status shows a prompt with a red asterisk.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.brimerio.ghy.bq.databinding.LayoutUploadImageBinding
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils

class UploadEnabledChecker(
    private val filePath: String?,
    private val item: AgentCertificateModel,
    private val binding: LayoutUploadImageBinding,
    private val agentCertificateModel: AgentCertificateModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // True only when a path exists, the item's overall status value is not 1 and its license
        // status is not 1; for example, a set path with license status 2 gives true.
        val setFileVisible =
            (!filePath.isNullOrEmpty() && item.status?.value != 1) && (item.businessLicenseImg?.status != 1)
        // The enabled state comes from the separately passed model, not from item.
        binding.rootView.isEnabled = agentCertificateModel.businessLicenseImg?.status != 1
        when (item.businessLicenseImg?.status) {
            2 -> {
                binding.errorTv.show()
                binding.photoName.setTextColor(Color.parseColor("#EB2829"))
                binding.photoName.text = "营业执照 *"
            }
            else -> {
                binding.errorTv.gone()
                binding.photoName.setTextColor(Color.parseColor("#e6000000"))

                SpanUtils.with(binding.photoName)
                    .append("请上传营业执照").append(" *")
                    .setForegroundColor(Color.parseColor("#EB2829")).create()
            }
        }
        return setFileVisible
    }
}
