/*
 * Shows a bottom popup where the user picks a province, then a city, then a district, from lists
 * fetched one level at a time. One shared list, addressItems, backs AddressAdapter and is refilled
 * by getDataList with the children of a code, with "0" for the top level. The level field decides
 * what a row click means, and tapping the province or city header steps back to that level. A
 * district click sends the gathered names, codes and coordinates to itemClickListener and closes
 * the popup. A new request or a detach cancels the running load, and reattaching repeats a
 * cancelled one.
 */
package com.brimerio.ghy.bq.search.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.common.AddressModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.log.NetworkExceptionLogger
import com.lxj.xpopup.core.BottomPopupView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ui.address.AddressAdapter

class SelectAddressPop(context: Context) : BottomPopupView(context) {


    var okTv: TextView? = null
    var cancelTv: TextView? = null

    var closeIv: ImageView? = null
    var provinceTv: TextView? = null
    var cityTv: TextView? = null
    var dataRv: RecyclerView? = null


    //设置初始化界面显示第一级区域数据
    var level = 1
    /**
     * Built in onCreate over addressItems; getDataList refills that same list and then tells this
     * adapter to redraw.
     */
    var adapter: AddressAdapter? = null

    //地址实体集合
    var addressItems = mutableListOf<AddressModel>()
    var provinceImg: ImageView? = null
    var cityImg: ImageView? = null
    var provinceName: String? = null
    /**
     * -1 means no row chosen at this level; the value is handed to setSelectPosition when the user
     * returns to the level.
     */
    var provinceIndex = -1
    var provinceCode: String? = null
    var cityName: String? = null
    var cityCode: String? = null
    var cityIndex = -1
    var districtIndex = -1
    var districtCode: String? = null
    var districtName: String? = null

    //经度  纬度
    var lng: String? = null
    var lat: String? = null

    /**
     * The coroutine of the latest load, kept so that a newer request or a detach can cancel it.
     */
    private var loadJob: Job? = null
    /**
     * Code of the latest request, "0" at start; onAttachedToWindow repeats the load for it if it
     * was cancelled.
     */
    private var loadCode = "0"


    private fun handleCloseClick(view: View) {
        dismiss()
    }


    /**
     * Steps back to level 1, marks the earlier province row and reloads the top-level list; the
     * stored city and district values stay until a new province row is clicked.
     */
    private fun handleProvinceClick(view: View) {
        level = 1
        adapter?.setSelectText("请选择省")
        provinceImg?.setImageResource(R.mipmap.address_selecting)
        cityImg?.setImageResource(R.mipmap.address_selected)
        provinceTv?.setTextColor(Color.parseColor("#FA8C16"))
        cityTv?.setTextColor(Color.parseColor("#e6000000"))
        adapter?.setSelectPosition(provinceIndex)
        getDataList("0")
    }


