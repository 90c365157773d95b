/*
 * Shows a nullable list of WaybillListModel orders as selectable rows inflated from
 * item_select_waybill_data. What each row shows depends on SessionManager.userIdentifier and on
 * the row's transportOrderType, cargoCalculateCostWay, transportCostShow, fuelType and source. On
 * every path, onBindViewHolder either writes or hides each view it touches, so a recycled row
 * keeps nothing from its previous item. A tap on the row opens the waybill details through
 * openWaybillDetails, while a tap on okTv hands the position to the listener set with
 * setOnItemClickListener.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.platform.SessionManager
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.waybill.WaybillListModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.router.path.openWaybillDetailsActivity
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

class SelectWaybillAdapter(var context: Context, private var transportOrders: List<WaybillListModel>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return transportOrders?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listBean = transportOrders?.get(position)
        (holder as ViewHolder).let {
            // For order type 2 the company text is shipperName followed by the type value in
            // brackets, each part in its own color: shipperName ABC and type X give ABC(X), with
            // spans covering 0 to 3 and 3 to 6.
            if (listBean != null && listBean.transportOrderType == 2) {
                val str = listBean.shipperName + "(" + listBean.transportOrderTypeValue + ")"
                val mSpannableString = SpannableString(str)
                val mForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#e6000000"))
                // This branch requires shipperName to be non-null; the !! throws otherwise.
                mSpannableString.setSpan(mForegroundColorSpan, 0, (listBean.shipperName!!).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val mForegroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#409eff"))
                mSpannableString.setSpan(mForegroundColorSpan1, (listBean.shipperName!!).length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.companyTv.text = mSpannableString
            } else {
                it.companyTv.text = listBean?.shipperName
            }
            it.fromTv.text = "${listBean?.loadingProvince}${listBean?.loadingCity}${listBean?.loadingDistrict}"
            it.toTv.text = "${listBean?.dischargeProvince}${listBean?.dischargeCity}${listBean?.dischargeDistrict}"

            // goodsInfo ends in a separator, so the quantity or price can be appended directly
            // after it.
            val goodsInfo = "${listBean?.cargoName} | ${listBean?.cargoTypeValue} | "
            var finalGoodsInfo: String
            // Agents on cost way 2 get a price per unit, so 12.5 with unit t gives name | type |
            // 12.5元/t. A zero price is written as 0 because the Double itself would print as 0.0.
            if (SessionManager.userIdentifier == UserIdentifier.AGENT && listBean?.cargoCalculateCostWay == 2) {
                finalGoodsInfo = if (listBean.carriageUnitPrice == 0.0) {
                    "${goodsInfo}0元/${listBean.amountUnitValue}" //货物信息
                } else {
                    "${goodsInfo}${listBean.carriageUnitPrice}元/${listBean.amountUnitValue}" //货物信息
                }
            } else {
                // Everyone else gets the cargo amount followed by its unit. With no row, the
                // comparison is false and the else branch prints null values.
                finalGoodsInfo = if (listBean?.cargoAmount == 0.0) {
                    "${goodsInfo}0${listBean.amountUnitValue}" //货物信息
                } else {
                    "${goodsInfo}${listBean?.cargoAmount}${listBean?.amountUnitValue}" //货物信息
                }
            }

            // The price suffix is added for cost way 2 unless the user is a driver and
            // transportCostShow is not 1. An agent therefore gets a second price after the one set
            // above, e.g. name | type | 12.5元/t | 12.5元/t when fuelType is 0.
            if (listBean != null && listBean.cargoCalculateCostWay == 2 && (listBean.transportCostShow == 1 || SessionManager.userIdentifier != UserIdentifier.DRIVER)) {
                finalGoodsInfo = "$finalGoodsInfo | "
                // Drivers and captains see bareUnitPrice; other users see carriageUnitPrice when
                // fuelType is 0 and bareUnitPrice otherwise.
                finalGoodsInfo = if (SessionManager.userIdentifier == UserIdentifier.DRIVER || SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
                    if (listBean.bareUnitPrice == 0.0) {
                        "${finalGoodsInfo}0" //裸车单价
                    } else {
                        "${finalGoodsInfo}${listBean.bareUnitPrice}" //裸车单价
                    }
                } else {
                    if (listBean.fuelType == 0) {
                        if (listBean.carriageUnitPrice == 0.0) {
                            "${finalGoodsInfo}0" //运费单价
                        } else {
                            "${finalGoodsInfo}${listBean.carriageUnitPrice}" //运费单价
                        }
                    } else {
                        if (listBean.bareUnitPrice == 0.0) {
                            "${finalGoodsInfo}0" //裸车单价
                        } else {
                            "${finalGoodsInfo}${listBean.bareUnitPrice}" //裸车单价
                        }
                    }
                }
                finalGoodsInfo = "${finalGoodsInfo}元/"
                // The currency mark and slash are always added, so an empty unit leaves the text
                // ending in a slash.
                if (!listBean.amountUnitValue.isNullOrEmpty()) {
                    finalGoodsInfo = "$finalGoodsInfo${listBean.amountUnitValue}"
                }
            }

            it.goodsInfoTv.text = finalGoodsInfo
            it.amountInfoTv.gone()
            // Type 2 orders show a dash in place of vehiclePlate.
            if (listBean != null && listBean.transportOrderType == 2) {
                it.carNumberTv.text = "——"
            } else {
                it.carNumberTv.text = listBean?.vehiclePlate
            }

            // Source 4 rows show the driver as payee: drivers see a prefixed label with the icon
            // hidden, and other users see the bare name with the icon shown.
            if (listBean != null && listBean.source == 4) {
                if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                    it.payeeTv.text = " 收款人：${listBean.driverName}"
                    it.payeeIv.gone()
                } else {
                    it.payeeTv.text = listBean.driverName
                    it.payeeIv.show()
                }
                it.payeeTv.show()
            } else {
                it.payeeTv.gone()
                it.payeeIv.gone()
            }
            it.waybillOrderTextTv.text = listBean?.transportNumber
            // Calling toString on the nullable value yields the text null when the field or the
            // row is missing.
            it.mileageNumberTv.text = listBean?.transportKilometers.toString()

            // waybillAmountTv is written only for drivers whose row has transportCostShow 1; in
            // every other case it is left empty.
            it.waybillAmountTv.text = ""
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                if (listBean != null) {
                    if (listBean.transportCostShow == 1) {
                        it.waybillAmountTv.text = listBean.shipperPayCost.toString()
                    }
                }
            }

            // Both handlers are replaced on every bind, so each row acts on the item and position
            // it was last bound to.
            it.itemView.setOnClickListener { openWaybillDetails(listBean) }
            it.okTv.setOnClickListener { listener?.onItemClickListener(position) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_waybill_data, parent, false)
        return ViewHolder(
                view
        )
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        listener = onItemClickListener
    }

    private fun openWaybillDetails(listBean: WaybillListModel?) {
        // The source and id passed on are both null when the row itself is null.
        openWaybillDetailsActivity(listBean?.source, listBean?.transportOrderId, "selectWaybill")
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val companyTv: TextView = itemView.findViewById(R.id.company_tv)
        val fromTv: TextView = itemView.findViewById(R.id.from_tv)
        val toTv: TextView = itemView.findViewById(R.id.to_tv)
        val goodsInfoTv: TextView = itemView.findViewById(R.id.goods_info_tv)
        val amountInfoTv: TextView = itemView.findViewById(R.id.amount_info_tv)
        val payeeIv: ImageView = itemView.findViewById(R.id.payee_Iv)
        val carNumberTv: TextView = itemView.findViewById(R.id.car_info_tv)
        val payeeTv: TextView = itemView.findViewById(R.id.payee_tv)
        val waybillOrderTextTv: TextView = itemView.findViewById(R.id.waybill_order_text_tv)
        val mileageNumberTv: TextView = itemView.findViewById(R.id.mileage_number_tv)
        val waybillAmountTv: TextView = itemView.findViewById(R.id.waybill_amount_tv)
        val okTv: TextView = itemView.findViewById(R.id.ok_tv)
    }

    interface OnItemClickListener {
        fun onItemClickListener(position: Int)
    }
}
