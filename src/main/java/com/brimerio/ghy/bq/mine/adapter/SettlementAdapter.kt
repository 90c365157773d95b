/*
 * Lists settlement records for one WithdrawalType fixed at construction, and that type picks both
 * the data source and how a row is filled. PendingInvoicing and UnderReview read invoiceData,
 * PendingPayment and PaidAlready read withdrawData, and PendingSettlement or null show no rows.
 * Each list can be replaced through its setter or extended with addInvoiceData or addWithdrawData,
 * and every change triggers a full rebind. Button and row taps go to the InvoiceCallback
 * registered with setSettlementCallback. Taps made before a callback is registered do nothing.
 */
package com.brimerio.ghy.bq.mine.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.incomeExpend.InvoiceResultModel
import com.renvenia.commonLibrary.incomeExpend.WithdrawRecordModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemOtherSettlenentBinding
import com.brimerio.ghy.bq.mine.activity.WithdrawalType
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility

class SettlementAdapter(
    val withdrawalType: WithdrawalType?
) : RecyclerView.Adapter<BaseViewHolder<ItemOtherSettlenentBinding>>() {

    // 提现
    var withdrawData: MutableList<WithdrawRecordModel> = mutableListOf()
        set(dates) {
            // Stores a copy, so later changes to the caller's list don't reach the adapter, and
            // addWithdrawData appends to this copy rather than to the caller's list.
            field = dates.toMutableList()
            notifyDataSetChanged()
        }

    // 开票
    var invoiceData: MutableList<InvoiceResultModel> = mutableListOf()
        set(dates) {
            // Same copy-then-rebind rule as withdrawData.
            field = dates.toMutableList()
            notifyDataSetChanged()
        }

    /**
     * Nullable. Every forwarding call uses ?., so a tap before setSettlementCallback is silently
     * dropped.
     */
    private var settlementCallback: InvoiceCallback? = null

    fun setSettlementCallback(settlementCallback: InvoiceCallback) {
        this.settlementCallback = settlementCallback
    }

    /**
     * Appends after existing rows; for example, 10 loaded rows plus a page of 10 gives 20. The
     * whole list is rebound, not just the inserted range.
     */
    fun addInvoiceData(dates: MutableList<InvoiceResultModel>) {
        invoiceData.addAll(dates.toMutableList())
        notifyDataSetChanged()
    }

    fun addWithdrawData(dates: MutableList<WithdrawRecordModel>) {
        withdrawData.addAll(dates.toMutableList())
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // The count must come from the same list that onBindViewHolder indexes for this type, or
        // binding would read past the end of the other list.
        return when (withdrawalType) {
            null -> 0
            WithdrawalType.PendingInvoicing,
            WithdrawalType.UnderReview -> invoiceData.size

            WithdrawalType.PendingPayment,
            WithdrawalType.PaidAlready -> withdrawData.size

            // Reporting zero rows means the empty PendingSettlement bind branch is never reached
            // through normal binding.
            WithdrawalType.PendingSettlement -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ItemOtherSettlenentBinding>, position: Int) {
        val viewHolder = holder.viewHolder
        // All types share one row layout, so each branch sets the labels, values, button text,
        // colors, backgrounds and listeners it uses for this row.
        when (withdrawalType) {
            WithdrawalType.PendingInvoicing -> {
                val invoiceModel = invoiceData[position]

                viewHolder.item1.text = "创建时间："
                viewHolder.item1Tv.text = invoiceModel.createTime
                // Only this type hides item2, because an invoice awaiting upload has no second
                // field to show.
                viewHolder.item2.gone()
                viewHolder.item2Tv.gone()

                viewHolder.invoiceAmount.text = "应开票金额"
                // The amount is printed as-is after a ￥ sign, with no number formatting.
                viewHolder.invoiceAmountTv.text = "￥${invoiceModel.invoiceAmount}"

                viewHolder.tab1.gone()
                viewHolder.tab2.apply {
                    text = "上传发票"
                    setTextColor(Color.parseColor("#091E42"))
                    setBackgroundResource(R.drawable.tag_bg_ffffff_radius_16_stroke_1)
                    // Upload and withdraw-request actions are keyed by the invoice model's id,
                    // while the row tap below uses invoiceCode.
                    setOnClickListener { settlementCallback?.uploadInvoiceCallback(invoiceModel.id) }
                }
                viewHolder.tab3.apply {
                    text = "撤销申请"
                    setTextColor(Color.parseColor("#FFFFFF"))
                    setBackgroundResource(R.drawable.tag_bg_f15454_radius_16)
                    setOnClickListener { settlementCallback?.revocationApplicationCallback(invoiceModel.id) }
                }

                viewHolder.root.setOnClickListener {
                    // Invoice rows pass "" as the second details argument, where withdrawal rows
                    // pass enterpriseId.
                    settlementCallback?.detailsCallback(invoiceModel.invoiceCode, "")
                }
            }

            // Same layout as PendingInvoicing, but the upload time and invoice code are filled in,
            // and the buttons become view and revoke actions.
            WithdrawalType.UnderReview -> {
                val invoiceModel = invoiceData[position]

                viewHolder.item1.text = "上传时间："
                viewHolder.item1Tv.text = invoiceModel.applyTime
                viewHolder.item2.text = "发票编号："
                viewHolder.item2Tv.text = invoiceModel.invoiceCode

                viewHolder.invoiceAmount.text = "应开票金额"
                viewHolder.invoiceAmountTv.text = "￥${invoiceModel.invoiceAmount}"

                viewHolder.tab1.gone()
                viewHolder.tab2.apply {
                    text = "查看发票"
                    setTextColor(Color.parseColor("#091E42"))
                    setBackgroundResource(R.drawable.tag_bg_ffffff_radius_16_stroke_1)
                    setOnClickListener { settlementCallback?.viewInvoiceCallback(invoiceModel.id) }
                }
                viewHolder.tab3.apply {
                    text = "撤销发票"
                    setTextColor(Color.parseColor("#FFFFFF"))
                    setBackgroundResource(R.drawable.tag_bg_f15454_radius_16)
                    setOnClickListener { settlementCallback?.revokeInvoiceCallback(invoiceModel.id) }
                }

                viewHolder.root.setOnClickListener {
                    settlementCallback?.detailsCallback(invoiceModel.invoiceCode, "")
                }
            }

            WithdrawalType.PendingPayment -> {
                val withdrawModel = withdrawData[position]

                viewHolder.item1.text = "发票编码："
                viewHolder.item1Tv.text = withdrawModel.invoiceCode
                viewHolder.item2.text = "上传时间："
                viewHolder.item2Tv.text = withdrawModel.uploadTime

                viewHolder.invoiceAmount.text = "金额"
                viewHolder.invoiceAmountTv.text = "￥${withdrawModel.actualAmount}"

                viewHolder.tab1.gone()
                viewHolder.tab2.apply {
                    text = "查看发票"
                    setTextColor(Color.parseColor("#091E42"))
                    setBackgroundResource(R.drawable.tag_bg_ffffff_radius_16_stroke_1)
                    // Withdrawal rows open the invoice through invoiceId, not through a row id.
                    setOnClickListener { settlementCallback?.viewInvoiceCallback(withdrawModel.invoiceId) }
                }

                // status 2 offers recalculation
                viewHolder.tab3.isVisibility {
                    // The block both styles the button and reports whether it applies. Status 2
                    // turns tab3 into the recalculate action keyed by enterpriseId; any other
                    // status returns false.
                    val isRecalculate = withdrawModel.status == 2
                    if (isRecalculate) {
                        viewHolder.tab3.apply {
                            text = "重新结算"
                            setTextColor(Color.parseColor("#FFFFFF"))
                            setBackgroundResource(R.drawable.tag_bg_e69100_radius_16)

                            setOnClickListener {
                                settlementCallback?.recalculateCallback(withdrawModel.enterpriseId)
                            }
                        }
                    }

                    // This Boolean is the block's result, handed back to isVisibility.
                    isRecalculate
                }

                viewHolder.root.setOnClickListener {
                    settlementCallback?.detailsCallback(
                        withdrawModel.invoiceCode,
                        withdrawModel.enterpriseId
                    )
                }
            }

            // A paid record keeps only the view-invoice action, so tab2 is hidden and that action
            // sits on tab3.
            WithdrawalType.PaidAlready -> {
                val withdrawModel = withdrawData[position]

                viewHolder.item1.text = "发票编码："
                viewHolder.item1Tv.text = withdrawModel.invoiceCode
                viewHolder.item2.text = "上传时间："
                viewHolder.item2Tv.text = withdrawModel.uploadTime

                viewHolder.invoiceAmount.text = "金额"
                viewHolder.invoiceAmountTv.text = "￥${withdrawModel.actualAmount}"

                viewHolder.tab1.gone()
                viewHolder.tab2.gone()
                viewHolder.tab3.apply {
                    text = "查看发票"
                    setTextColor(Color.parseColor("#091E42"))
                    setBackgroundResource(R.drawable.tag_bg_ffffff_radius_16_stroke_1)
                    setOnClickListener { settlementCallback?.viewInvoiceCallback(withdrawModel.invoiceId) }
                }

                viewHolder.root.setOnClickListener {
                    settlementCallback?.detailsCallback(
                        withdrawModel.invoiceCode,
                        withdrawModel.enterpriseId
                    )
                }
            }

            // This empty branch keeps the when exhaustive over the nullable enum. getItemCount
            // returns 0 for these cases anyway.
            WithdrawalType.PendingSettlement,
            null,
            -> {
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ItemOtherSettlenentBinding> {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = ItemOtherSettlenentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BaseViewHolder(binding)
    }
}