    /**
     * Steps back to level 2, re-marks cityIndex and reloads the cities under the stored
     * provinceCode.
     */
    private fun handleCityClick(view: View) {
        val code = provinceCode ?: return
        level = 2
        adapter?.setSelectText("请选择市")
        provinceImg?.setImageResource(R.mipmap.address_selected)
        cityImg?.setImageResource(R.mipmap.address_selecting)
        provinceTv?.setTextColor(Color.parseColor("#e6000000"))
        cityTv?.setTextColor(Color.parseColor("#FA8C16"))
        adapter?.setSelectPosition(cityIndex)
        // Does nothing until a province has been chosen.
        getDataList(code)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getDataList(code: String) {
        // Cancelling first stops a slow reply for an earlier level from overwriting the list of
        // the level now shown.
        loadJob?.cancel()
        loadCode = code
        // The result is applied on the main thread only after the IO fetch resumes, so the adapter
        // created later in onCreate is already set by then.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val list = withContext(Dispatchers.IO) {
                    CommonIntent.requestAddressList(code)
                }
                // The old rows stay visible until the new list arrives, then are swapped in one
                // step.
                addressItems.clear()
                addressItems.addAll(list)
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Only BQException is handled here: it is logged, handed to errorHandle with the
                // host activity and the popup closes. A cancellation simply ends the coroutine and
                // leaves the list untouched.
                NetworkExceptionLogger.logException(e, "SelectAddressPop")
                e.errorHandle(context as BaseActivity<*>)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId() = R.layout.pop_select_address

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reloads only a load that was cancelled, for example by a detach mid-fetch; a finished
        // load is not repeated.
        if (loadJob?.isCancelled == true) getDataList(loadCode)
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops any result from arriving after the popup has left the
        // window.
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onCreate() {
        super.onCreate()
        provinceTv = findViewById(R.id.select_province)
        cityTv = findViewById(R.id.select_city)
        provinceImg = findViewById(R.id.select_province_img)
        cityImg = findViewById(R.id.select_city_img)
        dataRv = findViewById(R.id.data_rv)
        //初始化数据
        getDataList("0")
        //初始化省、市的选中样式
        provinceImg?.setImageResource(R.mipmap.address_selecting)
        cityImg?.setImageResource(R.mipmap.address_selected)
        provinceTv?.setTextColor(Color.parseColor("#FA8C16"))
        cityTv?.setTextColor(Color.parseColor("#e6000000"))
        adapter = AddressAdapter(context, addressItems)
        // The same position means a province, city or district depending on level, which each
        // branch advances.
        adapter!!.setOnItemClickListener { position: Int ->
            when (level) {
                1 -> {
                    provinceIndex = position
                    provinceName = addressItems[position].name
                    provinceTv?.text = provinceName
                    level = 2
                    adapter?.setSelectText("请选择市")
                    // Choosing a new province clears the shown city name and selection before its
                    // cities load.
                    cityName = ""
                    cityIndex = -1
                    cityTv?.text = "请选择市"
                    //清除已选择的城市  刷新数据
                    adapter?.setSelectPosition(-1)
                    // Kept so that handleCityClick can reload this province's cities later.
                    provinceCode = addressItems[position].code.orEmpty()
                    addressItems[position].code?.let { getDataList(it) }
                    provinceImg?.setImageResource(R.mipmap.address_selected)
                    cityImg?.setImageResource(R.mipmap.address_selecting)
                    provinceTv?.setTextColor(Color.parseColor("#e6000000"))
                    cityTv?.setTextColor(Color.parseColor("#FA8C16"))
                }
                2 -> {
                    //市级列表点击
                    cityIndex = position
                    cityName = addressItems[position].name
                    cityCode = addressItems[position].code
                    cityTv?.text = cityName
                    level = 3
                    adapter?.setSelectText("请选择区")
                    adapter?.setSelectPosition(-1)
                    addressItems[position].code?.let { getDataList(it) }
                }
                // Final level: level is not advanced, and the popup closes after reporting.
                3 -> {
                    districtIndex = position
                    districtName = addressItems[position].name
                    districtCode = addressItems[position].code
                    lng = addressItems[position].lng
                    lat = addressItems[position].lat
                    // Each value passes through orEmpty, so the listener always gets non-null
                    // strings, empty for any field never set.
                    itemClickListener?.onItemClick(
                        provinceName.orEmpty(),
                        cityName.orEmpty(),
                        districtName.orEmpty(),
                        provinceCode.orEmpty(),
                        cityCode.orEmpty(),
                        districtCode.orEmpty(),
                        lng.orEmpty(),
                        lat.orEmpty()
                    )
                    dismiss()
                }
            }
        }

        //设置数据展示
        dataRv?.layoutManager = LinearLayoutManager(context)
        dataRv?.adapter = adapter
        cancelTv = findViewById<TextView>(R.id.cancel_tv)

        okTv = findViewById<TextView>(R.id.ok_tv)
        closeIv = findViewById(R.id.close_iv)
        closeIv?.setOnClickListener { v -> handleCloseClick(v) }
        provinceTv?.setOnClickListener { v -> handleProvinceClick(v) }
        cityTv?.setOnClickListener {
            handleCityClick(it)
        }
    }

    //设置元素的点击接口
    var itemClickListener: ItemClickListener? = null


    /**
     * Registers the receiver of the final province, city and district choice.
     */
    fun setOnItemClick(onItemClick: ItemClickListener) {
        itemClickListener = onItemClick
    }

    /**
     * The area parameters carry the district name and code chosen at level 3.
     */
    interface ItemClickListener {
        fun onItemClick(

            provinceName: String, cityName: String,
            areaName: String,
            provinceCode: String, cityCode: String,
            areaCode: String, lng: String,
            lat: String
        )
    }

}
