/*
 * Fills the mine fragment's withdrawal quota views from a WithdrawLimited result and reports
 * whether it did. A null result leaves every view untouched and returns false; otherwise four
 * amounts and three titles are written and it returns true.
 */
package com.renvenia.bq.home.fragment

import com.renvenia.commonLibrary.user.WithdrawLimited
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.databinding.FragmentMineBinding
import com.brimerio.ghy.bq.utils.formatToTwoString

class UpdateQuotaViews(
    private val result: WithdrawLimited?,
    private val fragment: MineFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        return if (result != null) {
            // The cast fails if the fragment's mBinding is not a FragmentMineBinding.
            val binding = fragment.mBinding as FragmentMineBinding
            binding.apply {
                // A null amount sets the text to null, which empties the view instead of keeping
                // an old value.
                monthLimitNumberTv.text = result.monthlyQuota?.formatToTwoString()
                receivedMoneyNumberTv.text = result.usedQuota?.formatToTwoString()
                receiveMoneyNumberTv.text = result.availableQuota?.formatToTwoString()
                currentBalanceNumberTv.text = result.unsettledQuota?.formatToTwoString()
                // Each title falls back to a string resource when the result carries no message
                // for it.
                monthLimitTitleTv.text =
                    result.quotaMsg ?: fragment.getString(R.string.receive_money_balance)
                receivedMoneyTitleTv.text =
                    result.usedQuotaMsg ?: fragment.getString(R.string.received_money)
                receiveMoneyTitleTv.text =
                    result.availableQuotaMsg ?: fragment.getString(R.string.receive_money)
            }
            true
        } else {
            false
        }
    }
}
