/*
 * Shows a read-only list of ExpressAddressModel entries in a RecyclerView, one row per address.
 * onCreateViewHolder inflates each row into an AddressDataViewHolder, and onBindViewHolder fills
 * it from items at the given position. Tapping a row passes that position to the ItemClickListener
 * registered through setOnItemClickListener.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.brimerio.ghy.bq.R

/**
 * @Description 地址列表（不含删除，编辑）
 *
 */
class AddressDataAdapter(var context: Context, var items: MutableList<ExpressAddressModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ItemClickListener? = null

    override fun getItemCount(): Int {
        // A null items list counts as empty, so RecyclerView requests no rows.
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AddressDataViewHolder.
        val viewHolder = holder as AddressDataViewHolder
        val item = items?.get(position)
        // Kotlin string templates print a null field as the text "null", with fields joined by
        // single spaces.
        viewHolder.nameAndPhoneTv.text = "${item?.name} ${item?.phone}"
        viewHolder.addressTv.text = "${item?.province} ${item?.city} ${item?.district} ${item?.address}"
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was last bound to. When no listener is set, taps do nothing.
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClickListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_list_data, parent, false)
        return AddressDataViewHolder(view)
    }

    // 设置item的回调
    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        this.listener = onItemClickListener
    }

    inner class AddressDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameAndPhoneTv: TextView = view.findViewById(R.id.name_and_phone_tv)
        val addressTv: TextView = view.findViewById(R.id.address_tv)
    }

    interface ItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
