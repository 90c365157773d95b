/*
 * For business users only, fills the edit row's title, hint and text from item.enterpriseName and
 * returns true. Other user types leave the row untouched and get false.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.brimerio.ghy.bq.databinding.LayoutHorizontalEditItemBinding

class CompanyNameInitializer(
    private val binding: LayoutHorizontalEditItemBinding,
    private val item: AgentCertificateModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isBussiness = SessionManager.getUserType() == IdentityType.BUSINESS
        if (isBussiness) {
            binding.desTitleTv.text = "公司名称"
            binding.desContent.hint = "请输入公司名称"
            // A null enterpriseName is passed straight to setText.
            binding.desContent.setText(item.enterpriseName)
        }
        return isBussiness
    }
}
