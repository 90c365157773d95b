/*
 * Fills a RecyclerView with one row per SettlementAgentIncomeModel, showing its type value, its
 * amount with a currency suffix and its driver pay status. A null list yields no rows. Every row
 * uses one layout and one holder type, which onBindViewHolder casts back to fill.
 */
package app.waybill.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.waybill.SettlementAgentIncomeModel
import com.brimerio.ghy.bq.R

class ElectronicReceiptAdapter(
    var context: Context,
    private var items: MutableList<SettlementAgentIncomeModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ElectronicReceiptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dianziTitleTv=itemView.findViewById<TextView>(R.id.dianzi_title_tv)!!
        val dianziPayStatusTv=itemView.findViewById<TextView>(R.id.dianzi_pay_status_tv)!!
        val dianziAmountTv=itemView.findViewById<TextView>(R.id.dianzi_amount_tv)!!
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so nothing is shown.
        return items?.size?:0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item=items?.get(position)
        // The cast holds because onCreateViewHolder only ever creates ElectronicReceiptViewHolder.
        val h = holder as ElectronicReceiptViewHolder

        h.dianziTitleTv.text=item?.typeValue
        // A null amount prints as 0 with the suffix, and an amount of 12.5 gives "12.5元".
        h.dianziAmountTv.text="${item?.amount?:0}元"
        h.dianziPayStatusTv.text=item?.driverPayStatus
        // The colour is set on every bind because holders are recycled. Only an exact match of
        // this status string gets the green colour, and any other value, including null, gets red.
        if (item?.driverPayStatus=="已支付"){
            h.dianziPayStatusTv.setTextColor(Color.parseColor("#00B578"))
        }else{
            h.dianziPayStatusTv.setTextColor(Color.parseColor("#F56C6C"))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_waybill_details_dianzi, parent, false)
        return ElectronicReceiptViewHolder(view)
    }
}
