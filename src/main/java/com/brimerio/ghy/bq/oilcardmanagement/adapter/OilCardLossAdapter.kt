package com.brimerio.ghy.bq.oilcardmanagement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.oil.OilLossInfoModel
import com.brimerio.ghy.bq.R

/**
 * Binds OilLossInfoModel rows to item_oil_card_loss. A null items list is shown as an empty list.
 */
class OilCardLossAdapter(
    var context: Context,
    private val items: List<OilLossInfoModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClickListener is called, so taps before that do nothing.
     */
    private var listener: LossItemClickListener? = null

    override fun getItemCount(): Int {
        return if (items == null) 0 else items.count()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds LossViewHolder, so this cast holds.
        holder as LossViewHolder
        val item = items?.get(position)

        // The click reports only the bound position to the listener.
        holder.itemView.setOnClickListener { view -> dispatchItemClick(position, view) }

        holder.oilCardIdTextTv.text = item?.cardNumber
        holder.lossDriverTextTv.text = item?.applicantNameDriver


        holder.lossTimeTextTv.text = item?.applyDateDriver
        // A missing platform apply date is shown as an empty string.
        holder.applyTimeTextTv.text = item?.applyDatePlatform ?: ""
        holder.applyStatusTextTv.apply {
            // Only driver status codes 1 to 4 set a label.
            when(item?.applyStatusDriver) {
                1 -> holder.applyStatusTextTv.text = "未申请"
                2 -> holder.applyStatusTextTv.text = "已申请"
                3 -> holder.applyStatusTextTv.text = "已邮寄"
                4 -> holder.applyStatusTextTv.text = "取消"
                else -> holder.applyStatusTextTv.text = ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_oil_card_loss, parent, false)

        val holder = LossViewHolder(view)

        return holder
    }

    fun setOnItemClickListener(onItemClickListener: LossItemClickListener) {
        this.listener = onItemClickListener
    }

    private fun dispatchItemClick(position: Int, view: View) {
        listener?.onItemClickListener(position)
    }

    abstract class LossItemClickListener {
        abstract fun onItemClickListener(position: Int)
    }

    inner class LossViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val oilCardIdTextTv: TextView = itemView.findViewById(R.id.oil_card_id_text_tv)
        val lossDriverTextTv: TextView = itemView.findViewById(R.id.loss_driver_text_tv)
        val lossTimeTextTv: TextView = itemView.findViewById(R.id.loss_time_text_tv)
        val applyTimeTextTv: TextView = itemView.findViewById(R.id.apply_time_text_tv)
        val applyStatusTextTv: TextView = itemView.findViewById(R.id.apply_status_text_tv)
    }
}
