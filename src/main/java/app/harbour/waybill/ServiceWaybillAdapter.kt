package app.harbour.waybill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.brimerio.ghy.bq.R

/**
 * Each row is inflated from item_harbour_servicewaybill_list; the list is held by reference and
 * may be null when the adapter is built.
 */
class ServiceWaybillAdapter(
    var context: Context,
    var driverId: String?,
    private var waybills: MutableList<WaybillListModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a single listener; setOnItemClick replaces any earlier one.
     */
    private var onItemClick: ItemClickListener? = null

    interface ItemClickListener {
        fun onItemWaybillCancellationClick(position: Int)
        fun onItemAccidentClick(position: Int)
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int {
        // waybills must be non-null before RecyclerView asks for a count, or the !! throws
        // NullPointerException.
        return waybills!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Parent is passed so the row gets list layout params, with attachToRoot false because
        // RecyclerView adds the view itself.
        return ServiceWaybillViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_harbour_servicewaybill_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Child views are found once per holder, so rebinding a recycled row needs no findViewById.
     */
    inner class ServiceWaybillViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val waybillNumber: TextView = itemView.findViewById(R.id.waybill_number_tv)
        val addressDataRv: RecyclerView = itemView.findViewById(R.id.address_data_rv)
        val tagOneIv: TextView = itemView.findViewById(R.id.tag_one_tv)
        val carNumberTv: TextView = itemView.findViewById(R.id.car_info_tv)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val waybillAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)
        val wayInfoLayout: ConstraintLayout = itemView.findViewById(R.id.way_info_layout)
        val mileageLayout: LinearLayout = itemView.findViewById(R.id.mileage_layout)
        val waybillAmountLayout: ConstraintLayout = itemView.findViewById(R.id.waybill_amount_layout)
    }
}
