/*
 * Shows one vehicle's details, fetched by the routed id, and lets the user unbind the vehicle or
 * change its body type and cargo length. Each onResume reloads the body-type list into
 * vehicleModelItems and also reloads the detail. requestCarDetail stores the detail in
 * carDetailModel, then refreshUi fills the views, seeds the two selections and rebuilds photoList.
 * refreshUi, the two picker popups and submitCarDetail all share those selections, and picking a
 * body type clears the length, so a length must be chosen again for that type. Once the user
 * confirms an unbind and it succeeds, the screen returns RESULT_OK and finishes.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import tracking.PageTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.CarEnergyType
import com.renvenia.commonLibrary.car.CarDetailModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.RequestVehicleModify
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carmanager.pop.SelectCarLengthPop
import com.brimerio.ghy.bq.carmanager.pop.SelectVehicleModelPop
import com.brimerio.ghy.bq.databinding.ActivityCarDetailsBinding
import com.brimerio.ghy.bq.router.path.openAddCarActivityForResult
import com.brimerio.ghy.bq.router.path.openGalleryActivity
import com.brimerio.ghy.bq.utils.ImageLoadManager
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import kotlin.jvm.JvmField

@Route(path = "/carManager/carDetails")
class CarDetailsActivity: BaseActivityWithBinding<ActivityCarDetailsBinding>() {

    /**
     * Read from the "id" extra by the ISyringe injector class; while it is null, onResume, save
     * and cancel skip the detail request.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    /**
     * operationView shows the unbind button only when this is exactly false, so null behaves like
     * true.
     */
    @Autowired(name = "isDefault")
    @JvmField
    var isDefault: Boolean? = false

    /**
     * Last loaded detail; it stays null until the first detail response, and the unbind and edit
     * taps do nothing while it is null.
     */
    var carDetailModel: CarDetailModel? = null

    /**车型结构*/
    private var vehicleModelItems: MutableList<VehicleBoardModel> = mutableListOf()
    /**
     * Body type and length being edited: refreshUi seeds them, the picker popups replace them and
     * submitCarDetail reads them.
     */
    private var selectVehicleModelItem: VehicleBoardModel? = null
    private var selectCarLengthItem: VehicleBoardModel? = null

    /**
     * Image paths in the order front license, back license, road certificate, then lease images;
     * it is the gallery's source list and only non-null paths are added.
     */
    val photoList = mutableListOf<String>()

    /**
     * Copies one detail into the views and recomputes the edit selections and photoList; runs
     * after every successful detail request.
     */
    private fun refreshUi(carVehicleModel: CarDetailModel) {
        // Cleared first because refreshUi runs again after each resume, save and cancel; without
        // it the same paths would pile up and shift gallery positions.
        photoList.clear()
        mBinding.carNumTv.text = carVehicleModel.plateNumber
        mBinding.hangPlateNum.isVisibility {
            val hasHangPlate = !TextUtils.isEmpty(carVehicleModel.hangPlateNumber)
            if (hasHangPlate) {
                mBinding.hangPlateNumTv.text = carVehicleModel.hangPlateNumber
            }
            hasHangPlate
        }
        mBinding.carModelTv.text = carVehicleModel.vehicleBoardCategoryVal
        mBinding.carLengthTv.text = carVehicleModel.vehicleLengthVal

        mBinding.carModelSelectTv.text = carVehicleModel.vehicleBoardCategoryVal
        mBinding.carLengthSelectTv.text = carVehicleModel.vehicleLengthVal
        if (!TextUtils.isEmpty(carVehicleModel.vehicleBoardCategoryVal)) {
            // Matches by name against vehicleModelItems as filled by the board-list callback in
            // onResume; if no entry has that name, the selection becomes null.
            selectVehicleModelItem = vehicleModelItems?.firstOrNull { it.name == carVehicleModel.vehicleBoardCategoryVal }
        }
        if (!TextUtils.isEmpty(carVehicleModel.vehicleLengthVal)) {
            // Builds the length item from the detail's own id and label rather than a lookup, so
            // the saved length counts as chosen until a new body type clears it.
            val tempVehicleBoardModel = VehicleBoardModel()
            tempVehicleBoardModel.name = carVehicleModel.vehicleLengthVal
            tempVehicleBoardModel.id = carVehicleModel.vehicleLength?.toInt()
            selectCarLengthItem = tempVehicleBoardModel
        }
        mBinding.energyType.isVisibility(false) {
            // Shown unless the energy type is CarEnergyType.UNKNOWN; a missing
            // driverVehicleLicenseBackVO also passes, since null differs from UNKNOWN.
            val hasEnergyType = carVehicleModel.driverVehicleLicenseBackVO?.energyType != CarEnergyType.UNKNOWN
            if (hasEnergyType) {
                mBinding.energyTypeTv.text = carVehicleModel.driverVehicleLicenseBackVO?.energyType?.getName()
            }
            hasEnergyType
        }
        mBinding.carVehicleTypeTv.text = if (TextUtils.isEmpty(carVehicleModel.vehicleTypeVal)) "--" else carVehicleModel.vehicleTypeVal
        // Appends "kg" only when the mass text lacks it: "4500" becomes "4500kg", while "4500kg"
        // stays as is.
        val quality = carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight +
            (if (null != carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight && carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight?.indexOf(
                    "kg"
                ) == -1) "kg" else "")
        mBinding.allQualityTv.text = quality
        mBinding.roadNum.desTitleTv.text = "道路运输证号"
        // Resources.getFont needs API 26, so newer devices read the bundled font resource and
        // older ones load the same typeface from assets; API 26 itself takes the asset branch.
        val typeface = if (Build.VERSION.SDK_INT > 26) {
            resources.getFont(R.font.bold)
        } else {
            Typeface.createFromAsset(resources.assets, "font/bold.ttf")
        }
        mBinding.roadNum.desContent.typeface = typeface
        mBinding.roadNum.desContent.text = carVehicleModel.certificateNumber

        mBinding.drivingLicenseFontImg.photoName.text = "行驶证"
        // The image view is loaded even with a missing path, using an empty string, but photoList
        // only gains the path when it is non-null.
        val drivingLicenseFrontPath = carVehicleModel.driverVehicleLicenseImgFrontVO?.filePath ?: ""
        ImageLoadManager.loadImage(this, drivingLicenseFrontPath, mBinding.drivingLicenseFontImg.photoIv)
        carVehicleModel.driverVehicleLicenseImgFrontVO?.filePath?.let {
            photoList.add(it)
        }

        mBinding.drivingLicenseBackImg.photoName.text = "行驶证副页"
        val drivingLicenseBackPath = carVehicleModel.driverVehicleLicenseImgBackVO?.filePath ?: ""
        ImageLoadManager.loadImage(this, drivingLicenseBackPath, mBinding.drivingLicenseBackImg.photoIv)
        carVehicleModel.driverVehicleLicenseImgBackVO?.filePath?.let {
            photoList.add(it)
        }
        // The road certificate slot and its photoList entry exist only when the path is non-empty,
        // so without a certificate the lease images move up one position in photoList.
        mBinding.roadImg.root.isVisibility(false) {
            val hasRoadImage = !TextUtils.isEmpty(carVehicleModel.driverVehicleRoadTransportCertificateImgVO?.filePath)
            if (hasRoadImage) {
                mBinding.roadImg.photoName.text = "道路运输证"
                ImageLoadManager.loadImage(this, carVehicleModel.driverVehicleRoadTransportCertificateImgVO?.filePath ?: "", mBinding.roadImg.photoIv)
                carVehicleModel.driverVehicleRoadTransportCertificateImgVO?.filePath?.let {
                    photoList.add(it)
                }
            }
            hasRoadImage
        }


        mBinding.leaseCl.isVisibility {
            // The section is hidden when addList is null or empty. Size 1 fills slot 1 and hides
            // slots 2 and 3, size 2 hides slot 3, and size 3 fills all three, each adding its
            // non-null path to photoList in slot order.
            val hasLeaseImages = carVehicleModel.driverVehicleProofProceduresImgVO?.addList != null && carVehicleModel.driverVehicleProofProceduresImgVO?.addList?.isNotEmpty() == true
            if (hasLeaseImages) {
                val list = carVehicleModel.driverVehicleProofProceduresImgVO?.addList
                when(list?.size) {
                    1 -> {
                        mBinding.leaseImage1.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(0)?.filePath ?: "", mBinding.leaseImage1.photoIv)
                        list?.get(0)?.filePath?.let {
                            photoList.add(it)
                        }
                        mBinding.leaseImage2.root.gone()
                        mBinding.leaseImage3.root.gone()
                    }
                    2 -> {
                        mBinding.leaseImage1.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(0)?.filePath ?: "", mBinding.leaseImage1.photoIv)
                        list?.get(0)?.filePath?.let {
                            photoList.add(it)
                        }
                        mBinding.leaseImage2.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(1)?.filePath ?: "", mBinding.leaseImage2.photoIv)
                        list?.get(1)?.filePath?.let {
                            photoList.add(it)
                        }
                        mBinding.leaseImage3.root.gone()
                    }
                    3 -> {
                        mBinding.leaseImage1.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(0)?.filePath ?: "", mBinding.leaseImage1.photoIv)
                        list?.get(0)?.filePath?.let {
                            photoList.add(it)
                        }
                        mBinding.leaseImage2.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(1)?.filePath ?: "", mBinding.leaseImage2.photoIv)
                        list?.get(1)?.filePath?.let {
                            photoList.add(it)
                        }
                        mBinding.leaseImage3.photoName.text = ""
                        ImageLoadManager.loadImage(this, list?.get(2)?.filePath ?: "", mBinding.leaseImage3.photoIv)
                        list?.get(2)?.filePath?.let {
                            photoList.add(it)
                        }
                    }
                }
            }
            hasLeaseImages
        }

    }

    /**
     * Fetches the body-type list and hands the callback a mutable copy; it feeds both
     * vehicleModelItems and the body-type picker.
     */
    private fun requestCarBoardList(successCallback: (MutableList<VehicleBoardModel>) -> Unit) {
        load({ CarRequests.requestCarBoardList() },{
            successCallback(it.toMutableList())
        })
    }

    /**
     * Stores the model before refreshing, so unbind, edit and submit read the same detail the
     * screen shows.
     */
    private fun requestCarDetail(id:String) {
        load({ CarRequests.requestCarDetail(id) },{
            carDetailModel = it
            refreshUi(it)
        })
    }

    /**
     * On success, returns RESULT_OK with an empty Intent and closes, so the caller can react to
     * the unbind.
     */
    fun requestUnboundCar(vehicleId:String, plateNumber:String) {
        loadEmpty({CarRequests.requestUnboundCar(vehicleId, plateNumber)},{
            toast("解绑成功")
            setResult(Activity.RESULT_OK, Intent())
            finish()
        })
    }

    private fun requestVehicleModify(model: RequestVehicleModify, successCallback: () -> Unit) {
        loadEmpty({CarRequests.requestVehicleModify(model)},{
            successCallback()
        })
    }

    /**
     * Fetches the cargo lengths offered for one body type, whose id arrives as a string, for the
     * length picker.
     */
    private fun requestVehiclePanelLength(panel: String, successCallback: (List<VehicleBoardModel>) -> Unit) {
        load({CarRequests.requestVehiclePanelLength(panel)},{
            successCallback(it.toMutableList())
        })
    }

    /**
     * Runs on every return to the foreground, including after the add-car screen opened by the
     * edit button, so the body-type list and the detail are both refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        requestCarBoardList {
            vehicleModelItems = it.toMutableList()
        }
        id?.let {
            requestCarDetail(it)
        }
    }

    override fun operationView() {
        // Lays the content behind the system bars, with a transparent status bar and dark status
        // icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        mBinding.toolbar.uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
        mBinding.toolbar.uiToolbarBackIv.setOnClickListener {
            finish()
        }
        mBinding.toolbar.uiToolbarTitleTv.text = "车辆详情"
        mBinding.toolbar.uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))

        mBinding.confirm.isVisibility { isDefault == false }

    }

    override fun operationData() {
        super.operationData()
    }

    /**
     * Builds the modify request from the two selections, sending "" for a missing length id or
     * body-type label. On success it returns to the read-only layout and reloads the detail so the
     * screen shows the saved values. The save handler checks that both selections are set before
     * calling this.
     */
    private fun submitCarDetail() {
        val vehicleBoardCategory = selectVehicleModelItem?.id
        val vehicleBoardCategoryVal = selectVehicleModelItem?.name ?: ""
        val vehicleLength = selectCarLengthItem?.id?.toString() ?: ""
        val vehicleLengthVal = selectCarLengthItem?.name
        val vehicleId = carDetailModel?.vehicleId
        val requestMediaModel = RequestVehicleModify(vehicleBoardCategory, vehicleBoardCategoryVal, vehicleLength, vehicleLengthVal, vehicleId)
        requestVehicleModify(requestMediaModel) {
            toast("修改成功")
            mBinding.editLayout.gone()
            mBinding.detailsLayout.show()
            mBinding.carModelTv.show()
            mBinding.selectCarModelLayout.gone()
            mBinding.carLengthTv.show()
            mBinding.selectCarLengthLayout.gone()
            id?.let {
                requestCarDetail(it)
            }
        }
    }

    override fun operationAction() {
        super.operationAction()
        mBinding.confirm.setOnClickListener {
            PageTracker.logEvent("carDetailsPage_unbind_button_click")
            // Ignores taps until a detail has loaded, since unbinding needs its vehicle id and
            // plate number.
            if(carDetailModel == null) {
                return@setOnClickListener
            }
            val entity = BaseDoubleConfigEntity("确认将当前车辆解绑?")
            val baseDoubleClickPop = BaseDoubleClickPop(this, entity)
            baseDoubleClickPop.setConfirmClick {
                // Empty strings are sent if either field is null in the loaded detail.
                val carId = carDetailModel?.vehicleId ?: ""
                val vin = carDetailModel?.plateNumber ?: ""
                requestUnboundCar(carId, vin)
            }

            baseDoubleClickPop.defaultShow(this, true)
        }

        // Fixed gallery indices 0 to 5 follow photoList's order when every photo is present; when
        // an earlier path was null or the road or lease images are absent, later photos sit at
        // lower positions.
        mBinding.drivingLicenseFontImg.root.setOnClickListener {
            openGalleryActivity(photoList, 0)
        }

        mBinding.drivingLicenseBackImg.root.setOnClickListener {
            openGalleryActivity(photoList, 1)
        }

        mBinding.roadImg.root.setOnClickListener {
            openGalleryActivity(photoList, 2)
        }

        mBinding.leaseImage1.root.setOnClickListener {
            openGalleryActivity(photoList, 3)
        }

        mBinding.leaseImage2.root.setOnClickListener {
            openGalleryActivity(photoList, 4)
        }

        mBinding.leaseImage3.root.setOnClickListener {
            openGalleryActivity(photoList, 5)
        }

        mBinding.saveTv.setOnClickListener {
            // Both selections are required; because a new body type clears the length, changing
            // the type means picking a length again.
            if(selectVehicleModelItem==null) {
                toast("请先选择车型")
                return@setOnClickListener
            }

            if(selectCarLengthItem==null) {
                toast("请先选择载货长度")
                return@setOnClickListener
            }
            submitCarDetail()
        }

        // Cancelling restores the read-only views and reloads the detail, which also resets the
        // selections to the saved values through refreshUi.
        mBinding.cancelTv.setOnClickListener {
            mBinding.editLayout.gone()
            mBinding.detailsLayout.show()
            mBinding.carModelTv.show()
            mBinding.selectCarModelLayout.gone()
            mBinding.carLengthTv.show()
            mBinding.selectCarLengthLayout.gone()
            id?.let {
                requestCarDetail(it)
            }
        }

        mBinding.editorTv.setOnClickListener {
            PageTracker.logEvent("carDetailsPage_edit_button_click")
            val carDataModel = carDetailModel ?: return@setOnClickListener
            // A licenseExpiredStatus of 1 switches to in-place editing of body type and length.
            // Any other value opens the add-car screen with request code 1, the
            // driverVehicleInfoId and "changeCar", and onResume reloads the detail on return.
            if(carDataModel.licenseExpiredStatus == 1) {
                mBinding.detailsLayout.gone()
                mBinding.editLayout.show()
                mBinding.carModelTv.gone()
                mBinding.selectCarModelLayout.show()
                mBinding.carLengthTv.gone()
                mBinding.selectCarLengthLayout.show()
            } else {
                openAddCarActivityForResult(this, 1, carDataModel.driverVehicleInfoId ,"changeCar")
            }
        }

        mBinding.selectCarModelLayout.setOnClickListener {
            // Fetches the body-type list afresh on each tap instead of reusing vehicleModelItems,
            // and passes the current selection to the picker.
            requestCarBoardList {
                val selectVehicleModelPop = SelectVehicleModelPop(this, it, selectVehicleModelItem)
                selectVehicleModelPop.setOnConfirmClick {
                    if (it != null) {
                        selectVehicleModelItem = it
                        mBinding.carModelTv.text = it.name
                        // Lengths depend on the body type, so choosing a type blanks both length
                        // labels and clears selectCarLengthItem.
                        mBinding.carLengthTv.text = ""

                        mBinding.carModelSelectTv.text = it.name
                        mBinding.carLengthSelectTv.text = ""
                        selectCarLengthItem = null
                    }
                }
                selectVehicleModelPop.defaultShow(this, true, navigationBarColor = 0)
            }
        }

        mBinding.selectCarLengthLayout.setOnClickListener {
            // Length options are fetched per body type, so a type must be chosen first.
            if(selectVehicleModelItem == null) {
                toast("请先选择车型")
                return@setOnClickListener
            }
            // A selected type with a null id sends an empty string as the panel argument.
            val vehicleBoardCategory = selectVehicleModelItem?.id?.toString() ?: ""
            requestVehiclePanelLength(vehicleBoardCategory) {result->
                val selectCarLengthPop = SelectCarLengthPop(this, result, selectCarLengthItem)
                selectCarLengthPop.setOnConfirmClick {
                    if (it != null) {
                        selectCarLengthItem = it
                        mBinding.carLengthTv.text = it.name
                        mBinding.carLengthSelectTv.text = it.name
                    }
                }

                selectCarLengthPop.defaultShow(this, true, navigationBarColor = 0)
            }
        }
    }
}
