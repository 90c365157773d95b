/*
 * Lets the user pick an arrival address on an AMap map and returns it to the caller. A location
 * fix at startup, a map tap or a text search each call MailingReceiptRepository on the IO
 * dispatcher. The result is stored in addressInfoModel, the region and detail fields are filled,
 * and one reused marker is moved. Confirming runs a fresh search of the detail text within
 * cityCode with isEnd true. Half a second after the camera starts moving, the model is
 * JSON-encoded into the result and the activity finishes. The MapView lifecycle is forwarded from
 * the activity callbacks.
 */
package com.brimerio.ghy.bq.waybillmanager.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.renvenia.commonLibrary.mailingReceipt.AddressInfoModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivitySelectArriveAddressBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.search.pop.SelectAddressPop
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.getClipboardText
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.toast
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

@Route(path = "/waybill/selectArriveAddress")
class SelectArriveAddressActivity : BaseActivity<ActivitySelectArriveAddressBinding>() {

    /**
     * Taken from the map view in onCreate; every use goes through a safe call.
     */
    private var aMap: AMap? = null
    /**
     * Created on the first update and then only moved, so the map never shows more than one pin.
     */
    private var locationMarker: Marker? = null
    /**
     * Last repository result, read by setAddressInfoData, setSearchData and the isEnd check in
     * updateLocationMarker.
     */
    private var addressInfoModel: AddressInfoModel? = null
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    private var address: String = ""
    /**
     * Region code sent with detail searches. It holds the most specific non-empty code, from the
     * repository result or the popup, and stays empty until one of them sets it.
     */
    private var cityCode: String = ""

