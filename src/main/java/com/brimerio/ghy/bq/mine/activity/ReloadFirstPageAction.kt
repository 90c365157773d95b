/*
 * Resets the activity's page size to 20 and posts a page-1 request to pageRequestModelLv, so its
 * observers receive the new request.
 */
package com.brimerio.ghy.bq.mine.activity

import com.renvenia.commonLibrary.common.PageListRequestModel

/**
 * 重新加载第一页
 */
internal class ReloadFirstPageAction(val activity: WithdrawalActivity) : () -> Unit {
    override fun invoke() {
        activity.pageSize = 20
        activity.pageRequestModelLv.postValue(PageListRequestModel(1, activity.pageSize ?: 20, 0))
    }
}
