/*
 * For business users, turns the validity row into a read-only business-license validity field
 * filled from the item. It returns whether the user is a business. For other users the row is left
 * untouched.
 */
package com.brimerio.ghy.bq.authentication.activity

import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.brimerio.ghy.bq.databinding.LayoutHorizontalEditItemBinding
import app.platform.SessionManager

class ValidityEnabledChecker(
    private val binding: LayoutHorizontalEditItemBinding,
    private val item: AgentCertificateModel,
    private val agentCertificateModel: AgentCertificateModel,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isEnterprise = SessionManager.getUserType() == IdentityType.BUSINESS
        if (isEnterprise) {
            binding.desTitleTv.text = "营业执照有效期限:"
            binding.desContent.hint = "请选择有效日期"
            binding.desContent.setText(item.businessLicenseValidTime)
            // A null key listener blocks keyboard input into the field.
            binding.desContent.keyListener = null
            // The row is disabled when the model's status value is 1, and enabled for any other or
            // null status.
            binding.root.isEnabled = !(agentCertificateModel.status?.value == 1)
        }
        return isEnterprise
    }
}