    /**
     * Cleared when searchEt gains focus and set again only after getAddressBySearchText succeeds;
     * while false, map taps are ignored.
     */
    private var mapIsEnable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        // MapView needs onCreate with the saved state before its map is read on the next line.
        mBinding.map.onCreate(savedInstanceState)
        if (aMap == null) aMap = mBinding.map.map
        // Must run after aMap is assigned, because it attaches listeners and style to it.
        setMap()
        initView()
        initClick()
        initData()
    }

    /** 根据经纬度获取地址 */
    private fun getAddressByCoordinate(latitude: String, longitude: String) {
        lifecycleScope.launch {
            try {
                showLoading()
                val repository = withContext(Dispatchers.IO) {
                    MailingReceiptRepository.requestAddressByCoordinate(latitude, longitude)
                }
                addressInfoModel = repository
                hideLoading()
                setAddressInfoData()
            } catch (e: BQException) {
                // Only BQException is caught here; any other exception leaves the coroutine.
                handleException(e)
            }
        }
    }

    /** 根据地址获取经纬度 */
    private fun getAddressBySearchText(address: String) {
        lifecycleScope.launch {
            try {
                showLoading()
                val repository = withContext(Dispatchers.IO) {
                    // Passes null as the region code, whereas getAddressBySearchWorld passes the
                    // current cityCode.
                    MailingReceiptRepository.requestAddressBySearchWorld(null, address)
                }
                addressInfoModel = repository
                hideLoading()
                // With false, the marker and camera move but the result is not returned.
                setSearchData(false)
                // Map taps are re-enabled only on success; after a failed search they stay
                // blocked.
                mapIsEnable = true
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * Shared by the search icon (isEnd false) and the confirm button (isEnd true). The request is
     * the same, and isEnd only decides whether updateLocationMarker returns the result.
     */
    private fun getAddressBySearchWorld(cityCode: String, address: String, isEnd: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val repository = withContext(Dispatchers.IO) {
                    MailingReceiptRepository.requestAddressBySearchWorld(cityCode, address)
                }
                addressInfoModel = repository
                hideLoading()
                setSearchData(isEnd)
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    // 获取搜索数据
    private fun getSearchData() {
        // Reads the detail field addressAllEt, not searchEt.
        val searchWorld = mBinding.addressAllEt.text.toString().trim()
        if (searchWorld.isEmpty()) {
            toast("请输入关键字")
            return
        }
        getAddressBySearchWorld(cityCode, searchWorld, false)
    }

    private fun initClick(){
        mBinding.uiToolbarBackIv.setOnClickListener {
            finish()
        }

        mBinding.uiToolbarTitleTv.text = "地址选择"
        mBinding.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        mBinding.selectImgLayout.setOnClickListener {
            selectPic()
        }

        // Gaining focus blocks map taps. Losing focus with non-empty text starts a search, but
        // empty text leaves taps blocked.
        mBinding.searchEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mapIsEnable = false
            } else {
                val toString = mBinding.searchEt.text.toString().trim()
                if (toString.isEmpty()) return@setOnFocusChangeListener
                getAddressBySearchText(toString)
            }
        }

        // 点击粘贴
        mBinding.pastedTv.setOnClickListener{
            val pastedText: String = getClipboardText(this)
            if (pastedText.isEmpty()) {
                toast("请粘贴您需要识别的信息")
            } else {
                mBinding.searchEt.setText(pastedText)
                // Searches the pasted text at once rather than waiting for searchEt to lose focus.
                getAddressBySearchText(pastedText)
            }
        }

        mBinding.okTv.setOnClickListener {
            selectEnd()
        }

        mBinding.searchImg.setOnClickListener {
            getSearchData()
        }

        mBinding.addressLayout.setOnClickListener {
            showSelectAddressPop()
        }
        // Empty listeners make these layouts clickable, so they consume their own taps and do
        // nothing.
        mBinding.addressBottomLayout.setOnClickListener {
        }
        mBinding.addressTopLayout.setOnClickListener {
        }
    }

    // 选择
    private fun selectEnd(){
        val searchWorld = mBinding.addressAllEt.text.toString().trim()
        if (searchWorld.isEmpty()) {
            toast("请输入详细地址")
            return
        }
        // The returned model comes from this fresh search, not from the last tap or location
        // result.
        getAddressBySearchWorld(cityCode, searchWorld, true)
    }

    private fun selectPic() {
        // Opens the gallery for images only, with at most one selection. Crops with UCrop in
        // free-style mode, using Glide for loading, and copies the file into the sandbox. The
        // result goes to PictureSelectCallback, which only logs the path, so the address fields
        // are unchanged.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2)
            .setMaxSelectNum(1)
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                val options = UCrop.Options().apply {
                    setFreeStyleCropEnabled(true)
                }

                val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                uCrop.withOptions(options)
                uCrop.setImageEngine(GlideCropImageEngine())
                // If the fragment has no activity, the crop is skipped by returning from the
                // lambda.
                uCrop.start(fragment.activity ?: return@setCropEngine, fragment, requestCode)
            }
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSandboxFileEngine { context, availablePath, originalPath, call ->
                if (call != null) {
                    // Reports both the original available path and the sandbox copy; when call is
                    // null, nothing is copied.
                    val newPath = SandboxTransformUtils.copyPathToSandbox(context, availablePath, originalPath)
                    call.onCallback(availablePath, newPath)
                }
            }
            .forResult(PictureSelectCallback())
    }

    override fun onResume() {
        super.onResume()
        // The MapView must get the activity's resume, pause and destroy calls to manage its own
        // rendering.
        mBinding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.map.onDestroy()
    }

    private fun initView(){

    }

    private fun initData(){

    }

    // 设置地址内容
    @SuppressLint("SetTextI18n")
    private fun setAddressInfoData() {
        // A null model or null fields become empty strings.
        province = addressInfoModel?.province ?: ""
        city = addressInfoModel?.city ?: ""
        district = addressInfoModel?.district ?: ""
        address = addressInfoModel?.fullAddress ?: ""
        // Picks the most specific non-empty code: districtCode "" and cityCode "X" gives "X". If
        // all three are empty, cityCode keeps its previous value.
        if (!addressInfoModel?.districtCode.isNullOrEmpty()) {
            cityCode = addressInfoModel?.districtCode ?: ""
        } else if (!addressInfoModel?.cityCode.isNullOrEmpty()) {
            cityCode = addressInfoModel?.cityCode ?: ""
        } else if (!addressInfoModel?.provinceCode.isNullOrEmpty()) {
            cityCode = addressInfoModel?.provinceCode ?: ""
        }

        // Parts are joined with spaces even when empty, so an empty district leaves a trailing
        // space.
        mBinding.addressTextTv.setText(province + " " + city + " " + district)
        mBinding.addressAllEt.setText(address)
    }

    /** 设置地图 */
    private fun setMap() {
        val myLocationStyle = MyLocationStyle()
        // The location layer using this style is disabled below, so the visible pin comes from
        // updateLocationMarker.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location))
        myLocationStyle.myLocationType(0)
        // One location fix drives the first marker and reverse lookup. gpsX is used as latitude
        // and gpsY as longitude, and a gpsX of 0.0 is treated as no fix and ignored. A failure
        // shows the LocationFailedAction toast.
        LocationHelper.getLocation(this, "", object : LocationHelper.LocationCallback2 {
            override fun onCallback(trackRequestModel: TrackRequestModel) {
                if (trackRequestModel.gpsX != 0.0) {
                    Log.e("map Click", trackRequestModel.gpsY.toString())
                    updateLocationMarker(LatLng(trackRequestModel.gpsX, trackRequestModel.gpsY), false)
                    getAddressByCoordinate(trackRequestModel.gpsX.toString(), trackRequestModel.gpsY.toString())
                }
            }
        }, LocationFailedAction)

        // A tap moves the marker and looks up its address, unless mapIsEnable is false.
        aMap?.setOnMapClickListener { latLng ->
            Log.e("map Click", "" + mapIsEnable + latLng)
            if (!mapIsEnable) return@setOnMapClickListener
            updateLocationMarker(latLng, false)
            getAddressByCoordinate(latLng.latitude.toString(), latLng.longitude.toString())
        }
        // Only logs; the location layer is off, so nothing else reacts to it.
        aMap?.setOnMyLocationChangeListener { location ->
            Log.e("map Change", location.toString())
        }

        aMap?.myLocationStyle = myLocationStyle
        aMap?.uiSettings?.isMyLocationButtonEnabled = false
        aMap?.isMyLocationEnabled = false
    }

    // 设置地图显示
    private fun setSearchData(isEnd: Boolean) {
        // Fills the fields first, which also updates cityCode, and then moves the marker.
        setAddressInfoData()
        // Missing or non-numeric coordinates fall back to 0.0, which puts the marker at 0,0.
        val latitude = addressInfoModel?.latitude ?: "0.0"
        val longitude = addressInfoModel?.longitude ?: "0.0"
        val latLng = LatLng(latitude.toDoubleOrNull() ?: 0.0, longitude.toDoubleOrNull() ?: 0.0)
        updateLocationMarker(latLng, isEnd)
    }

    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, sets the bar colour from a resource and asks
        // for dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    // 底部选择弹框
    private fun showSelectAddressPop() {
        // A popup choice updates the region names and cityCode, using the same order of area, then
        // city, then province by non-empty id. It then animates the camera to lat and lng at zoom
        // 18. It leaves the marker, addressInfoModel and the detail field as they were.
        val selectAddressPop = SelectAddressPop(this)
        selectAddressPop.setOnItemClick(object : SelectAddressPop.ItemClickListener {
            override fun onItemClick(
                provinceText: String,
                cityText: String,
                areaText: String,
                provinceId: String,
                cityId: String,
                areaId: String,
                lng: String,
                lat: String
            ) {
                province = provinceText
                city = cityText
                district = areaText
                mBinding.addressTextTv.setText(provinceText + " " + cityText + " " + areaText)
                if (areaId.length > 0) {
                    cityCode = areaId
                } else if (cityId.length > 0) {
                    cityCode = cityId
                } else if (provinceId.length > 0) {
                    cityCode = provinceId
                }
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        LatLng(
                            lat.toDouble(),
                            lng.toDouble()
                        ), 18f,
                        0f, 0f
                    )
                )
                // Animates the camera over 500 ms with an empty callback.
                aMap?.animateCamera(cameraUpdate, 500, CameraMoveCallback())

            }

        })
        selectAddressPop.defaultShow(this, true, false, false)
    }

    // 根据经纬度更新地图标记，isEnd 时返回选中的地址
    private fun updateLocationMarker(latLng: LatLng, isEnd: Boolean) {
        // A null aMap leaves locationMarker null, so each call tries to add a new marker.
        if (locationMarker == null) {
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location))
            locationMarker = aMap?.addMarker(markerOptions)
        } else {
            locationMarker?.setPosition(latLng)
        }

        // Zoom 18 with no tilt or bearing, animated over 500 ms.
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 18f, 0f, 0f))
        aMap?.animateCamera(cameraUpdate, 500, CameraMarkerCallback())

        // The delay equals the 500 ms camera animation, so the result is returned after the camera
        // has moved. When isEnd is false, the posted block does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isEnd) {
                val latitude = addressInfoModel?.latitude
                val longitude = addressInfoModel?.longitude
                // Null or empty coordinates show a toast and keep the activity open, although
                // setSearchData has already moved the marker to 0,0.
                if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) {
                    toast("请选择一个点位")
                    return@postDelayed
                }

                val intent = Intent()
                // Encoded with the shared JsonHolder.json, so the caller must decode it with a
                // matching model.
                intent.putExtra("addressInfoModel", JsonHolder.json.encodeToString(addressInfoModel))

                // The caller receives RESULT_OK with the JSON string under the key
                // "addressInfoModel".
                setResult(RESULT_OK, intent)
                finish()
            }
        }, 500)

    }
}
