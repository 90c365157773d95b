/*
 * Reports whether the waybill carries an external transport number and, when it does, shows that
 * number in the binding's externalCarTv.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import com.renvenia.commonLibrary.waybill.WaybillDetail
import com.brimerio.ghy.bq.databinding.LayoutWaybillChangeOrderOddNumberBinding

class ExternalNumberVisibilityLambda(
    private val detail: WaybillDetail,
    private val binding: LayoutWaybillChangeOrderOddNumberBinding
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Null and empty both yield false, and then the text view is left untouched, so any text
        // set earlier stays visible.
        return (detail.externalTransportNumber?.isNotEmpty() == true).also { isNotEmpty ->
            if (isNotEmpty) {
                binding.externalCarTv.text = detail.externalTransportNumber
            }
        }
    }
}
