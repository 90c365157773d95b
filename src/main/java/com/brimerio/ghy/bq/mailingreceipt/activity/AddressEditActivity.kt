/*
 * Lets the user edit a mailing address, then saves it through MailingReceiptRepository and closes.
 * Route extras seed the fields, and initData copies them into the inputs. The region can then be
 * replaced in three ways: by the popup picker, by a coordinate lookup from the current location,
 * or by a text search typed in or pasted from the clipboard. The two lookups store their result in
 * addressInfoModel, and setAddressInfoData copies it back into the fields. On save, the province,
 * city and district fields are read directly, while name, phone and detail address are re-read
 * from the inputs. Every network call runs on uiScope, which onDestroy cancels.
 */
package com.brimerio.ghy.bq.mailingreceipt.activity

import android.annotation.SuppressLint
import android.content.Context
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
import com.brimerio.ghy.bq.databinding.ActivityAddressEditBinding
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
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import app.platform.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description:  编辑地址
 */
@Route(path = "/mailingReceipt/addressEdit")
class AddressEditActivity : BaseActivity<ActivityAddressEditBinding>() {
    /**
     * Set from the "name" extra; saveAddress overwrites it with the trimmed input.
     */
    @JvmField
    @Autowired(name = "name")
    var name: String = ""

    /**
     * Set from the "phone" extra; saveAddress overwrites it with the trimmed input.
     */
    @JvmField
    @Autowired(name = "phone")
    var phone: String = ""

    /**
     * Region field; the popup, the lookups or the extra fill it, and saveAddress sends it as-is.
     */
    @JvmField
    @Autowired(name = "province")
    var province: String = ""

    /**
     * Region field, kept in step with province by the popup and setAddressInfoData.
     */
    @JvmField
    @Autowired(name = "city")
    var city: String = ""

    /**
     * Region field; the popup's area value lands here.
     */
    @JvmField
    @Autowired(name = "district")
    var district: String = ""

    /**
     * Detail address; setAddressInfoData overwrites it, and saveAddress replaces it with the
     * trimmed input text.
     */
    @JvmField
    @Autowired(name = "address")
    var address: String = ""

    /**
     * Shown as the toolbar title by initClick.
     */
    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    /**
     * Passed unchanged into ExpressAddressModel on save; never edited on this screen.
     */
    @JvmField
    @Autowired(name = "id")
    var id: String = ""

    /*** 地址信息*/
    private var addressInfoModel: AddressInfoModel? = null

    /**
     * MainScope runs on the main dispatcher with a supervisor job, so the UI can be touched after
     * withContext returns, and one failed launch does not cancel the others.
     */
    private val uiScope = MainScope()

    /**
     * Resolves a full address from coordinates. The lookup runs on IO, the result replaces
     * addressInfoModel, and setAddressInfoData pushes it into the fields and inputs.
     */
    private fun getAddressByCoordinate(latitude: String, longitude: String) {
        // 使用协程
        uiScope.launch {
            try {
                // 在这里更新 UI，以显示加载状态
                showLoading()

                // 切换到 IO 线程执行耗时操作
                val tempResponse = withContext(Dispatchers.IO) {
                    // Called from getLocationInfo with gpsX as latitude and gpsY as longitude.
                    MailingReceiptRepository.requestAddressByCoordinate(latitude, longitude)
                }
                addressInfoModel = tempResponse

                hideLoading()
                // Runs only after a successful response; on BQException the previous fields and
                // inputs stay untouched.
                setAddressInfoData()

            } catch (e: BQException) {
                // Only BQException is caught here; the loading state is left to handleException.
                handleException(e)
            }
        }
    }

    /**
     * 根据详细地址模糊查询，获取完整地址
     * @param address String
     */
    private fun getAddressBySearchText(address: String) {
        // 使用协程
        uiScope.launch {
            try {
                // 在这里更新 UI，以显示加载状态
                showLoading()

                // 切换到 IO 线程执行耗时操作
                val tempResponse = withContext(Dispatchers.IO) {
                    // The first argument is passed as null; only the free text drives the lookup.
                    MailingReceiptRepository.requestAddressBySearchWorld(null, address)
                }
                addressInfoModel = tempResponse

                hideLoading()
                // Overwrites any region the user picked in the popup with the search result.
                setAddressInfoData()

            } catch (e: BQException) {
                handleException(e)
            }
        }
    }


