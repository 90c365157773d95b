/*
 * Writes the given proof-material count into leaseInfoTv as count/3, without clamping the count.
 */
package com.brimerio.ghy.bq.carmanager.activity

/**
 * 更新挂靠证明材料的上传数量提示文本.
 */
class LeaseCountTextUpdater(
    private val activity: AddCarActivity,
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        val vb = activity.mBinding
        vb.leaseInfoTv.text = "请上传挂靠证明材料($count/3)"
    }
}
