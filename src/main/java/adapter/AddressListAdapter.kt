/*
 * Shows the editable address list, where each row displays an ExpressAddressModel's name, phone
 * and full address next to delete and edit controls. onCreateViewHolder inflates the row and
 * onBindViewHolder fills it. The same bind step wires the row and its four controls to the single
 * ItemActionListener set through setOnItemClickListener. Callbacks carry only the adapter
 * position, and the adapter never changes items itself, so the host must update the list and
 * notify the adapter after acting on a callback.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.brimerio.ghy.bq.R

/**
 * @Description 地址列表
 *
 */
class AddressListAdapter(var context: Context, var items: MutableList<ExpressAddressModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: ItemActionListener? = null

    override fun getItemCount(): Int {
        // A null items list counts as empty, so RecyclerView requests no rows.
        return items?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AddressViewHolder.
        val viewHolder = holder as AddressViewHolder
        val item = items?.get(position)
        // A null field is printed as the text "null" by the string template.
        viewHolder.nameAndPhoneTv.text = "${item?.name} ${item?.phone}"
        viewHolder.addressTv.text = "${item?.province} ${item?.city} ${item?.district} ${item?.address}"
        // All listeners are reassigned on each bind, so a recycled view reports only its current
        // position. A null listener turns every tap into a no-op.
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClickListener(position)
        }
        // The delete text and the delete icon share one callback, so either one reports a delete
        // for the same position.
        viewHolder.addressDeleteTv.setOnClickListener {
            listener?.onItemDeleteListener(position)
        }
        viewHolder.addressDeleteIv.setOnClickListener {
            listener?.onItemDeleteListener(position)
        }
        // The edit text and the edit icon likewise both report an edit for this position.
        viewHolder.addressEditTv.setOnClickListener {
            listener?.onItemEditListener(position)
        }
        viewHolder.addressEditIv.setOnClickListener {
            listener?.onItemEditListener(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_list, parent, false)
        return AddressViewHolder(view)
    }

    // 设置item的回调
    fun setOnItemClickListener(onItemClickListener: ItemActionListener) {
        this.listener = onItemClickListener
    }

    /**
     * Looks up all six views once per holder so that binding does no lookups.
     */
    inner class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameAndPhoneTv: TextView = view.findViewById(R.id.name_and_phone_tv)
        val addressTv: TextView = view.findViewById(R.id.address_tv)
        val addressDeleteTv: TextView = view.findViewById(R.id.address_delete_tv)
        val addressDeleteIv: ImageView = view.findViewById(R.id.address_delete_iv)
        val addressEditTv: TextView = view.findViewById(R.id.address_edit_tv)
        val addressEditIv: ImageView = view.findViewById(R.id.address_edit_iv)
    }

    /**
     * Each method receives the adapter position, which the host resolves against its own copy of
     * items.
     */
    interface ItemActionListener {
        fun onItemClickListener(position: Int)
        fun onItemDeleteListener(position: Int)
        fun onItemEditListener(position: Int)
    }
}
