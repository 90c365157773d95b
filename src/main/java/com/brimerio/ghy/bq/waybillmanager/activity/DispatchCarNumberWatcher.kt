/*
 * Keeps WaybillDetail.dispatchCarNumber in step with the edit text by writing the whole text after
 * each change; the other two callbacks do nothing.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.text.Editable
import android.text.TextWatcher
import com.renvenia.commonLibrary.waybill.WaybillDetail

/**
 * 类描述：(派车号输入监听器类)
 */
class DispatchCarNumberWatcher(
    private val waybillDetail: WaybillDetail
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing to do
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing to do
    }

    override fun afterTextChanged(s: Editable?) {
        // The full current text replaces the stored value, so clearing the field stores an empty
        // string.
        waybillDetail.dispatchCarNumber = s.toString()
    }
}
