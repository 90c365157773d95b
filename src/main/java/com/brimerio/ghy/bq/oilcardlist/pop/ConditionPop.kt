/*
 * Shows a bottom sheet where the user sets oil-station search filters: a sort order, one
 * oil-config entry, a maximum distance on a seek bar, and multi-select brand and supplier chips.
 * The constructor only stores the lists and the current search model. onCreate binds the views,
 * calls initSelectionState to turn that model into selection state, then builds the three adapters
 * and wires the clicks. The brand and supplier lists are shared with their adapters and changed in
 * place through each item's selected flag, with entry 0 acting as the whole-list choice that
 * excludes the others. Confirm turns that state into comma-joined strings, hands everything to the
 * OnItemOkClickListener and dismisses; reset returns every control to its default.
 */
package com.brimerio.ghy.bq.oilcardlist.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.commonLibrary.oil.FuelRequests
import com.renvenia.commonLibrary.oil.OilConfigModel
import com.renvenia.commonLibrary.oil.OilNewConfigModel
import com.renvenia.commonLibrary.oil.OilStationSearchModel
import com.renvenia.commonLibrary.oil.OilSupplierConfigModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.utils.dp2px
import com.brimerio.ghy.bq.utils.getScreenWidth
import com.brimerio.ghy.bq.utils.gone
import com.lxj.xpopup.core.BottomPopupView

import app.oil.ui.FuelSupplierAdapter
import app.oil.ui.NameSelectAdapter
import app.oil.ui.OilTypeAdapter

/**
 * The lists are kept by reference, so selection changes made here show up in the caller's objects
 * too. isPromotion forces location sorting when the popup opens.
 */
