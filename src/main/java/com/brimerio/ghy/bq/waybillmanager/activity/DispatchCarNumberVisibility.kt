/*
 * Decides whether the dispatch car number field should show; when it does, it loads the current
 * number into the field and attaches a watcher that copies edits back into the waybill detail.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.databinding.LayoutWaybillChangeOrderOddNumberBinding

/**
 * 类描述：(派车号可见性类)
 */
class DispatchCarNumberVisibility(
    private val waybillDetail: WaybillDetail,
    private val binding: LayoutWaybillChangeOrderOddNumberBinding
): () -> Boolean {
    override fun invoke(): Boolean {
        // Shows only for type 1 when entrustBizType is neither 1 nor 6; a null entrustBizType
        // counts as neither, so the field shows.
        val show = waybillDetail.type == 1
                && waybillDetail.entrustBizType != 1
                && waybillDetail.entrustBizType != 6
        if (show) {
            with(binding.dispatchCarEt) {
                // setText runs before the watcher is attached, so loading the value does not write
                // back; a null number shows as an empty field.
                setText(waybillDetail.dispatchCarNumber ?: "")
                addTextChangedListener(DispatchCarNumberWatcher(waybillDetail))
            }
        }
        return show
    }
}
