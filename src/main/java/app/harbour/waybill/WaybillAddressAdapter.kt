/*
 * Shows a fixed list of AmountDataEntity items as rows of label, main text and secondary text,
 * using the item_harbour_waybill_address layout. ServiceWaybillAdapter fills it with two entries
 * per waybill: the loading address and then the discharge address. The list is read but never
 * changed here, so the row count is set when the adapter is built.
 */
package app.harbour.waybill

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.waybillmanager.entity.AmountDataEntity

class WaybillAddressAdapter(
    var context: Context,
    private var amounts: MutableList<AmountDataEntity>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // Reflects the list given at construction; nothing here adds or removes entries, so no
        // change notifications are sent.
        return amounts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_harbour_waybill_address, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder
        // RecyclerView passes only positions below getItemCount, so direct indexing stays in
        // range.
        val model = amounts[position]
        viewHolder.addressTypeTv.text = model.title
        viewHolder.addressTextTv.text = model.amount
        // ServiceWaybillAdapter passes null as describe for both entries, so in that use this view
        // is left with empty text.
        viewHolder.addressAllTv.text = model.describe
    }

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val harbourWaybillNextAddressIv: ImageView = itemView.findViewById(R.id.harbour_waybill_next_address_iv)
        val addressTextTv: TextView = itemView.findViewById(R.id.address_text_tv)
        val addressAllTv: TextView = itemView.findViewById(R.id.address_all_tv)
        val addressTypeTv: TextView = itemView.findViewById(R.id.address_type_tv)
    }
}