@SuppressLint("ViewConstructor")
class ConditionPop constructor(context: Context, oilConfigModelList: MutableList<OilNewConfigModel>?, oilStationBrandList: MutableList<OilConfigModel>?,oilSupplierList: MutableList<OilSupplierConfigModel>?,oilStationSearchModel: OilStationSearchModel,oilNumberId: Int,isPromotion:Boolean = false) :
    BottomPopupView(context) {
    private var okTextView: TextView? = null
    private var distanceEndTextView: TextView? = null
    private var cancelTextView: TextView? = null
    private var titleTextView: TextView? = null
    private var oilTypeRecyclerView: RecyclerView? = null
    private var sortView: ConstraintLayout? = null
    private var priceFirstTextView: TextView? = null
    private var locationFirstTextView: TextView? = null
    private var oilTypeView: ConstraintLayout? = null
    private var priceSelectImageView: ImageView? = null
    private var locationSelectImageView: ImageView? = null
    private var distanceView: ConstraintLayout? = null
    private var distanceSeekBar:SeekBar? = null
    private var brandView: ConstraintLayout? = null
    private var brandRecyclerView: RecyclerView? = null
    private var supplierView: ConstraintLayout? = null
    private var supplierRecyclerView: RecyclerView? = null
    /**
     * A value of 1 highlights the price tab and any other value highlights the location tab; 2 is
     * the default, and reset and promotion mode both use it.
     */
    private var sortType:Int = 2
    /**
     * Current distance in km shown by the seek bar and sent on confirm. It changes only through
     * the seek bar listener, initSelectionState or reset.
     */
    private var maxDistance:Int = 50
    /**
     * Holds a position in oilConfigList, not a config value; -1 means no entry matched
     * oilNumberId.
     */
    private var selectedConfigIndex:Int = -1
    private var configAdapter:NameSelectAdapter? = null
    private var brandAdapter:OilTypeAdapter? = null
    private var supplierAdapter:FuelSupplierAdapter? = null
    private var distanceTextView:TextView? = null
    private var scrollView:NestedScrollView? = null
    /**
     * Seek bar maximum in km, and also the divisor that maps progress to the distance label's left
     * margin.
     */
    private var distanceMax:Int = 300
    /**
     * Number of selected brands after entry 0, kept at 0 whenever entry 0 is selected; the confirm
     * button shows this plus supplierSelectedCount.
     */
    private var brandSelectedCount:Int = 0
    private var supplierSelectedCount:Int = 0

    private var oilConfigList:MutableList<OilNewConfigModel>? = null
    private var brandList:MutableList<OilConfigModel>? = null
    private var supplierList:MutableList<OilSupplierConfigModel>? = null
    private var searchModel:OilStationSearchModel
    private var oilNumberId:Int = 0
    private var isPromotion:Boolean = false

    /**
     * Copies the constructor arguments into fields for later methods; no views are bound at this
     * point.
     */
    init {
        oilConfigList = oilConfigModelList
        brandList = oilStationBrandList
        supplierList = oilSupplierList
        searchModel = oilStationSearchModel
        this.oilNumberId = oilNumberId
        this.isPromotion = isPromotion
    }

    override fun getImplLayoutId() = R.layout.pop_condition

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Views must be bound before initSelectionState runs, because it writes to the seek bar,
        // the distance label and the confirm button.
        okTextView = findViewById(R.id.ok_tv)
        distanceEndTextView = findViewById(R.id.oil_station_distance_end_tv)
        cancelTextView = findViewById(R.id.cancel_tv)
        titleTextView = findViewById(R.id.title_tv)
        oilTypeRecyclerView = findViewById(R.id.oil_type_rv)
        sortView = findViewById(R.id.sort_view)
        priceFirstTextView = findViewById(R.id.price_first_tv)
        locationFirstTextView = findViewById(R.id.location_first_tv)
        oilTypeView = findViewById(R.id.oil_type_view)
        priceSelectImageView = findViewById(R.id.price_select_iv)
        locationSelectImageView = findViewById(R.id.location_select_iv)
        distanceView = findViewById(R.id.oil_station_distance_view)
        distanceSeekBar = findViewById(R.id.oil_station_distance_seekBar)
        brandView = findViewById(R.id.oil_brand_view)
        brandRecyclerView = findViewById(R.id.oil_brand_rv)
        supplierView = findViewById(R.id.oil_supplier_view)
        scrollView = findViewById(R.id.scrollView)
        supplierRecyclerView = findViewById(R.id.oil_supplier_rv)
        distanceTextView = findViewById(R.id.oil_station_distance_text_tv)
        // Setting the max before any progress is written keeps a saved distance above the default
        // maximum of 100 from being clamped.
        distanceSeekBar?.max = distanceMax
        distanceEndTextView?.text = "${distanceMax}km"
        // Runs before the adapters are created, so configAdapter starts with the computed
        // selectedConfigIndex and the chip lists already carry their selected flags.
        initSelectionState()
        val oilTypeLayoutManager =  ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        oilTypeRecyclerView?.layoutManager = oilTypeLayoutManager
        configAdapter = NameSelectAdapter(context,oilConfigList).apply {
            setSelectIndex(selectedConfigIndex)
        }
        // Single choice: a click stores the position that confirm will send and moves the
        // adapter's highlight to it.
        configAdapter?.setOnItemClickListener(object :NameSelectAdapter.OnItemClickListener{
            override fun onItemClickListener(position: Int) {
                selectedConfigIndex = position
                configAdapter?.setSelectIndex(position)
            }
        })
        oilTypeRecyclerView?.adapter = configAdapter

        val brandLayoutManager =  ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        brandRecyclerView?.layoutManager = brandLayoutManager
        brandAdapter = OilTypeAdapter(context,brandList)
        brandAdapter?.setOnItemClickListener(object : OilTypeAdapter.OnItemClickListener{
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onItemClickListener(position: Int) {
                // Both branches keep the rule that entry 0 and the individual brands are never
                // selected together.
                val sizeList = brandList?.size ?: 0
                // Choosing entry 0 clears every other brand, so the count drops to 0.
                if (position == 0){

                    brandList?.get(position)?.selected = true
                    for (index in 1 until sizeList){
                        brandList?.get(index)?.selected = false
                    }
                    brandSelectedCount = 0
                    brandAdapter?.notifyDataSetChanged()
                }else{
                    brandList?.get(0)?.selected = false
                    // Toggles the tapped brand, then recounts from scratch instead of adjusting
                    // the count by one.
                    if (brandList?.get(position)?.selected == true) brandList?.get(position)?.selected = false else brandList?.get(position)?.selected = true
                    brandSelectedCount = 0
                    for (index in 1 until sizeList){
                        if (brandList?.get(index)?.selected == true) brandSelectedCount ++

                    }
                    // Selecting no real brand, or every real brand, collapses back to entry 0.
                    // Example: with entry 0 plus three brands and two already on, picking the
                    // third gives a count of 3, which equals 4-1. All three are then cleared,
                    // entry 0 is selected and the count is 0.
                    if (brandSelectedCount == brandList!!.size-1 || brandSelectedCount == 0){
                        brandList?.get(0)?.selected = true
                        for (index in 1 until sizeList){
                            brandList?.get(index)?.selected = false
                        }
                        brandSelectedCount = 0
                    }
                    brandAdapter?.notifyDataSetChanged()
                }
                // The badge shows the combined count of both chip groups, so each click handler
                // refreshes it.
                okTextView?.text = "确定(${brandSelectedCount+supplierSelectedCount})"
            }

        })
        brandRecyclerView?.adapter = brandAdapter

        val supplierLayoutManager =  ChipsLayoutManager.newBuilder(context)
            .setScrollingEnabled(false)
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()
        supplierRecyclerView?.layoutManager = supplierLayoutManager
        supplierAdapter = FuelSupplierAdapter(context,supplierList)
        supplierAdapter?.setOnItemClickListener(object : FuelSupplierAdapter.OnItemClickListener{
            @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
            override fun onItemClickListener(position: Int) {
                // Applies the same rule as the brand handler to the supplier list and its own
                // count.
                val sizeList = supplierList?.size ?: 0
                if (position == 0){

                    supplierList?.get(position)?.selected = true
                    for (index in 1 until sizeList){
                        supplierList?.get(index)?.selected = false
                    }
                    supplierSelectedCount = 0
                    supplierAdapter?.notifyDataSetChanged()
                }else{
                    supplierList?.get(0)?.selected = false
                    if (supplierList?.get(position)?.selected == true) supplierList?.get(position)?.selected = false else supplierList?.get(position)?.selected = true
                    supplierSelectedCount = 0
                    for (index in 1 until sizeList){
                        if (supplierList?.get(index)?.selected == true) supplierSelectedCount ++

                    }
                    if (supplierSelectedCount == supplierList!!.size-1 || supplierSelectedCount == 0){
                        supplierList?.get(0)?.selected = true
                        for (index in 1 until sizeList){
                            supplierList?.get(index)?.selected = false
                        }
                        supplierSelectedCount = 0
                    }
                    supplierAdapter?.notifyDataSetChanged()
                }
                okTextView?.text = "确定(${brandSelectedCount+supplierSelectedCount})"
            }

        })
        supplierRecyclerView?.adapter = supplierAdapter

        updateTabStyle()

        // This is set before the listener is attached, so onProgressChanged does not run here;
        // initSelectionState has already placed the label.
        distanceSeekBar?.setProgress(maxDistance,false)
        distanceSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // The label's x-position scales progress over the track width, taken as screen
                // width minus 50dp. Example: a width of 930px and progress 100 give 930*100/300 =
                // 310px of left margin.
                val mWidth: Float = getScreenWidth(context) - dp2px(50F)
                Log.e("progress", " $progress  $mWidth  ")
                val mTextViewX:Float= mWidth * progress / distanceMax
                val mLp = distanceTextView?.getLayoutParams()
                // maxDistance is updated only inside this check, so it changes only when the
                // label's layout params carry margins.
                if (mLp is ViewGroup.MarginLayoutParams) {
                    (mLp as ViewGroup.MarginLayoutParams).leftMargin = mTextViewX.toInt()
                    distanceTextView?.layoutParams = mLp
                    distanceTextView?.text = "${progress}km"
                    maxDistance = progress

                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // click
        priceFirstTextView?.setOnClickListener {
            onPriceTabClick(it)
        }
        locationFirstTextView?.setOnClickListener {
            onLocationTabClick(it)
        }
        okTextView?.setOnClickListener {
            onConfirmClick(it)
        }
        cancelTextView?.setOnClickListener {
            onResetClick(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initSelectionState() {

        // Promotion mode ignores the saved order and uses 2; otherwise a missing orderBy defaults
        // to 1.
        sortType = if (isPromotion) {
            2
        }else{
            searchModel.orderBy ?:1
        }

        // Linear search for the first config whose value equals oilNumberId; with no match,
        // selectedConfigIndex keeps -1.
        val sizeConfig = oilConfigList?.size ?:0
        for (index in 0 until sizeConfig){
            if (oilNumberId == oilConfigList?.get(index)?.value){
                selectedConfigIndex = index
                break
            }
        }
        // A saved distance goes through FuelRequests.distanceConversion and is truncated to an
        // int; with no saved distance the value falls back to 50.
        if (searchModel.maxDistance != null){
            maxDistance = FuelRequests.distanceConversion(searchModel.maxDistance?.toDouble()).value.toInt()
        }else{
            maxDistance = 50
        }
        distanceSeekBar?.progress = maxDistance

        // Places the label by hand, as in the seek bar listener, because the progress set above
        // happens before that listener exists.
        val mWidth: Float = getScreenWidth(context) - dp2px(50F)
        Log.e("progress", " $maxDistance  $mWidth  ")
        val mTextViewX:Float= mWidth * maxDistance / distanceMax
        val mLp = distanceTextView?.getLayoutParams()
        if (mLp is ViewGroup.MarginLayoutParams) {
            (mLp as ViewGroup.MarginLayoutParams).leftMargin = mTextViewX.toInt()
            distanceTextView?.layoutParams = mLp
            distanceTextView?.text = "${maxDistance}km"

        }
        // A null or empty id string means no brand filter, so entry 0 is selected.
        if (searchModel.stationBrandIds.isNullOrEmpty()){
            brandList?.get(0)?.selected = true
        }else{
            val brandListInterceptor = searchModel.stationBrandIds?.split(",")
            // The count is the number of entries in stationBrandIds that match a list item.
            brandSelectedCount = 0
            if (brandListInterceptor != null){
                brandListInterceptor.forEach {
                    if (it.isNotEmpty()){
                        // Ids are compared as strings against each brand's value. An unknown id
                        // gives -1, getOrNull then returns null, and the id is skipped.
                        val brandIndex = brandList?.indexOfFirst { brand ->
                            TextUtils.equals(it, brand?.value.toString())
                        } ?: -1
                        val brand = brandList?.getOrNull(brandIndex)
                        // Checking selected first means an id repeated in the string is counted
                        // once. Example: "3,5,3" with both ids present gives a count of 2.
                        if (brand != null && brand.selected != true){
                            brand.selected = true
                            brandSelectedCount ++
                        }
                    }
                }
                // If no id matched, entry 0 is selected so the list still has a selection.
                if (brandSelectedCount == 0){
                    brandList?.get(0)?.selected = true
                }

            }else{
                brandList?.get(0)?.selected = true
            }

        }
        if (searchModel.supplierType.isNullOrEmpty()){
            supplierList?.get(0)?.selected = true
        }else{
            val supplierListInterceptor = searchModel.supplierType?.split(",")
            // A saved list whose length equals the number of real suppliers is read as all of
            // them. Only entry 0 is selected and the count stays 0; the comparison uses lengths,
            // not contents.
            if (supplierListInterceptor?.size == supplierList?.size?.minus(1)){
                supplierList?.get(0)?.selected = true
            }else{
                // The count here is the number of split entries, taken before any matching, so it
                // follows the length of supplierType rather than the number of matched items.
                supplierSelectedCount = (supplierListInterceptor?.size ?:0)
                if (supplierListInterceptor != null){
                    supplierListInterceptor.forEach {
                        if (it.isNotEmpty()){
                            // Each key marks the first supplier after entry 0 with that configKey;
                            // a key with no match leaves the list unchanged.
                            for (index in 1 until supplierList!!.size){

                                if (supplierList?.get(index)?.configKey == it){
                                    val supplierModel =  supplierList?.get(index)
                                    if (supplierModel == null) break
                                    supplierModel.selected = true
                                    break
                                }

                            }

                        }

                    }

                }else{
                    supplierList?.get(0)?.selected = true
                }

            }

        }
        // The confirm badge shows the restored counts before the user clicks anything.
        okTextView?.text = "确定(${brandSelectedCount+supplierSelectedCount})"
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun onResetClick(it: View?){
        // Reset restores location sort, config position 0, 50 km and entry 0 in both chip lists.
        // It picks config 0 rather than the -1 state.
        sortType = 2
        updateTabStyle()
        selectedConfigIndex = 0
        configAdapter?.setSelectIndex(0)
        maxDistance = 50
        distanceSeekBar?.progress = maxDistance

        val mWidth: Float = getScreenWidth(context) - dp2px(50F)
        Log.e("progress", " $maxDistance  $mWidth  ")
        val mTextViewX:Float= mWidth * maxDistance / distanceMax
        val mLp = distanceTextView?.getLayoutParams()
        if (mLp is ViewGroup.MarginLayoutParams) {
            (mLp as ViewGroup.MarginLayoutParams).leftMargin = mTextViewX.toInt()
            distanceTextView?.layoutParams = mLp
            distanceTextView?.text = "${maxDistance}km"

        }
        // The counts are zeroed directly, matching the entry-0-only state set below.
        okTextView?.text = "确定(0)"
        brandSelectedCount = 0
        supplierSelectedCount = 0
        brandList?.get(0)?.selected = true
        for (index in 1 until brandList!!.size){
            brandList?.get(index)?.selected = false
        }
        brandAdapter?.notifyDataSetChanged()

        supplierList?.get(0)?.selected = true
        for (index in 1 until supplierList!!.size){
            supplierList?.get(index)?.selected = false
        }
        supplierAdapter?.notifyDataSetChanged()
    }

    fun onLocationTabClick(it: View?) {
        sortType = 2
        updateTabStyle()
    }

    /**
     * Builds comma-separated filter strings from the selected flags, passes all values to the
     * listener and closes the popup.
     */
    fun onConfirmClick(it: View?) {
        var brandParam = ""
        var supplierParam = ""
        // When brand entry 0 is selected, brandParam stays an empty string, meaning no brand ids
        // are sent.
        if (brandList!![0]?.selected == true){
        }else{
            for (index in 1 until brandList!!.size){
                if (brandList!![index]?.selected == true){
                    brandParam = "$brandParam${brandList!![index]?.value},"
                }

            }

        }
        Log.e("oilSupplierList","  $supplierList")
        // Supplier entry 0 instead sends every configKey after entry 0. Example: keys a, b and c
        // give "a,b,c"; with only b selected the result is "b".
        if (supplierList!![0]?.selected == true){
            for (index in 1 until supplierList!!.size){
                supplierParam = "$supplierParam${supplierList!![index]?.configKey},"
            }

        }else{
            for (index in 1 until supplierList!!.size){
                if (supplierList!![index]?.selected == true){
                    supplierParam = "$supplierParam${supplierList!![index]?.configKey},"
                }

            }

        }
        Log.e("oilSupplierList","  $supplierList")
        Log.e("selectSupplier","  $supplierParam")
        // Strips the trailing comma that each loop adds; an empty string stays empty.
        if (brandParam.isNotEmpty()){
            brandParam = brandParam.substring(0,brandParam.length -1)
        }
        if (supplierParam.isNotEmpty()){
            supplierParam = supplierParam.substring(0,supplierParam.length -1)
        }
        Log.e("selectSupplier","  $supplierParam")
        // The second argument is the list position selectedConfigIndex, which can be -1, even
        // though the interface names that parameter oilNumberId.
        onItemOkClickListener?.onItemOkClick(sortType,selectedConfigIndex,maxDistance,brandParam,supplierParam)
        dismiss()
    }

    fun onPriceTabClick(it: View?) {
        sortType = 1
        updateTabStyle()
    }

    /**
     * Set through setOnItemClick; if no listener is set, confirm still dismisses the popup without
     * reporting anything.
     */
    private var onItemOkClickListener: OnItemOkClickListener? = null

    fun setOnItemClick(onItemClick: OnItemOkClickListener) {
        onItemOkClickListener = onItemClick
    }

    /**
     * Swaps the background and text colour between the two tabs according to sortType; both
     * indicator images are hidden in either case.
     */
    private fun updateTabStyle() {
        if (sortType == 1) {
            priceFirstTextView?.setBackgroundResource(R.mipmap.tab_select)
            priceFirstTextView?.setTextColor(Color.parseColor("#FF6600"))
            priceSelectImageView?.gone()

            locationFirstTextView?.setBackgroundResource(R.mipmap.tab_unselect)
            locationFirstTextView?.setTextColor(Color.parseColor("#606266"))
            locationSelectImageView?.gone()
        } else {
            locationFirstTextView?.setBackgroundResource(R.mipmap.tab_select)
            locationFirstTextView?.setTextColor(Color.parseColor("#FF6600"))
            locationSelectImageView?.gone()

            priceFirstTextView?.setBackgroundResource(R.mipmap.tab_unselect)
            priceFirstTextView?.setTextColor(Color.parseColor("#606266"))
            priceSelectImageView?.gone()
        }
    }

    /**
     * Receives the confirmed filters: the sort type, the config position, the distance in km and
     * the two comma-joined id strings.
     */
    interface OnItemOkClickListener {
        fun onItemOkClick(sortType:Int,oilNumberId:Int,maxDistance:Int,stationBrandIds:String,supplierType:String)
    }

    /**
     * Scrolls the sheet by a relative offset toward a section. Type 1 and unknown types scroll by
     * 0. Type 2 scrolls past the sort block plus 10dp, and type 3 past the sort and oil-type
     * blocks plus 20dp.
     */
    fun setScoreToView(type:Int){
        var y:Int = 0
        when (type) {
            1 -> {

            }
            2 -> {
                // View heights are 0 before layout, so calling this before the popup is measured
                // scrolls only by the dp padding.
                y = if (sortView == null) 0 else (sortView!!.height + dp2px(10f)).toInt()

            }
            3 -> {
                y = if (sortView == null) 0 else (sortView!!.height + oilTypeView!!.height + dp2px(20f)).toInt()

            }
            else -> {

            }
        }
        // smoothScrollBy moves relative to the current position, so repeated calls add up rather
        // than jumping to a fixed section.
        scrollView?.smoothScrollBy(0,y)
    }
}
