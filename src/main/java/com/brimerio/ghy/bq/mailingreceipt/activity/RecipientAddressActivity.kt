/*
 * Lets the user fill in a sender or recipient address and hands it back to the caller. Several
 * sources can fill the form: a paged list of saved express addresses, a region picker, an address
 * resolved from typed or pasted text, or an address resolved from the device location. The fields
 * province, city, district and address are shared state. The picker, search and location flows
 * overwrite them, and checkData reads them when the user confirms. Both ways out, tapping a saved
 * address or confirming the form, call setResult with the same seven extra keys and then finish.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.commonLibrary.common.ListModel
import com.renvenia.commonLibrary.common.PageListRequestModel
import com.renvenia.commonLibrary.mailingReceipt.AddressInfoModel
import com.renvenia.commonLibrary.mailingReceipt.ExpressAddressModel
import com.renvenia.commonLibrary.mailingReceipt.MailingReceiptRepository
import com.renvenia.commonLibrary.track.TrackRequestModel
import com.renvenia.networkManager.BQException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivity
import com.brimerio.ghy.bq.databinding.ActivityRecipentAddressBinding
import com.brimerio.ghy.bq.map.LocationHelper
import com.brimerio.ghy.bq.search.pop.SelectAddressPop
import com.brimerio.ghy.bq.utils.GlideEngine
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.getClipboardText
import com.brimerio.ghy.bq.utils.interceptPictureHandle
import com.brimerio.ghy.bq.utils.requestLocationPermission
import com.brimerio.ghy.bq.utils.toast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import adapter.AddressDataAdapter

import app.numeric.InputValidator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList

/**
 * Registered with ARouter under this path. The result extras are isFrom, name, phone, province,
 * city, district and address, and they are identical in the list-pick path and the manual-confirm
 * path.
 */
@Route(path = "/mailingReceipt/recipientAddress")
class RecipientAddressActivity : BaseActivity<ActivityRecipentAddressBinding>() {


    /**
     * The adapter receives this same list instance in initData. getData therefore changes it in
     * place and then notifies the adapter; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private var dataList = mutableListOf<ExpressAddressModel>()

    /**
     * Holds the last successful page response; load-more reads its hasNextPage. It stays null
     * until the first request succeeds, and while it is null, load-more only stops the spinner.
     */
    private var dataModel: ListModel<ExpressAddressModel>? = null

    private var adapter: AddressDataAdapter? = null

    /**
     * When true, initClick shows sender labels; when false, it shows recipient labels. The value
     * is returned unchanged in every result Intent.
     */
    @Autowired(name = "isFrom")
    @JvmField
    var isFrom: Boolean = false

    @Autowired(name = "name")
    @JvmField
    var name: String = ""

    @Autowired(name = "phone")
    @JvmField
    var phone: String = ""

    /**
     * An empty province means no region has been chosen. initData then shows the placeholder text,
     * and checkData refuses to submit.
     */
    @Autowired(name = "province")
    @JvmField
    var province: String = ""

    @Autowired(name = "city")
    @JvmField
    var city: String = ""

    @Autowired(name = "district")
    @JvmField
    var district: String = ""

    @Autowired(name = "address")
    @JvmField
    var address: String = ""

    /**
     * A 1-based page index. Refresh resets it to 1, load-more increments it before requesting, and
     * getData steps it back when a later page fails.
     */
    private var pageNum = 1

    /**
     * Holds the address last resolved by coordinate or text search. setAddressInfoData copies it
     * into the form.
     */
    private var addressInfoModel: AddressInfoModel? = null

