/*
 * Popup for picking a province, city and district from three linked lists, each level fetched from
 * the network using the code of the item picked in the level above. Assigning the content view in
 * init triggers initViews, which wires the adapters and loads the province list. Clicks then
 * cascade down through getDataList, which keeps at most one running request per level in
 * pendingJobs. Picking a district reports the three stored names to the listener and closes the
 * popup.
 */
package com.brimerio.ghy.bq.graborders.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.commonLibrary.common.AddressModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.graborders.adapter.ProvinceAdapter
import com.brimerio.ghy.bq.graborders.adapter.ProvinceAdapter2
import com.brimerio.ghy.bq.utils.errorHandle
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.log.BqLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("InflateParams")
class SelectAddressPop2(val context: Context) : PopupWindow(context) {
    /**
     * Inflated once in init. initViews looks up every list view inside it, so it must be assigned
     * before contentView is set.
     */
    private val rootView: View

    var districtsLine: View? = null
    var provincesRv: RecyclerView? = null
    var cityRv: RecyclerView? = null
    var districtsRv: RecyclerView? = null

    var provinceAdapter: ProvinceAdapter2? = null
    var cityAdapter: ProvinceAdapter? = null
    var districtAdapter: ProvinceAdapter? = null

    private var itemClickListener: OnItemClickListener? = null

    // item 点击事件接口
    interface OnItemClickListener {
        /**
         * Called once per district pick with the name stored for each level, just before the popup
         * dismisses itself.
         */
        fun onItemClick(province: String, city: String, districts: String)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    /**
     * The adapters are built over these same lists, so they are cleared and refilled in place;
     * swapping in new list objects would leave the adapters showing the old data.
     */
    private val provinceList = mutableListOf<AddressModel>()
    private val cityList = mutableListOf<AddressModel>()
    private val districtList = mutableListOf<AddressModel>()
    /**
     * Holds the running fetch for each level, keyed by KEY_PROVINCE, KEY_CITY or KEY_Districts. An
     * entry is overwritten by each new fetch and is not removed when its job finishes.
     */
    private val pendingJobs = HashMap<Int, Job>()
    private var selectedProvince: String = ""
    private var selectedCity: String = ""
    private var selectedDistrict: String = ""

    /**
     * Assigning contentView goes through the overridden setContentView, so initViews runs here. It
     * can use the lists and pendingJobs because they are declared, and so initialised, earlier in
     * the class.
     */
    init {
        // 填充popupWindow子弹窗的布局
        rootView = LayoutInflater.from(context).inflate(
            R.layout.pop_orders_select_address, null
        )
        // 设置弹窗的布局界面
        contentView = rootView
    }


    private fun initViews() {
        districtsLine = rootView.findViewById(R.id.districts_line)
        provincesRv = rootView.findViewById(R.id.provinces_rv)
        cityRv = rootView.findViewById(R.id.city_rv)
        districtsRv = rootView.findViewById(R.id.districts_rv)

        provinceAdapter = ProvinceAdapter2(context, provinceList).apply {
            setOnItemClickListener {
                provinceAdapter?.setSelectPosition(it)
                selectedProvince = provinceList[it].name ?: ""
                // A province with no code loads no cities, but the district list is still cleared
                // below.
                provinceList[it].code?.let { itc -> getDataList(itc, KEY_CITY) }
                districtsLine?.gone()
                // Cancelling the district fetch and clearing the list stops districts of the
                // previous city from appearing under the new province. The city list itself stays
                // until the new cities arrive.
                pendingJobs.remove(KEY_Districts)?.cancel()
                districtList.clear()
                districtAdapter?.notifyDataSetChanged()
                // Passing -1 removes the city highlight, since the cities shown are about to be
                // replaced.
                cityAdapter?.setSelectPosition(-1)
            }
        }
        provincesRv?.layoutManager = LinearLayoutManager(context)
        provincesRv?.adapter = provinceAdapter

        cityAdapter = ProvinceAdapter(context, cityList).apply {
            setOnItemClickListener {
                cityAdapter?.setSelectPosition(it)
                selectedCity = cityList[it].name ?: ""
                // This cancels any earlier district fetch, so quick taps on several cities fill
                // the list only for the last city tapped.
                cityList[it].code?.let { itc -> getDataList(itc, KEY_Districts) }
                districtsLine?.show()

            }
        }
        cityRv?.layoutManager = LinearLayoutManager(context)
        cityRv?.adapter = cityAdapter

        districtAdapter = ProvinceAdapter(context, districtList).apply {
            setOnItemClickListener {
                // selectedCity comes from the latest city click. Cities of the previous province
                // stay clickable until the new city list loads.
                selectedDistrict = districtList[it].name ?: ""
                itemClickListener?.onItemClick(selectedProvince, selectedCity, selectedDistrict)
                dismiss()
            }
        }
        districtsRv?.layoutManager = LinearLayoutManager(context)
        districtsRv?.adapter = districtAdapter
        // Loads the province list as soon as the views are wired; type 1 is KEY_PROVINCE.
        getDataList("0", 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getDataList(code: String, type: Int) {
        // Cancelling before launching means only the newest request per level can write its list.
        // For example, tapping city A then city B cancels A's district fetch, so B's districts are
        // the ones shown.
        pendingJobs[type]?.cancel()
        pendingJobs[type] = CoroutineScope(Dispatchers.Main).launch {
            try {
                // The request runs on the IO dispatcher, while list updates and adapter
                // notifications run back on Main.
                val dataList = withContext(Dispatchers.IO) {
                    CommonIntent.requestAddressList(code)
                }
                // A type other than the three keys still makes the request, but its result is
                // discarded.
                when (type) {
                    KEY_PROVINCE -> {
                        provinceList.clear()
                        provinceList.addAll(dataList)
                        provinceAdapter?.notifyDataSetChanged()
                    }

                    KEY_CITY -> {
                        cityList.clear()
                        cityList.addAll(dataList)
                        cityAdapter?.notifyDataSetChanged()
                    }

                    KEY_Districts -> {
                        districtList.clear()
                        districtList.addAll(dataList)
                        districtAdapter?.notifyDataSetChanged()
                    }
                }


            } catch (e: BQException) {
                BqLog.e(
                    "networkManager ===> handleException: ",
                    e.message ?: "", "requestUrl" +
                            ": ${e.realError?.requestUrl ?: ""}  " + "requestBody: ${e.realError?.requestBody ?: ""} " + "errorMsg: ${
                                e.realError?.errorMsg
                                    ?: ""
                            } "
                )
                //业务异常处理
                e.errorHandle(context as BaseActivity<*>)
            }
        }
    }

    /**
     * Every call re-runs initViews, which creates new adapters and starts a new province fetch.
     */
    override fun setContentView(contentView: View?) {
        super.setContentView(contentView)
        initViews()
    }

    /**
     * These values also serve as the keys of pendingJobs.
     */
    companion object {
        private const val KEY_PROVINCE = 1
        private const val KEY_CITY = 2
        private const val KEY_Districts = 3
    }
}
