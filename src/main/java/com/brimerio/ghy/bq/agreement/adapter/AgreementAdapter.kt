package com.brimerio.ghy.bq.agreement.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.agreement.ContractResultModel
import com.brimerio.ghy.bq.base.BaseViewHolder
import com.brimerio.ghy.bq.databinding.ItemAgreementListBinding

/** One row per signed contract, titled by its type; a tap hands the contract to the listener. */
class AgreementAdapter(private val data: List<ContractResultModel>) :
    RecyclerView.Adapter<BaseViewHolder<ItemAgreementListBinding>>() {

    private var itemClickListener: ((ContractResultModel) -> Unit)? = null

    fun setOnItemClickListener(listener: (ContractResultModel) -> Unit) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder<ItemAgreementListBinding>(ItemAgreementListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder<ItemAgreementListBinding>, position: Int) {
        val item = data[position]
        holder.viewHolder.titleTv.text = item.fileTypeVal
        holder.itemView.setOnClickListener { itemClickListener?.invoke(item) }
    }
}