    /**
     * 获取当前定位信息
     */
    private fun getLocationInfo() {
        // Shown before the permission request; every outcome (no permission, GPS off, location
        // failure, location callback) calls hideLoading.
        showLoading()
        requestLocationPermission("需要获取您的位置，进行位置校验。平台建议您开启！请保持<<定位权限>>为始终允许", havaPermissionCallback = {
            if (!LocationHelper.checkGPSEnable(this@AddressEditActivity)) {
                hideLoading()
                toast("GPS服务未开启，请开启GPS服务后重试。")
                // Returns from the permission lambda only, so no location request is made while
                // GPS is off.
                return@requestLocationPermission
            }
            LocationHelper.getLocation(this@AddressEditActivity, "", object : LocationHelper.LocationCallback2 {
                override fun onCallback(trackRequestModel: TrackRequestModel) {
                    hideLoading()
                    Log.e(
                        "TrackRequestModel",
                        trackRequestModel.city
                    )
                    // A fix with an empty address counts as a failure even when coordinates are
                    // present.
                    if (trackRequestModel.address.isEmpty()) {
                        toast("未获取到当前位置，请重试。")
                    } else {
                        // This call shows its own loading indicator, independent of the one hidden
                        // just above.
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
        }, noHasPermissionCallback = {
            hideLoading()
            toast("没有定位权限，请前往设置手动授予！")
        })
    }


    /**
     * Wires every control on the screen; it must run before initData so the inputs already have
     * their listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initClick() {
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener { finish() }
        // Uses the injected title, so an absent extra leaves the toolbar title empty.
        mBinding.toolbar.uiToolbarTitleTv.text = title
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.okTv.setOnClickListener {
            saveAddress()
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
        // Searches only when the field loses focus and its trimmed text is non-empty, so merely
        // tapping into it does nothing.
        mBinding.searchEt.setOnFocusChangeListener { view, b ->
            if (!b) {
                val mVal = mBinding.searchEt.text.toString().trim()
                if (mVal.isEmpty()) return@setOnFocusChangeListener
                getAddressBySearchText(mVal)
            }
        }
        // The pasted text is searched immediately, without waiting for a focus change, and it is
        // not trimmed first.
        mBinding.pastedTv.setOnClickListener {
            val clipboardData = getClipboardText(this)
            if (clipboardData.isEmpty()) {
                toast("请粘贴您需要识别的信息")
            } else {
                mBinding.searchEt.setText(clipboardData)
                getAddressBySearchText(clipboardData)
            }
        }
        // 搜索输入框 触屏事件
        mBinding.searchEt.setOnTouchListener { _, event ->
            // 是否让父容器拦截事件
            if (event.action == MotionEvent.ACTION_UP) {
                // On finger lift, the NestedScrollView may intercept again and resume page
                // scrolling.
                mBinding.nsv.requestDisallowInterceptTouchEvent(false)
            } else {
                // While the finger is down or moving, the scroll view is kept from stealing the
                // gesture, so the multi-line field can scroll its own text.
                mBinding.nsv.requestDisallowInterceptTouchEvent(true)
            }
            // Returning false leaves the event to the EditText, so cursor placement and focus
            // still work.
            false
        }
        // 获取详细地址输入框 触屏事件
        mBinding.addressEdit.setOnTouchListener { _, event ->
            // 是否让父容器拦截事件
            if (event.action == MotionEvent.ACTION_UP) {
                // Same release on ACTION_UP as for the search field.
                mBinding.nsv.requestDisallowInterceptTouchEvent(false)
            } else {
                // Keeps the page from scrolling while the detail-address field is being dragged.
                mBinding.nsv.requestDisallowInterceptTouchEvent(true)
            }
            // The event is not consumed, so normal editing continues.
            false

        }
    }

    /**
     * Fills the inputs from the injected fields. The region label is built as province, city and
     * district joined by spaces, so "P", "C", "D" shows "P C D", and all-empty defaults show just
     * two spaces.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        mBinding.toNameEt.setText(name)
        mBinding.toPhoneEt.setText(phone)
        mBinding.toAddressTv.text = "$province $city $district"
        mBinding.addressEdit.setText(address)
    }

    /**
     * Saves name, phone and detail address from the inputs, plus the region from the fields set by
     * initData, the popup or a lookup. Success toasts and finishes the screen.
     */
    private fun saveAddress() {
        // Trimmed values are written back to the fields before the model is built.
        name = mBinding.toNameEt.text.toString().trim()
        phone = mBinding.toPhoneEt.text.toString().trim()
        address = mBinding.addressEdit.text.toString().trim()
        val expressAddressModel = ExpressAddressModel(
            id = id,
            uid = SessionManager.getUid()?.toLong(),
            name = name,
            phone = phone,
            address = address,
            city = city,
            province = province,
            district = district
        )
        // 使用协程
        uiScope.launch {
            try {
                // 在这里更新 UI，以显示加载状态
                showLoading()
                // 切换到 IO 线程执行耗时操作
                withContext(Dispatchers.IO) {
                    // The response is discarded; success means only that no BQException was
                    // thrown.
                    MailingReceiptRepository.requestEditExpressAddress(expressAddressModel)
                }
                hideLoading()
                toast("操作成功!")
                // Reached only on success, so on BQException the user stays on the screen with
                // their input intact.
                finish()
            } catch (e: BQException) {
                handleException(e)
            }
        }
    }

    /**
     * 选择图片
     */
    private fun selectPic() {
        // Opens the image gallery limited to one pick, with an optional UCrop free-style crop and
        // a copy into the app sandbox. The chosen file's path is only logged; nothing on screen
        // changes.
        interceptPictureHandle {
            PictureSelector.create(this@AddressEditActivity)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(2)
                .setMaxSelectNum(1)
                .setCropEngine(object : CropFileEngine {
                    override fun onStartCrop(
                        fragment: Fragment,
                        srcUri: Uri,
                        destinationUri: Uri,
                        dataSource: ArrayList<String>,
                        requestCode: Int
                    ) {
                        // The destination URI and dataSource list come from PictureSelector, so
                        // the cropped output goes where the selector expects it.
                        val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                        val options = UCrop.Options()
                        // Free-style cropping lets the user resize the crop frame instead of
                        // keeping a fixed ratio.
                        options.setFreeStyleCropEnabled(true)
                        uCrop.withOptions(options)
                        // UCrop needs its own image loader; both overloads delegate to Glide.
                        uCrop.setImageEngine(object : UCropImageEngine {
                            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                                // Loading is skipped entirely when either the context or the
                                // target view is null.
                                if (context != null && imageView != null) {
                                    Glide.with(context)
                                        .load(url)
                                        .into(imageView)
                                }
                            }

                            // Decodes a bitmap capped at maxWidth by maxHeight and hands it to
                            // UCrop's callback.
                            override fun loadImage(
                                context: Context?,
                                url: Uri?,
                                maxWidth: Int,
                                maxHeight: Int,
                                call: UCropImageEngine.OnCallbackListener<Bitmap>?
                            ) {
                                // With a null context, the callback is never invoked.
                                if (context != null) {
                                    Glide.with(context)
                                        .asBitmap()
                                        .override(maxWidth, maxHeight)
                                        .load(url)
                                        .into(object : CustomTarget<Bitmap>() {
                                            override fun onResourceReady(
                                                resource: Bitmap,
                                                transition: Transition<in Bitmap>?
                                            ) {
                                                // call may be null, so a successful load then simply
                                                // has no receiver.
                                                call?.onCall(resource)
                                            }

                                            override fun onLoadCleared(placeholder: Drawable?) {
                                            }

                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                // Failure is reported as a null bitmap rather than
                                                // being dropped.
                                                call?.onCall(null)
                                            }
                                        })
                                }
                            }

                        })
                        // A fragment that is no longer attached returns a null activity; the crop
                        // then silently does not start.
                        val activity = fragment.activity
                        if (activity != null) {
                            uCrop.start(activity, fragment, requestCode)
                        }
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine { context, srcPath, mineType, call ->
                    call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
                }
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(arrayList: ArrayList<LocalMedia>) {
                        // Only one item can be selected, so the first entry is the pick.
                        val newMedia = arrayList[0]
                        if (newMedia == null) {
                            toast("获取图片失败")
                            return
                        }
                        // availablePath picks whichever of the cropped, sandbox or original paths
                        // is set.
                        val imagePath = newMedia.availablePath
                        Log.e("imagePath", imagePath)
                    }

                    override fun onCancel() {

                    }

                })
        }
    }

    /**
     * Copies the lookup result into the fields and inputs; a null model or a null property becomes
     * an empty string, so a failed parse clears the region label to two spaces.
     */
    private fun setAddressInfoData() {
        this.province = addressInfoModel?.province ?: ""
        this.city = addressInfoModel?.city ?: ""
        this.district = addressInfoModel?.district ?: ""
        this.address = addressInfoModel?.address ?: ""
        mBinding.toAddressTv.text = "$province $city $district"
        mBinding.addressEdit.setText(address)
    }

    private fun setStatusBarColor() {
        // Draws the layout under the status bar instead of insetting it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)

        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Switches status bar icons to their dark variant so they stay visible over the light
        // background.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * 显示pop
     */
    private fun showSelectAddressPop() {
        // Only the three region names are kept from a pick; the codes and coordinates are ignored,
        // and the detail address is left as typed.
        val popup = SelectAddressPop(this)
        popup.setOnItemClick(object : SelectAddressPop.ItemClickListener {
            @SuppressLint("SetTextI18n")
            override fun onItemClick(
                province: String,
                city: String,
                area: String,
                provinceCode: String,
                cityCode: String,
                areaCode: String,
                lng: String,
                lat: String,
            ) {
                this@AddressEditActivity.province = province
                this@AddressEditActivity.city = city
                this@AddressEditActivity.district = area
                // Uses the popup's own arguments, which match the fields just assigned.
                mBinding.toAddressTv.text = "$province $city $area"
            }
        })
        popup.defaultShow(this, true, false, false, isViewMode = false, enableDrag = false)
    }

    /**
     * Sets the status bar, then the listeners, then the input values. initClick and initData read
     * the injected fields, so injection must already have happened before they run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor()
        initClick()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so pending requests stop before they can touch views of
        // a destroyed activity.
        uiScope.cancel()
        super.onDestroy()
    }
}
