/*
 * Turns row actions from a settlement list into calls on the owning fragment, which does the
 * network work and reports back through callbacks. Changes that succeed end with
 * fragment.refresh(). The two revocation actions first ask for confirmation in a dialog and, on
 * success, switch the fragment's withdrawal type to PendingSettlement.
 */
package com.brimerio.ghy.bq.mine.fragment

import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.brimerio.ghy.bq.mine.adapter.InvoiceCallback
import com.brimerio.ghy.bq.mine.adapter.SettlementAdapter
import com.brimerio.ghy.bq.router.path.openCaptainWithdrawalDetailsActivity
import com.brimerio.ghy.bq.utils.defaultShow

class CaptainWithdrawalCallbacks(
    private val fragment: OtherSettlementFragment,
    private val adapter: SettlementAdapter,
) : InvoiceCallback {

    override fun viewInvoiceCallback(id: String?) {
        // A null id is ignored, and the invoice opens only after loadInvoice delivers its model.
        id?.let { invoiceId ->
            fragment.loadInvoice(invoiceId) { withdrawInvoiceModel ->
                fragment.openInvoice(withdrawInvoiceModel)
            }
        }
    }

    override fun detailsCallback(id: String?, settlementFee: String?) {
        // Passes id and fee through even when null, along with the adapter's withdrawalType.
        openCaptainWithdrawalDetailsActivity(id, settlementFee, adapter.withdrawalType)
    }

    override fun recalculateCallback(id: String?) {
        id?.let {
            // The list reloads only from the callback given to fetchEnterprise, so it refreshes
            // after that call reports back.
            fragment.fetchEnterprise(it, {
                fragment.refresh()
            })
        }
    }

    override fun revocationApplicationCallback(id: String?) {
        // Without a context, no dialog is built and nothing happens.
        val context = fragment.context ?: return
        val pop = BaseDoubleClickPop(
            context, BaseDoubleConfigEntity(
                title = "提示：",
                content = "确认撤回当前结算申请吗？",
                leftText = "取消",
                rightText = "确认"
            )
        )
        pop.setConfirmClick {
            // With a null id, confirming does nothing and the dialog stays open.
            id?.let { recordId ->
                fragment.confirmReceipt(recordId) {
                    // The dialog is dismissed only in this success callback, followed by the
                    // switch to PendingSettlement and a reload.
                    pop.dismiss()
                    fragment.viewModel?.withdrawalTypeLv?.postValue(WithdrawalType.PendingSettlement)
                    fragment.refresh()
                }
            }
        }
        pop.defaultShow(pop.context, true)
    }

    override fun revokeInvoiceCallback(id: String?) {
        val context = fragment.context ?: return
        val pop = BaseDoubleClickPop(
            context, BaseDoubleConfigEntity(
                title = "提示：",
                content = "确认撤回当前发票吗？",
                leftText = "取消",
                rightText = "确认"
            )
        )
        pop.setConfirmClick {
            // Unlike the settlement revocation, this uses confirmReceiptOrFail, so the dialog also
            // closes when the request fails; success posts PendingSettlement and refreshes the
            // same way.
            id?.let { recordId ->
                fragment.confirmReceiptOrFail(
                    recordId,
                    successCallback = {
                        pop.dismiss()
                        fragment.viewModel?.withdrawalTypeLv?.postValue(WithdrawalType.PendingSettlement)
                        fragment.refresh()
                    },
                    failCallback = {
                        pop.dismiss()
                    }
                )
            }
        }
        pop.defaultShow(pop.context, true)
    }

    override fun uploadInvoiceCallback(id: String?) {
        fragment.showUploadPopup(id)
    }
}