    /**
     * initClick reads isFrom to pick the labels, so isFrom must already hold its value when
     * onCreate runs. initData then binds the list, prefills the form and loads page 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        // Only the labels differ between sender and recipient mode. Validation and the result
        // format are the same in both.
        if (isFrom) {
            mBinding.toolbar.uiToolbarTitleTv.text = "发件人地址填写"
            mBinding.toTitleTv.text = "发"
            mBinding.statusTv.text = "发件人"
            mBinding.toNameTitleTv.text = "发件人姓名"
        } else {
            mBinding.toolbar.uiToolbarTitleTv.text = "收件人地址填写"
            mBinding.toTitleTv.text = "收"
            mBinding.statusTv.text = "收件人"
            mBinding.toNameTitleTv.text = "收件人姓名"
        }
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)

        // Resetting to 1 makes getData clear the list before adding the fresh first page.
        mBinding.smrLayout.setOnRefreshListener {
            pageNum = 1
            getData()
        }

        mBinding.smrLayout.setOnLoadMoreListener {
            // Example: page 2 has loaded and its hasNextPage is false. Load-more then just stops
            // the spinner, with no request and no change to pageNum.
            if (dataModel != null && dataModel?.hasNextPage == true) {
                pageNum++
                getData()
            } else {
                mBinding.smrLayout.finishLoadMore()
            }
        }

        mBinding.okTv.setOnClickListener {
            checkData()
        }

        mBinding.toAddressTv.setOnClickListener {
            showSelectAddressPop()
        }

        mBinding.toAddressIv.setOnClickListener {
            showSelectAddressPop()
        }

        mBinding.selectImgLayout.setOnClickListener {
            selectPic()
        }

        mBinding.currentLocationIv.setOnClickListener {
            getLocationInfo()
        }

        mBinding.currentLocationTv.setOnClickListener {
            getLocationInfo()
        }

        // A search runs when the field loses focus, not on each keystroke. Blank or
        // whitespace-only text is ignored.
        mBinding.searchEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val searchStr = mBinding.searchEt.text.toString().trim()
                if (searchStr.isEmpty()) return@setOnFocusChangeListener
                getAddressBySearchText(searchStr)
            }
        }

        // The pasted text is shown in the search field and resolved right away, so the user does
        // not have to leave the field first.
        mBinding.pastedTv.setOnClickListener {
            val str = getClipboardText(this)
            if (str.isEmpty()) {
                toast("请粘贴您需要识别的信息")
            } else {
                mBinding.searchEt.setText(str)
                getAddressBySearchText(str)
            }
        }

        // While a finger is down or moving, the enclosing scroll view is told not to intercept, so
        // the field can scroll its own text. On ACTION_UP interception is allowed again. Returning
        // false keeps the field's normal touch handling, such as focus and cursor placement.
        mBinding.searchEt.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                mBinding.nsv.requestDisallowInterceptTouchEvent(false)
            } else {
                mBinding.nsv.requestDisallowInterceptTouchEvent(true)
            }
            return@setOnTouchListener false
        }

        // Same touch handling as the search field, applied to the multi-line detailed address
        // field.
        mBinding.addressEdit.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                mBinding.nsv.requestDisallowInterceptTouchEvent(false)
            } else {
                mBinding.nsv.requestDisallowInterceptTouchEvent(true)
            }
            return@setOnTouchListener false
        }

    }


    /**
     * 初始化
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {

        mBinding.dataRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        adapter = AddressDataAdapter(this, dataList)
        // Tapping a saved address returns it at once, without the checks that checkData applies to
        // typed input.
        adapter!!.setOnItemClickListener(object : AddressDataAdapter.ItemClickListener {
            override fun onItemClickListener(position: Int) {
                val intent = Intent()
                intent.putExtra("isFrom", isFrom)
                intent.putExtra("name", dataList[position].name)
                intent.putExtra("phone", dataList[position].phone)
                intent.putExtra("province", dataList[position].province)
                intent.putExtra("city", dataList[position].city)
                intent.putExtra("district", dataList[position].district)
                intent.putExtra("address", dataList[position].address)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        mBinding.dataRv.adapter = adapter

        mBinding.toNameEt.setText(name)
        mBinding.toPhoneEt.setText(phone)
        // With a province set, the region line is the three parts joined by spaces. An empty city
        // or district just leaves extra spaces.
        if (province.isEmpty()) {
            mBinding.toAddressTv.text = "请选择省市区"
        } else {
            mBinding.toAddressTv.text = "$province $city $district"
        }
        mBinding.addressEdit.setText(address)

        getData()
    }

    /**
     * 检查数据
     */
    private fun checkData() {
        // Each value is trimmed and written back to its field, so the result carries the trimmed
        // text. The checks run in order: name, phone present, phone format, province, address. The
        // first one that fails shows a toast and stops. City and district are not checked and are
        // returned as they are.
        name = mBinding.toNameEt.text.toString().trim()
        if (name.isEmpty()) {
            toast("请输入姓名")
            return
        }
        phone = mBinding.toPhoneEt.text.toString().trim()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        if (!InputValidator.isValidMobile(phone)) {
            toast("请输入正确的手机号")
            return
        }
        if (province.isEmpty()) {
            toast("选择省市区")
            return
        }
        address = mBinding.addressEdit.text.toString().trim()
        if (address.isEmpty()) {
            toast("请输入详细地址信息")
            return
        }
        val intent = Intent()
        intent.putExtra("isFrom", isFrom)
        intent.putExtra("name", name)
        intent.putExtra("phone", phone)
        intent.putExtra("province", province)
        intent.putExtra("city", city)
        intent.putExtra("district", district)
        intent.putExtra("address", address)
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * 获取数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun getData() {
        val request = PageListRequestModel(pageNum, 20, 0)
        // The network call runs on the IO dispatcher. The list and the refresh layout are updated
        // back on Main.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                dataModel =
                    withContext(Dispatchers.IO) { MailingReceiptRepository.requestExpressAddressList(request) }
                hideLoading()
                // The list is cleared only for page 1, so load-more appends. Clearing happens
                // after the response arrives, so a failed refresh keeps the old rows.
                if (pageNum == 1) dataList.clear()
                dataModel?.let { p ->
                    p.list?.let {
                        dataList.addAll(it)
                    }
                }
                adapter?.notifyDataSetChanged()
            } catch (e: BQException) {
                // Example: loading page 3 fails, so pageNum goes back to 2 and the next load-more
                // asks for page 3 again.
                if (pageNum > 1) pageNum--
                handleException(e)
            }
            // These calls run after a result or after a BQException, so both the refresh and
            // load-more spinners stop either way.
            mBinding.smrLayout.finishRefresh()
            mBinding.smrLayout.finishLoadMore()
        }
    }

    /**
     * 根据经纬度获取地址信息
     */
    fun getAddressByCoordinate(latitude: String, longitude: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                addressInfoModel =
                    withContext(Dispatchers.IO) { MailingReceiptRepository.requestAddressByCoordinate(latitude, longitude) }
                hideLoading()
                setAddressInfoData()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 根据关键字搜索地址
     */
    private fun getAddressBySearchText(address: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                showLoading()
                addressInfoModel =
                    withContext(Dispatchers.IO) {
                        MailingReceiptRepository.requestAddressBySearchWorld(
                            null,
                            address
                        )
                    }
                hideLoading()
                setAddressInfoData()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * 设置地址信息
     */
    private fun setAddressInfoData() {
        // All four fields are overwritten. Any part missing from the response becomes an empty
        // string. If province ends up empty, checkData will reject the form until a region is
        // picked.
        this.province = addressInfoModel?.province ?: ""
        this.city = addressInfoModel?.city ?: ""
        this.district = addressInfoModel?.district ?: ""
        this.address = addressInfoModel?.address ?: ""
        mBinding.toAddressTv.text = "$province $city $district"
        mBinding.addressEdit.setText(address)
    }

    /**
     * 选择图片
     */
    private fun selectPic() {
        // Opens the gallery for at most one image, with cropping and sandbox copying wired in. The
        // chosen image's path is only logged.
        interceptPictureHandle {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2) // 可选模式，多选或单选(SelectMode.MULTIPLE or SelectMode.SINGLE)
                .setMaxSelectNum(1) // 最大选择数
                .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                    startCrop(fragment, srcUri, destinationUri, dataSource, requestCode)
                }
                .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    //开启沙盒文件拷贝
                    copyToSandbox(context, srcPath, mineType, call)
                }
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>) {
                        // result:ArrayList<LocalMedia> 返回结果
                        val localMedia = result[0]
                        if (localMedia == null) {
                            toast("获取图片失败")
                            return
                        }
                        val imagePath = localMedia.availablePath
                        Log.e("imagePath", imagePath)
                    }

                    override fun onCancel() {
                        // 取消
                    }
                })
        }
    }

    /**
     * Builds a UCrop request with free-style cropping and Glide-backed image loading. It starts
     * from the fragment's activity so the crop result goes to the fragment under requestCode. If
     * the fragment has no activity, nothing starts.
     */
    private fun startCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        val options = UCrop.Options()
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
        options.setFreeStyleCropEnabled(true) // 设置截图比例是否可自由调整
        uCrop.withOptions(options)
        uCrop.setImageEngine(object : UCropImageEngine {
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                if (context != null && imageView != null) {
                    Glide.with(context).load(url).into(imageView)
                }
            }

            // Loads a bitmap no larger than maxWidth by maxHeight and passes it to the callback,
            // or passes null if the load fails. When context is null, the callback is never
            // called.
            override fun loadImage(
                context: Context?,
                url: Uri?,
                maxWidth: Int,
                maxHeight: Int,
                call: UCropImageEngine.OnCallbackListener<Bitmap>?
            ) {
                if (context != null) {
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                if (call != null) {
                                    call.onCall(null)
                                }
                            }

                            override fun onResourceReady(
                                resource: Bitmap, transition: Transition<in Bitmap>?
                            ) {
                                if (call != null) {
                                    call.onCall(resource)
                                }
                            }
                        })
                }
            }
        })
        val activity = fragment.activity ?: return
        uCrop.start(activity, fragment, requestCode)
    }

    /**
     * Copies srcPath into the app sandbox and reports the source path paired with the copied path
     * through the callback.
     */
    private fun copyToSandbox(
        context: Context, srcPath: String, mineType: String, call: OnKeyValueResultCallbackListener?
    ) {
        // 仅在有回调时才拷贝
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }

    /**
     * Loading is shown first, and every way out hides it: GPS off, location result, location
     * failure, or permission denied. A usable fix then goes on to getAddressByCoordinate, which
     * shows loading again for the lookup.
     */
    private fun getLocationInfo() {
        showLoading()
        requestLocationPermission("需要获取您的位置，进行位置校验。平台建议您开启！请保持<<定位权限>>为始终允许", {
            if (!LocationHelper.checkGPSEnable(this)) {
                hideLoading()
                toast("GPS服务未开启，请开启GPS服务后重试。")
                return@requestLocationPermission
            }
            LocationHelper.getLocation(this, "", object : LocationHelper.LocationCallback2 {
                override fun onCallback(trackRequestModel: TrackRequestModel) {
                    Log.e("TrackRequestModel", trackRequestModel.city)
                    hideLoading()
                    // An empty address is treated as a failed fix, and no coordinate lookup is
                    // made.
                    if (trackRequestModel.address.isEmpty()) {
                        toast("未获取到当前位置，请重试。")
                    } else {
                        getAddressByCoordinate(
                            trackRequestModel.gpsX.toString(),
                            trackRequestModel.gpsY.toString()
                        )
                    }
                }
            }, {
                hideLoading()
                toast("未获取到当前位置，请重试。")
            })
        }) {
            hideLoading()
            toast("您未开启地理位置权限，请在APP中点击设置-》系统权限管理-》位置权限，设置为始终允许")
        }
    }

    /**
     * 设置状态栏颜色
     */
    private fun setStatusBarColor() {
        // Lets content draw behind the status bar, applies the color from resources, and switches
        // the status bar icons to the dark style for a light background.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(
            this, R.color.color_00ffffff
        ) //状态栏颜色从colors.xml里取
        val windowInsetController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetController.isAppearanceLightStatusBars = true

    }

    /**
     * 选择地址弹窗
     */
    private fun showSelectAddressPop() {
        // A selection replaces only province, city and district. The detailed address stays as it
        // is, and the codes and coordinates the picker supplies are not used.
        val pop = SelectAddressPop(this)
        pop.setOnItemClick(object : SelectAddressPop.ItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(
                province: String,
                city: String,
                area: String,
                provinceCode: String,
                cityCode: String,
                areaCode: String,
                lng: String,
                lat: String
            ) {
                this@RecipientAddressActivity.province = province
                this@RecipientAddressActivity.city = city
                this@RecipientAddressActivity.district = area
                mBinding.toAddressTv.text = "$province $city $area"
            }
        })
        pop.defaultShow(
            this, true, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, 0
        )
    }
}
