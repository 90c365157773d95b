package com.brimerio.ghy.bq.mine.adapter

/**
 * Actions raised from invoice rows. Each one passes an optional string value.
 */
interface InvoiceCallback {

    /**
     * 重算开票数据
     * @param value String?
     */
    fun recalculateCallback(value: String?)

    /**
     * 撤销申请
     * @param value String?
     */
    fun revocationApplicationCallback(value: String?)

    /**
     * 撤销发票
     * @param value String?
     */
    fun revokeInvoiceCallback(value: String?)

    /**
     * 上传发票
     * @param value String?
     */
    fun uploadInvoiceCallback(value: String?)

    /**
     * 查看发票
     * @param value String?
     */
    fun viewInvoiceCallback(value: String?)

    /**
     * Both arguments default to null, so callers may pass none, one or two.
     */
    fun detailsCallback(value: String? = null, value2: String? = null)

}
