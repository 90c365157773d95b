/*
 * Binds a nullable list of fuel station records to RecyclerView rows inflated from a single item
 * layout, one OilStationViewHolder per row. Each bind picks a distance-based navigation icon
 * colour, shows the open or closed state and business hours, and builds a price block: platform
 * price, station price, displayed price and a discount note. The changeMode flag, fixed at
 * construction, decides for every row whether the price block or the change label is visible. Row
 * taps and navigation taps go to the one OnItemActionListener set through setOnItemClickListener,
 * passing the bound position.
 */
package app.oil.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagContainerLayout

import com.renvenia.commonLibrary.oil.FuelPagingModel
import com.renvenia.commonLibrary.oil.FuelRequests
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.getFuelUnit
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show

import app.numeric.CommonUtils
import app.numeric.toFixed

/**
 *
 * @description 加油站信息适配器
 *
 */
class OilStationAdapter(
    var context: Context,
    private var stations: List<FuelPagingModel>?,
    private val changeMode : Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so the safe calls in the click handlers
     * drop taps made before that.
     */
    private var listener: OnItemActionListener? = null

    override fun getItemCount(): Int {
        // A null station list gives zero rows, so onBindViewHolder is never reached with a null
        // list.
        return stations?.size ?: 0
    }

    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    inner class OilStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val oilStationNameTv: TextView = itemView.findViewById(R.id.oil_station_name_tv)
        val navigationIv: ImageView = itemView.findViewById(R.id.navigation_iv)
        val oilStationNavigationKilometerTv: TextView = itemView.findViewById(R.id.oil_station_navigation_kilometer_tv)
        val tagView: TagContainerLayout = itemView.findViewById(R.id.tag_view)
        val oilStationAddressTv: TextView = itemView.findViewById(R.id.oil_station_address_tv)
        val oilStationTradeTv: TextView = itemView.findViewById(R.id.oil_station_trade_tv)
        val oilStationTradeTimeTv: TextView = itemView.findViewById(R.id.oil_station_trade_time_tv)
        val oilInfoView: ConstraintLayout = itemView.findViewById(R.id.oil_info_view)
        val oilStationOilTypeTv: TextView = itemView.findViewById(R.id.oil_station_oil_type_tv)
        val oilStationDevelopPriceTv: TextView = itemView.findViewById(R.id.oil_station_develop_price_tv)
        val oilStationRenveniaPriceTv: TextView = itemView.findViewById(R.id.oil_station_renvenia_price_tv)
        val oilStationOilPriceTv: TextView = itemView.findViewById(R.id.oil_station_oil_price_tv)
        val oilTypeIv: ImageView = itemView.findViewById(R.id.oil_type_iv)
        val oilTypeNameIv: TextView = itemView.findViewById(R.id.oil_type_name_iv)
        val oilStationChangeTv: TextView = itemView.findViewById(R.id.oil_station_change_tv)
        val oilPriceReductionInfoTv: TextView = itemView.findViewById(R.id.oil_price_reduction_info_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.item_oil_station, parent, false)
        return OilStationViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns OilStationViewHolder, whatever the view type, so this
        // cast holds for every row.
        val viewHolder = holder as OilStationViewHolder
        val station = stations?.get(position)
        viewHolder.oilStationNameTv.text = station?.stationName
        //导航设置
        if ( (station?.distant ?: 0.0) < 500) {
            viewHolder.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_green_bg)
            viewHolder.navigationIv.setImageResource(R.mipmap.icon_oil_navigation_green)
        } else if ( (station?.distant ?: 0.0)  < 100000) {
            viewHolder.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_blue_bg)
            viewHolder.navigationIv.setImageResource(R.mipmap.icon_oil_navigation)
        } else {
            viewHolder.navigationIv.setBackgroundResource(R.drawable.oil_station_navigation_red_bg)
            viewHolder.navigationIv.setImageResource(R.mipmap.icon_oil_navigation_red)
        }

        // Both listeners are set again on each bind, so a recycled row reports the position of its
        // latest bind.
        viewHolder.navigationIv.setOnClickListener {
            listener?.onItemNavigationListener(position)
        }
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClickListener(position)
        }
        // distanceConversion splits the distance into a value and a unit, which are joined with no
        // space between them.
        val result = FuelRequests.distanceConversion(station?.distant)
        viewHolder.oilStationNavigationKilometerTv.text = "${result.value}${result.unit}"
        viewHolder.oilStationAddressTv.text = station?.address
        // Only inOperation equal to 1 shows the open text in green; any other value, null
        // included, shows the closed text in grey.
        if (station?.inOperation == 1) {
            viewHolder.oilStationTradeTv.text = "营业中"
            viewHolder.oilStationTradeTv.setTextColor(Color.parseColor("#08B562"))
        } else {
            viewHolder.oilStationTradeTv.text = "未营业"
            viewHolder.oilStationTradeTv.setTextColor(Color.parseColor("#a8abb2"))
        }

        viewHolder.oilStationTradeTimeTv.text = station?.businessHours

        //加油状态 根据此状态显示 加油UI 或者 选择UI
        if (!changeMode){
            viewHolder.oilInfoView.show()
            viewHolder.oilStationChangeTv.gone()
        }else{
            viewHolder.oilInfoView.gone()
            viewHolder.oilStationChangeTv.show()
        }

        //油品类型
        var oilType = station?.oilNumber
        // Only energyType 1 appends a name, looked up in the "energyType" map from getOilData and
        // separated by two spaces.
        if(station?.energyType == 1){
            val oilData = FuelRequests.getOilData()["energyType"] as Map<Int, String>
            oilType += "  ${oilData[station.energyType]}"
        }
        viewHolder.oilStationOilTypeTv.text = oilType

        //平台价
        viewHolder.oilStationOilPriceTv.text = "¥${station?.price}/${station?.oilNumber?.let { getFuelUnit(it) }}"

        //采购平台价
        viewHolder.oilStationDevelopPriceTv.text = "油站平价 ¥${station?.originalPrice}/${station?.oilNumber?.let { getFuelUnit(it) }}"

        //显示价 = 企业内部价 > 0 ? 企业内部价 : 采购平价
        val finalPrice:Double = if((station?.internalPrice ?: 0.0) > 0) (station?.internalPrice ?: 0.0) else (station?.originalPrice ?: 0.0)
        //显示价
        viewHolder.oilStationRenveniaPriceTv.text = "¥${finalPrice}/${station?.oilNumber?.let { getFuelUnit(it) }}"

        var discountPrice: Double = 0.0
        //优惠金额
        if ((station?.originalPrice ?: 0.0) > finalPrice ){
            discountPrice = CommonUtils.calculateCut(
                (station?.originalPrice ?: 0.0).toString(),
                finalPrice.toString()
            ).toDouble()
        }
        // An exact 0.0 hides the discount note; any other value shows it.
        if (discountPrice == 0.0){
            viewHolder.oilPriceReductionInfoTv.gone()
        }else{
            viewHolder.oilPriceReductionInfoTv.show()
        }
        Log.d("discountPrice",discountPrice.toString())
        // The span is rebuilt even when the note is hidden, with the amount formatted by
        // toFixed(2).
        SpanUtils.with(viewHolder.oilPriceReductionInfoTv)
            .append("每单位最高")
            .setForegroundColor(Color.parseColor("#2C3E5D"))
            .append("立减${discountPrice.toString().toFixed(2)}元！")
            .create()

        viewHolder.oilTypeNameIv.setText(station?.supplierTypeName)
        // The supplier logo is requested at 300 px wide and 20 dp high, then fitted inside the
        // ImageView.
        Glide.with(context).load(station?.supplierLogo)
            .override(300, dp2px(20f).toInt())
            .fitCenter()
            .into(viewHolder.oilTypeIv)
        val tags = mutableListOf<String>()
        val tagColor = mutableListOf<IntArray>()
        // hIds is a comma-separated string, and each piece becomes one tag; the brand name, when
        // present, is added as the last tag.
        if (!station?.hIds.isNullOrEmpty()) {
            val split = station?.hIds?.split(",")
            if (split != null) {
                tags.addAll(split)
            }
        }
        station?.stationBrandName?.let {
            tags.add(it)
        }
        // Every tag gets the same four-colour array, one entry per tag, so the colour list always
        // matches the tag list in length.
        for (tag in tags) {
            tagColor.add(
                intArrayOf(
                Color.parseColor("#F0F5FF"),
                Color.parseColor("#F0F5FF"),
                Color.parseColor("#2C68FF"),//字体颜色
                Color.WHITE
            ))
        }
        // With no tags the view is hidden, so a recycled row does not keep the tags from an
        // earlier station.
        if (tags.size > 0) {
            viewHolder.tagView.setTags(tags, tagColor)
            viewHolder.tagView.show()
        }else{
            viewHolder.tagView.gone()
        }


    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemActionListener) {
        this.listener = onItemClickListener
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    interface OnItemActionListener {
        fun onItemClickListener(position: Int)
        fun onItemNavigationListener(position: Int)
    }
}
