/*
 * Binds MyCustomerModel records to rows showing name, phone and a review-status badge. Tapping a
 * row's delete icon reports that row's position to the DeleteClickListener, which is the adapter's
 * only outward action. The badge text, colour and background come from examineStatus: 1 gives a
 * green badge, 2 an orange one, and any other value a red one.
 */
package app.shipper.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.myCustomer.MyCustomerModel
import com.brimerio.ghy.bq.R

class ShipperListAdapter(var context: Context, records: List<MyCustomerModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable list; getItemCount treats null as zero rows, so binding never reads a null list.
     */
    private var records: List<MyCustomerModel>?
    private var deleteClickListener: DeleteClickListener? = null

    init {
        this.records = records
    }

    interface DeleteClickListener {
        fun clickDeleteCustomListener(position: Int)
    }

    /**
     * Stores the delete listener; only one is kept, so a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: DeleteClickListener) {
        this.deleteClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return if (records == null) 0 else records!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transportViewHolder = holder as ShipperViewHolder
        val record = records?.get(position)
        // The position is captured when the row is bound, so the listener receives the index the
        // row had at that time.
        transportViewHolder.deleteIv.setOnClickListener { v: View? -> deleteClickListener?.clickDeleteCustomListener(position) }
        transportViewHolder.nameTv.text = record?.shipperName
        transportViewHolder.phoneTv.text = record?.shipperPhone
        // With a null record, null == 1 and null == 2 are both false, so the row falls to the red
        // branch. The same holds for any other value, e.g. examineStatus 3.
        if (record?.examineStatus == 1) {
                transportViewHolder.statusTv.setText("已通过")
                transportViewHolder.statusTv.setTextColor(Color.parseColor("#00B578"));
                transportViewHolder.statusTv.setBackgroundResource(R.drawable.order_status_success_bg);
        } else if (record?.examineStatus == 2) {
                transportViewHolder.statusTv.setText("审核中")
                transportViewHolder.statusTv.setTextColor(Color.parseColor("#FA8C16"));
                transportViewHolder.statusTv.setBackgroundResource(R.drawable.order_status_warning_bg);
        } else {
                transportViewHolder.statusTv.setText("已拒绝");
                transportViewHolder.statusTv.setTextColor(Color.parseColor("#F56C6C"));
                transportViewHolder.statusTv.setBackgroundResource(R.drawable.order_status_error_bg);
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return ShipperViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_custom_data, parent, false))
    }

    /**
     * Caches the four child views once per holder so each bind only sets their contents.
     */
    inner class ShipperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusTv: TextView
        val nameTv: TextView
        val phoneTv: TextView
        val deleteIv: ImageView

        init {
            statusTv = itemView.findViewById(R.id.status_tv)
            nameTv = itemView.findViewById(R.id.name_tv)
            phoneTv = itemView.findViewById(R.id.phone_tv)
            deleteIv = itemView.findViewById(R.id.delete_iv)
        }
    }
}
