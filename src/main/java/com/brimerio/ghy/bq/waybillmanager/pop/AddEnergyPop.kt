/*
 * Centered dialog that summarizes nearby fuel stations from a FuelNearbyResponseModel and shows
 * the remaining energy allowance when a positive balance string is given. onCreate looks up the
 * views and picks the title from isArrive. It then builds styled text with SpanUtils and wires two
 * buttons that each report a Boolean to the listener and dismiss.
 */
package com.brimerio.ghy.bq.waybillmanager.pop

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.renvenia.commonLibrary.oil.FuelNearbyResponseModel
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.lxj.xpopup.core.CenterPopupView

class AddEnergyPop(
    context: Context,
    val fuelNearbyResponseModel: FuelNearbyResponseModel,
    val isArrive: Boolean,
    val energyCardAmount: String
) : CenterPopupView(context) {

    private var onItemClickListener: OnItemClickListener? = null
    private var lookOilStationTv: TextView? = null
    private var titleTv: TextView? = null
    private var oilStationInfoTv: TextView? = null
    private var oilStationMinPriceNumberTv: TextView? = null
    private var oilStationMinPriceUnitTv: TextView? = null
    /**
     * Lazy lookup, so it must not be touched before onCreate has inflated the layout.
     */
    private val oilStationMinRemaining: TextView by lazy { findViewById(R.id.oil_station_min_remaining) }

    private var closeIv:ImageView? = null


    override fun getImplLayoutId(): Int {
        return R.layout.pop_add_energy
    }


    override fun onCreate() {
        super.onCreate()
        lookOilStationTv = findViewById(R.id.look_oil_station_tv)
        titleTv = findViewById(R.id.title_tv)
        oilStationInfoTv = findViewById(R.id.oil_station_info_tv)
        oilStationMinPriceNumberTv = findViewById(R.id.oil_station_min_price_number_tv)
        oilStationMinPriceUnitTv = findViewById(R.id.oil_station_min_price_unit_tv)
        closeIv = findViewById(R.id.closeIv)
        titleTv?.text = if (isArrive) "到达补能" else "起运补能"
        // A null energyType is treated as 1. Codes 1, 2 and 3 each get their own station label,
        // and any other number falls back to the label used for 1.
        val oilStr = when ((fuelNearbyResponseModel.energyType ?: "1").toInt()) {
            1 -> {
                "油站"
            }
            2 -> {
                "气站"
            }
            3 -> {
                "能源站"
            }
            else -> {
                "油站"
            }
        }

        val oilStationInfoBuilder = SpanUtils.with(oilStationInfoTv)
            .append("搜索到距您${10}km内\n共有")
        // The count defaults to 0 when null and is the only colored span, because
        // setForegroundColor applies to the most recent append.
        oilStationInfoBuilder.append("${fuelNearbyResponseModel.stationCount ?: 0}个${oilStr}")
            .setForegroundColor(Color.parseColor("#FFF15454"))
            .append("较优惠")
            .create()
        oilStationMinPriceNumberTv?.text = "${fuelNearbyResponseModel.minPrice ?: 0}"
        oilStationMinPriceUnitTv?.text = "${fuelNearbyResponseModel.oilNumberUnit}"

        // The row shows only when the string parses to a number above zero: "12.5" shows it, while
        // "0", "" or "abc" hide it, since a parse failure leaves 0. The text shows the original
        // string, not the parsed value.
        if (energyCardAmount.isNotEmpty()) {
            var amout = 0.0
            try {
                amout = energyCardAmount.toDouble()
            } catch (e: java.lang.Exception) {
            }
            if (amout > 0) {
                oilStationMinRemaining.show()
                SpanUtils.with(oilStationMinRemaining)
                    .append("当前能源领用余量为：")
                    .append(energyCardAmount)
                    .setForegroundColor(Color.parseColor("#FF6500"))
                    .append("，请尽快使用")
                    .create()
            } else {
                oilStationMinRemaining.gone()
            }
        } else {
            oilStationMinRemaining.gone()
        }

        lookOilStationTv?.setOnClickListener {
            // The view-stations button reports true and the close icon reports false; both dismiss
            // afterwards.
            onItemClickListener?.onItemClick(true)
            dismiss()
        }
        closeIv?.setOnClickListener {
            onItemClickListener?.onItemClick(false)
            dismiss()
        }
    }


    fun setOnItemClick(onItemClick: OnItemClickListener) {
        onItemClickListener = onItemClick
    }


    interface OnItemClickListener {
        fun onItemClick(ok: Boolean)
    }

}
