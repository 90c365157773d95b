/*
 * For business users only, fills the edit row's title, hint and text from item.uid and returns
 * true. Other user types leave the row untouched and get false.
 */
package com.brimerio.ghy.bq.authentication.activity

import app.platform.SessionManager
import com.renvenia.common.IdentityType
import com.renvenia.commonLibrary.identification.AgentCertificateModel
import com.brimerio.ghy.bq.databinding.LayoutHorizontalEditItemBinding

class CreditCodeInitializer(
    private val binding: LayoutHorizontalEditItemBinding,
    private val item: AgentCertificateModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        val isBussiness = SessionManager.getUserType() == IdentityType.BUSINESS
        if (isBussiness) {
            binding.desTitleTv.text = "信用代码"
            binding.desContent.hint = "请输入信用代码"
            // A null uid is passed straight to setText.
            binding.desContent.setText(item.uid)
        }
        return isBussiness
    }
}
