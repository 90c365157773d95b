/*
 * Shows a nullable list of recharge records as RecyclerView rows, one row per record, built from
 * the item_recharge_record layout. onCreateViewHolder inflates each row and keeps its four text
 * views in a RecordViewHolder, and onBindViewHolder fills them from the record at that position. A
 * null list gives zero rows. A delete listener can be stored through setOnItemClickListener.
 */
package app.rechargerecord

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.rechargeRecord.RechargeRecordModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class RechargeRecordAdapter(var context: Context, var records: List<RechargeRecordModel>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return records?.size?:0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a RecordViewHolder for every view
        // type.
        val holder : RecordViewHolder = holder as RecordViewHolder
        val data = records?.get(position)
        holder.accountTv.text = data?.bankCardNumber
        // The amount is put into the text as it is, so an amount of 100 shows as "100 元".
        holder.amountTv.text = "${data?.fundAmount} 元"
        // A recycled holder may have been hidden by an earlier bind, so show() is called again
        // whenever a bank name is present; the time view below follows the same rule.
        if (data?.bankName == null){
            holder.bankNameTv.gone()
        } else {
            holder.bankNameTv.text = data.bankName
            holder.bankNameTv.show()
        }

        if (data?.creatTime == null) {
            holder.timeTv.gone()
        } else {
            holder.timeTv.text = data.creatTime
            holder.timeTv.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_recharge_record, parent, false)
        return RecordViewHolder(view)
    }

    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val accountTv: TextView = itemView.findViewById(R.id.account_tv)
        val bankNameTv: TextView = itemView.findViewById(R.id.bank_name_tv)
        val amountTv: TextView = itemView.findViewById(R.id.amount_tv)
        val timeTv: TextView = itemView.findViewById(R.id.time_tv)
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private var itemClickListener: OnItemDeleteListener? = null

    interface OnItemDeleteListener {
        fun clickDeleteCustomListener(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemDeleteListener) {
        this.itemClickListener = onItemClickListener
    }
}
