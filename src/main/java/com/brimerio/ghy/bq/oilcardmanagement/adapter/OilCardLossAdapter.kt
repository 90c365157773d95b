package com.brimerio.ghy.bq.oilcardmanagement.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.databinding.ItemOilCardLossBinding
import com.renvenia.commonLibrary.oil.OilLossInfoModel

/**
 * Binds the loss / replacement applications of an oil card to item_oil_card_loss; a tap on a row
 * reports its position.
 */
class OilCardLossAdapter(
    var context: Context,
    private val items: List<OilLossInfoModel>?
) : RecyclerView.Adapter<OilCardLossAdapter.ViewHolder>() {
    private var listener: LossItemClickListener? = null

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemOilCardLossBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items?.get(position)
        holder.binding.oilCardIdTextTv.text = item?.cardNumber
        holder.binding.lossDriverTextTv.text = item?.applicantNameDriver
        holder.binding.lossTimeTextTv.text = item?.applyDateDriver
        holder.binding.applyTimeTextTv.text = item?.modifyTime
        holder.binding.applyStatusTextTv.text = item?.applyStatusDriver?.toString()
        holder.binding.itemLayout.setOnClickListener { listener?.onItemClickListener(position) }
    }

    fun setOnItemClickListener(listener: LossItemClickListener) {
        this.listener = listener
    }

    class ViewHolder(val binding: ItemOilCardLossBinding) : RecyclerView.ViewHolder(binding.root)

    abstract class LossItemClickListener {
        abstract fun onItemClickListener(position: Int)
    }
}
