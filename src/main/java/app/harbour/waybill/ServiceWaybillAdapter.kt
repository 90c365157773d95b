/*
 * Turns a nullable list of WaybillListModel into RecyclerView rows, one row per waybill, from the
 * item_harbour_servicewaybill_list layout. Each bind copies shipper, transport number, status,
 * plate, mileage and cost into the holder's views. It also builds a two-entry AmountDataEntity
 * list and hands it to a nested WaybillAddressAdapter. The cost block appears only when the
 * session belongs to a driver and the waybill allows it.
 */
package app.harbour.waybill

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.formatToString
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.setCopyText
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.waybillmanager.entity.AmountDataEntity

class ServiceWaybillAdapter(
    var context: Context,
    var driverId: String?,
    private var waybills: MutableList<WaybillListModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setOnItemClick is called, and replaced by each later call.
     */
    private var onItemClick: ItemClickListener? = null

    /**
     * Each callback receives the adapter position of the row concerned.
     */
    interface ItemClickListener {
        fun onItemWaybillCancellationClick(position: Int)
        fun onItemAccidentClick(position: Int)
    }

    fun setOnItemClick(onItemClick: ItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun getItemCount(): Int {
        // A null list counts as no rows.
        return waybills?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ServiceWaybillViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_harbour_servicewaybill_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is reached only when the list is non-null, because getItemCount gives 0
        // otherwise; a null field inside a string template prints as the text "null", so a missing
        // loadingCity turns the loading line into e.g. province + "null" + district.
        val item = waybills?.get(position)
        // The cast holds because onCreateViewHolder only ever creates ServiceWaybillViewHolder.
        // The row has no revoke or accident views, so the listener's callbacks are not wired here.
        with(holder as ServiceWaybillViewHolder) {
            companyTv.text = item?.shipperName
            waybillNumber.setCopyText(item?.transportNumber)
            tagOneIv.text = item?.statusValue
            // Loading, then discharge; a discharge not yet given reads as the waybill list shows it.
            addressDataRv.layoutManager = LinearLayoutManager(context)
            addressDataRv.adapter = WaybillAddressAdapter(context, mutableListOf(
                AmountDataEntity("装", "${item?.loadingProvince}${item?.loadingCity}${item?.loadingDistrict}", null),
                AmountDataEntity("卸", if (item?.dischargeProvince.isNullOrEmpty()) "待司机操作填写" else "${item?.dischargeProvince}${item?.dischargeCity}${item?.dischargeDistrict}", null)))
            // Type 2 orders show a dash in place of the vehicle plate.
            carNumberTv.text = if (item?.transportOrderType == 2) "——" else item?.vehiclePlate
            // Uses the same empty-discharge test as the address entry, so no distance is shown
            // without a destination; dischargeProvince "" gives "--", while a set province with
            // null kilometres gives null text.
            mileageNumberTv.text = if (item?.dischargeProvince.isNullOrEmpty()) "--" else item?.transportKilometers?.formatToString()
            // Both conditions must hold; a transportCostShow of 0, null or any value other than 1
            // hides the block, as does any non-driver identifier.
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER && item?.transportCostShow == 1) {
                waybillAmountLayout.show()
                waybillAmountTv.text = item?.shipperPayCost?.formatToString()
            } else {
                // Hiding is needed because holders are reused: without it a row could keep the
                // amount layout a previous driver row made visible.
                waybillAmountLayout.gone()
            }
        }
    }

    /**
     * Views are looked up once per inflated row, and the bind step reuses them for every later
     * item.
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
