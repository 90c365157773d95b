/*
 * Hosts the form for adding, editing or registering a vehicle. It loads an existing vehicle by id,
 * or starts from an empty CarDetailModel, then runs compliance checks on the recognised licence
 * data and redraws every row from the model through the carDetailModelLv observer. Two models are
 * kept: carDetailModel collects the user's edits, while oldCarDetailModel is a JSON snapshot of
 * the loaded record that decides which rows stay locked. Pictures are uploaded through
 * selectUpLoadImagePic and handler objects, plate numbers are entered on a custom keyboard panel,
 * and the other choices come from pop-ups. onSubmit validates the fields in a fixed order, then
 * either submits, asks a driver to confirm an existing captain binding, or lists the failed checks
 * in a dialog.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.renvenia.common.IdentityType
import com.renvenia.common.UserIdentifier
import com.renvenia.commonLibrary.car.CarDetailModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.ChangeCarRequestModel
import com.renvenia.commonLibrary.car.DriverVehicleLicenseBackVO
import com.renvenia.commonLibrary.car.DriverVehicleLicenseFront
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.renvenia.commonLibrary.car.DriverVehicleRoadTransportCertificateImgVO
import com.renvenia.commonLibrary.car.DriverVehicleRoadTransportCertificateVO
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.renvenia.commonLibrary.car.VehicleCategoryTypeModel
import com.renvenia.networkManager.BQException
import com.blankj.utilcode.util.SpanUtils
import com.brimerio.ghy.bq.R
import com.brimerio.ghy.bq.base.BaseActivityWithBinding
import com.brimerio.ghy.bq.base.BaseDoubleClickPop
import com.brimerio.ghy.bq.base.BaseDoubleConfigEntity
import com.brimerio.ghy.bq.carcaptainmanage.adapter.ImageAdapter
import com.brimerio.ghy.bq.carmanager.AddCarType
import com.brimerio.ghy.bq.carmanager.pop.SelectEnergyTypePop
import com.brimerio.ghy.bq.carmanager.pop.SelectVehicleDictPop
import com.brimerio.ghy.bq.carmanager.utils.AddCarUpLoadType
import com.brimerio.ghy.bq.carmanager.utils.GridSpacingDecoration
import com.brimerio.ghy.bq.databinding.ActivityAddCarBinding
import com.brimerio.ghy.bq.qrcode.pop.CaptainPayInfoPop
import com.brimerio.ghy.bq.utils.ImageLoadManager
import app.network2.JsonHolder
import com.brimerio.ghy.bq.utils.callPhone
import com.brimerio.ghy.bq.utils.defaultShow
import com.brimerio.ghy.bq.utils.gone
import com.brimerio.ghy.bq.utils.gotoHome
import com.brimerio.ghy.bq.utils.hasFourConsecutiveChars
import com.brimerio.ghy.bq.utils.hide
import com.brimerio.ghy.bq.utils.isVisibility
import com.brimerio.ghy.bq.utils.load
import com.brimerio.ghy.bq.utils.loadEmpty
import com.brimerio.ghy.bq.utils.getNumberFitter
import com.brimerio.ghy.bq.utils.onBackPressed
import com.brimerio.ghy.bq.utils.selectPicturePop
import com.brimerio.ghy.bq.utils.show
import com.brimerio.ghy.bq.utils.toast
import com.brimerio.ghy.bq.utils.log.BqLog
import app.carmanager.CarManagerRouter
import app.numeric.CommonUtils
import app.numeric.InputValidator
import app.platform.SessionManager
import com.brimerio.ghy.bq.widget.PlateKeyboardController
import com.parkingwang.keyboard.OnInputChangedListener
import com.google.gson.Gson
import kotlin.jvm.JvmField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Route(path = "/carManager/addCar")
class AddCarActivity : BaseActivityWithBinding<ActivityAddCarBinding>() {


    /**
     * Id of an existing vehicle. When it is null or empty, operationData draws an empty model
     * instead of requesting details, and refreshUi keeps the unbind button hidden.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = ""


    /**
     * Chooses the submit endpoint in requestSubmitFrom. "addCar" and "changeCar" have their own
     * branches, and any other value, including null or empty, uses the register variant. It also
     * picks the toolbar title. When it is empty, onSubmit stops silently on recognition or
     * main-part errors.
     */
    @Autowired(name = "type")
    @JvmField
    var type: String? = ""

    /**
     * Working copy that the form edits and that is sent on submit. requestCarDetail replaces it
     * with the loaded record.
     */
    var carDetailModel = CarDetailModel()

    /**
     * Snapshot of the record as loaded. It is built by a JSON encode/decode round trip, so later
     * edits to carDetailModel do not reach it. Its image statuses decide which rows are locked:
     * changeRequired, total weight, energy type and the road certificate number.
     */
    var oldCarDetailModel = CarDetailModel()
    /**
     * Every value posted here is rendered by refreshUi through the observer registered in
     * operationAction.
     */
    val carDetailModelLv = MutableLiveData<CarDetailModel>()

    /**
     * Board list fetched in operationData. preCarVehicleModel matches vehicleBoardCategoryVal
     * against it by name, and find returns null while the list is still empty.
     */
    private var vehicleModelItems = mutableListOf<VehicleBoardModel>()

    /**
     * Current vehicle type choice. It is given to SelectVehicleDictPop as the preselected item.
     */
    var selectVehicleCarItem: VehicleCategoryTypeModel? = null

    /**
     * Current load length choice. preCarVehicleModel rebuilds it from the saved display name only.
     */
    var selectCarLengthItem: VehicleBoardModel? = null

    /**
     * Current energy choice. It is given to SelectEnergyTypePop as the preselected item.
     */
    var selectEnergyItem: VehicleBoardModel? = null

    /**
     * Current model choice. The load length picker refuses to open without it, and its id becomes
     * the panel parameter for the length request.
     */
    var selectVehicleModelItem: VehicleBoardModel? = null

    /**
     * Names the field the shared plate keyboard is editing, either "carNum" or "hangPlateNum".
     * bottomInputShow sets it and carInputConfirm reads it.
     */
    private var carInputType = ""
    /**
     * Latest text reported by the keyboard's onChanged callback. It reaches the model only after
     * carInputConfirm validates it.
     */
    private var selectCarNum: String? = ""
    /**
     * Created in operationView. Every use goes through ?., so a call made before then does
     * nothing.
     */
    private var mController: PlateKeyboardController? = null

    /**
     * Compliance flags set by the check methods. Any true flag makes onSubmit show the error
     * dialog instead of submitting directly, and refreshUi shows the matching hint row.
     */
    var vehicleRoadTransportError = false
    var carUseError = false
    var carTypeError = false

    /**
     * Returns true only when the snapshot's front and back licence images both have status 1. In
     * that case taps on the plate, model, length and trailer plate rows are ignored, and refreshUi
     * disables the plate row under the same rule.
     */
    private fun changeRequired(): Boolean {
        //拍照和填写证件信息不修改
        return oldCarDetailModel.driverVehicleLicenseImgFrontVO?.status == 1 && oldCarDetailModel.driverVehicleLicenseImgBackVO?.status == 1
    }

    fun changeText() {
        // Nothing is reconciled until both the front and the back of the licence have yielded a
        // plate number.
        if (carDetailModel.driverVehicleLicenseFrontVO?.plateNumberFront.isNullOrEmpty() || carDetailModel.driverVehicleLicenseBackVO?.plateNumberBack.isNullOrEmpty()) {
            return
        }
        // Plates that differ, or a back image already marked 2, set the back image status to 2 and
        // unlock the weight, energy and vehicle type rows for manual correction. For example,
        // front and back plates that differ in one character take this branch.
        if (carDetailModel.driverVehicleLicenseFrontVO?.plateNumberFront != carDetailModel.driverVehicleLicenseBackVO?.plateNumberBack || carDetailModel.driverVehicleLicenseImgBackVO?.status == 2) {
            carDetailModel.totalMassWeightDisable = false
            carDetailModel.energytDisable = false
            carDetailModel.driverVehicleLicenseImgBackVO?.status = 2
            carDetailModel.vehicleTypeValDisable = false
        } else {
            // Matching plates mark the back image status 1. The vehicle type row is locked only
            // when a type value already exists, so an empty type stays selectable.
            carDetailModel.driverVehicleLicenseImgBackVO?.status = 1
            if (!TextUtils.isEmpty(carDetailModel.vehicleType)) {
                carDetailModel.vehicleTypeValDisable = true
            }
        }
    }

    fun checkVehicleRoadTransport() {
        // If the plate or the certificate object is null, the mismatch flag keeps its previous
        // value.
        if (carDetailModel.plateNumber != null) {
            if (carDetailModel.driverVehicleRoadTransportCertificateVO != null) {
                // A false result from hasFourConsecutiveChars, given the model plate and the
                // certificate's vehiclePlate, counts as a mismatch.
                vehicleRoadTransportError = !hasFourConsecutiveChars(
                    carDetailModel.plateNumber,
                    carDetailModel.driverVehicleRoadTransportCertificateVO?.vehiclePlate
                )
                // On a mismatch the certificate image is marked status 2 and
                // driverVehicleRoadTransportCertificateVOEnable is set, which reopens the
                // certificate number row in refreshUi. businessLicenseNumber and certificateNumber
                // are cleared so they must be entered again.
                if (vehicleRoadTransportError) {
                    carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status = 2
                    driverVehicleRoadTransportCertificateVOEnable = true
                    carDetailModel.businessLicenseNumber = ""
                    carDetailModel.certificateNumber = ""
                }
            }
        }
    }

    private fun checkVehicleRoadTransportNew() {
        // This is the same comparison as checkVehicleRoadTransport, run after a record loads. It
        // is skipped when both the certificate image and the licence front have status 1, so an
        // already approved pair keeps its stored values.
        if (carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status != 1 || carDetailModel.driverVehicleLicenseImgFrontVO?.status != 1) {
            if (carDetailModel.plateNumber != null) {
                if (carDetailModel.driverVehicleRoadTransportCertificateVO != null) {
                    // A certificate image path is also required, so a record without an uploaded
                    // certificate is never flagged here.
                    if (carDetailModel.driverVehicleRoadTransportCertificateImgVO?.filePath != null) {
                        vehicleRoadTransportError = !hasFourConsecutiveChars(
                            carDetailModel.plateNumber,
                            carDetailModel.driverVehicleRoadTransportCertificateVO?.vehiclePlate
                        )
                        if (vehicleRoadTransportError) {
                            carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status = 2
                            driverVehicleRoadTransportCertificateVOEnable = true
                            carDetailModel.businessLicenseNumber = ""
                            carDetailModel.certificateNumber = ""
                        }
                    }
                }
            }
        }
    }

    fun checkCarType() {
        // Without a plate, the previous flag is kept.
        if (carDetailModel.plateNumber.isNullOrEmpty()) return
        // A licence vehicleType containing "客车" sets the flag. It clears vehicleType and
        // vehicleTypeVal and unlocks the type row, so the user has to pick a type, and onSubmit
        // then also checks the visible type text.
        if (carDetailModel.driverVehicleLicenseFrontVO?.vehicleType != null && carDetailModel.driverVehicleLicenseFrontVO?.vehicleType!!.contains(
                "客车"
            )
        ) {
            carTypeError = true
            carDetailModel.vehicleType = ""
            carDetailModel.vehicleTypeVal = ""
            carDetailModel.vehicleTypeValDisable = false
        } else {
            carTypeError = false
        }
    }

    /**
     * 车辆使用性质不合规校验
     */
    fun checkCarUseType() {
        // Without a plate, the previous flag is kept.
        if (carDetailModel.plateNumber.isNullOrEmpty()) return
        // A missing or unparsable weight counts as 0.0, so text such as "abc" falls into the
        // lighter branch below.
        val totalMassWeight = try {
            carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        // For example, weight "4500" parses to 4500.0 and takes this branch, where useCharacter
        // containing any of the three listed markers sets the flag. "4499" takes the else branch,
        // where only "客运" sets it.
        if (totalMassWeight >= 4500) {
            //总质量大于等于4.5吨时，非营运、营转非、客运均不合规
            if (carDetailModel.driverVehicleLicenseFrontVO?.useCharacter?.contains("非营运") == true
                || carDetailModel.driverVehicleLicenseFrontVO?.useCharacter?.contains("营转非") == true
                || carDetailModel.driverVehicleLicenseFrontVO?.useCharacter?.contains("客运") == true
            ) {
                carUseError = true
            } else {
                carUseError = false
            }
        } else {
            if (carDetailModel.driverVehicleLicenseFrontVO?.useCharacter != null && carDetailModel.driverVehicleLicenseFrontVO?.useCharacter!!.contains(
                    "客运"
                )
            ) {
                carUseError = true
            } else {
                carUseError = false
            }
        }
    }

    /**
     * 预处理
     */
    private fun preCarVehicleModel(carVehicleModel: CarDetailModel) {
        // Fills null certificate and licence sub-objects with empty instances. This lets later ?.
        // chains reach real objects and lets checkVehicleRoadTransportNew get past its null
        // checks. The loaded data then sets lock flags and picker selections. The lock flags are
        // written to carDetailModel, which is also the model passed here by requestCarDetail.
        if (carVehicleModel.driverVehicleRoadTransportCertificateImgVO == null) {
            carVehicleModel.driverVehicleRoadTransportCertificateImgVO =
                DriverVehicleRoadTransportCertificateImgVO()
        }
        if (carVehicleModel.driverVehicleRoadTransportCertificateVO == null) {
            carVehicleModel.driverVehicleRoadTransportCertificateVO =
                DriverVehicleRoadTransportCertificateVO()
        }
        if (carVehicleModel.driverVehicleLicenseFrontVO == null) {
            carVehicleModel.driverVehicleLicenseFrontVO = DriverVehicleLicenseFront()
        }
        if (carVehicleModel.driverVehicleLicenseBackVO == null) {
            carVehicleModel.driverVehicleLicenseBackVO = DriverVehicleLicenseBackVO()
        }
        // For a record with a plate and status "2", a back image marked 2 unlocks weight and
        // energy, and then changeText compares the two plates.
        if (!carVehicleModel.plateNumber.isNullOrEmpty() && carVehicleModel.status == "2") {
            if (carVehicleModel.driverVehicleLicenseImgBackVO?.status == 2) {
                carDetailModel.totalMassWeightDisable = false
                carDetailModel.energytDisable = false
            }
            changeText()
        }
        // When no weight has been recognised, the weight and energy rows must stay editable.
        if (carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight.isNullOrEmpty()) {
            carDetailModel.totalMassWeightDisable = false
            carDetailModel.energytDisable = false
        }
        if (!carVehicleModel.vehicleBoardCategoryVal.isNullOrEmpty()) {
            // Matched by name against vehicleModelItems. The result is null when the list has not
            // arrived or holds no such name.
            selectVehicleModelItem =
                vehicleModelItems.find { it.name == carVehicleModel.vehicleBoardCategoryVal }
        }

        if (!carVehicleModel.vehicleLengthVal.isNullOrEmpty()) {
            // The length selection is rebuilt with only the saved display name and carries no id.
            selectCarLengthItem = VehicleBoardModel().also {
                it.name = carVehicleModel.vehicleLengthVal
            }

            if (selectVehicleCarItem != null) {
                carDetailModel.vehicleLength = selectVehicleCarItem?.id
                carDetailModel.vehicleLengthVal = selectVehicleCarItem?.name
            }
        }

        if (carVehicleModel.driverVehicleLicenseBackVO?.energyType != null) {
            // The stored energy type is passed through CommonUtils.getCarEnergyType, and that
            // result's name becomes the preselection for the energy pop-up.
            selectEnergyItem =
                VehicleBoardModel().also {
                    it.name =
                        CommonUtils.getCarEnergyType(carVehicleModel.driverVehicleLicenseBackVO?.energyType?.name).name
                }
        }
        if (!carVehicleModel.vehicleTypeVal.isNullOrEmpty()) {
            // The vehicle type selection also carries only the saved display name.
            selectVehicleCarItem = VehicleCategoryTypeModel().also {
                it.name = carVehicleModel.vehicleTypeVal
            }
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshUi(carVehicleModel: CarDetailModel) {
        //错误信息
        mBinding.picErrorHintCl.isVisibility(false) {
            // Collects proof-of-attachment images rejected with status 2. The hint appears only
            // when neither compliance flag is set and there is either a recognition error or a
            // rejected image. For example, an empty picErrorStr with one rejected image gives the
            // attachment-only text, and when both are present picErrorStr comes first.
            val collectList = arrayListOf<DriverVehicleLicenseImg>()
            carDetailModel.driverVehicleProofProceduresImgVO?.addList?.forEach {
                if (it.status == 2) {
                    collectList.add(it)
                }
            }
            val isShow =
                !carTypeError && !carUseError && ((carVehicleModel.picErrorStr.isNotEmpty()) || collectList.isNotEmpty())
            if (isShow) {
                mBinding.picErrorHintTv.text = if (collectList.isNotEmpty()) {
                    if (carVehicleModel.picErrorStr.isNullOrEmpty()) "车辆挂靠证明材料不合格" else carVehicleModel.picErrorStr + "图片不清晰、车辆挂靠证明材料不合格"
                } else {
                    carVehicleModel.picErrorStr + "图片不清晰"
                }
            }
            isShow
        }

        // The main-part hint's visibility is decided by MainPartValidator, which receives the
        // model and the activity.
        mBinding.mainErrorHintCl.isVisibility(false, MainPartValidator(carVehicleModel, this))

        //错误信息
        mBinding.carUseErrorHintCl.isVisibility(false) {
            // These three hint rows only mirror the flags computed by checkCarUseType,
            // checkCarType and the road certificate checks. They never change the flags.
            if (carUseError) {
                mBinding.carUseErrorHintTv.text = "车辆使用性质不合规"
            }
            carUseError
        }

        mBinding.carTypeErrorHintCl.isVisibility(false) {
            if (carTypeError) {
                mBinding.carTypeErrorHintTv.text = "车辆类型不合规"
            }
            carTypeError
        }

        //行驶证正页与道路运输证车牌号不一致校验
        mBinding.vehicleRoadTransportErrorHintCl.isVisibility(false) {
            if (vehicleRoadTransportError) {
                mBinding.vehicleRoadTransportErrorHintTv.text = "行驶证正页与道路运输证车牌号不一致"
            }
            vehicleRoadTransportError
        }

        mBinding.jumpTv.isVisibility(false) {
            // The jump link and its click handler depend only on CarManagerRouter.isShowJump, not
            // on the model.
            val isShowJump = CarManagerRouter.isShowJump
            if (isShowJump) {
                mBinding.jumpTv.setOnClickListener {
                    gotoHome(this@AddCarActivity)
                }
            }
            isShowJump
        }

        //行驶证正页
        mBinding.driverLicenseFront.apply {
            // The placeholder image is set first, so a row without a filePath does not keep an
            // earlier picture. A non-empty path then loads over it.
            photoIv.setImageResource(R.mipmap.vehicle_license_front)
            val vehicleLicenseImg = carVehicleModel.driverVehicleLicenseImgFrontVO
            val path = vehicleLicenseImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@AddCarActivity, path, photoIv)
            }

            // refreshView's visibility comes from DrivingLicenseFrontCheck, which is given the
            // path, the model, the activity and this row binding.
            refreshView.isVisibility(
                false,
                DrivingLicenseFrontCheck(path, carVehicleModel, this@AddCarActivity, this)
            )
        }

        //行驶证反页
        mBinding.driverLicenseBack.apply {
            photoIv.setImageResource(R.mipmap.vehicle_license_back)

            val vehicleLicenseImg = carVehicleModel.driverVehicleLicenseImgBackVO
            val path = vehicleLicenseImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@AddCarActivity, path, photoIv)
            }

            refreshView.isVisibility(
                false,
                DrivingLicenseBackCheck(path, carVehicleModel, this@AddCarActivity, this)
            )
        }

        //车牌号
        mBinding.carNumLl.apply {
            val carPlateLl = root

            // The plate row is disabled only when both snapshot licence images have status 1, the
            // same rule that changeRequired uses.
            val oldFrontEnable = oldCarDetailModel.driverVehicleLicenseImgFrontVO?.status == 1
            val oldBackEnable = oldCarDetailModel.driverVehicleLicenseImgBackVO?.status == 1
            val othersEnable = !(oldFrontEnable && oldBackEnable)
            carPlateLl.isEnabled = othersEnable

            // With no key listener and no focus, the system keyboard cannot type into the plate.
            // Changes come through the custom keyboard panel and carInputConfirm.
            desContent.run {
                isFocusable = false
                keyListener = null
            }

            desTitleTv.text = "车牌号:"
            desContent.setTextColor(Color.parseColor("#B3B9C4"))
            if (carVehicleModel.plateNumber.isNullOrEmpty()) {
                desContent.hint = "上传行驶证可自动识别"
                desContent.setText("")
            } else {
                desContent.setText(carVehicleModel.plateNumber)
            }

        }

        //车型
        mBinding.carModelLl.apply {
            // A read-only display. Taps on the row or the text open the model picker wired in
            // operationAction.
            desContent.keyListener = null
            desContent.isFocusable = false
            root.isEnabled = true
            desTitleTv.text = "车型:"
            moreIv.show()
            if (carVehicleModel.vehicleBoardCategoryVal.isNullOrEmpty()) {
                desContent.hint = "请选择车型"
            } else {
                desContent.setText(carVehicleModel.vehicleBoardCategoryVal)
            }
        }

        //能源类型
        mBinding.energyType.apply {
            desContent.keyListener = null
            desContent.isFocusable = false
            // While energytDisable is false the row is tappable, but an 8-character plate still
            // greys the text. For example, plate length 8 gives #B3B9C4 and length 7 gives
            // #091E42.
            if (!carVehicleModel.energytDisable) {
                root.isEnabled = true
                if (carVehicleModel.plateNumber?.length == 8) {
                    desContent.setTextColor(Color.parseColor("#B3B9C4"))
                    desTitleTv.setTextColor(Color.parseColor("#B3B9C4"))
                } else {
                    desContent.setTextColor(Color.parseColor("#091E42"))
                    desTitleTv.setTextColor(Color.parseColor("#091E42"))
                }
                moreIv.show()
            } else {
                root.isEnabled = false
                desContent.setTextColor(Color.parseColor("#B3B9C4"))
                desTitleTv.setTextColor(Color.parseColor("#B3B9C4"))
                moreIv.gone()
            }

            desTitleTv.text = "能源类型:"
            // The stored energy name is shown when the row is locked or a name exists. Otherwise
            // only the hint is set.
            if (carVehicleModel.energytDisable || !carVehicleModel.driverVehicleLicenseBackVO?.energyType?.name.isNullOrEmpty()) {
                desContent.setText(carVehicleModel.driverVehicleLicenseBackVO?.energyType?.name)
            } else {
                desContent.hint = "请选择能源类型"
            }
        }

        //车辆类型
        mBinding.carVehicleTypeLl.apply {
            desContent.keyListener = null
            // The type row can take focus only while carTypeError is set.
            desContent.isFocusable = carTypeError
            if (!carVehicleModel.vehicleTypeValDisable) {
                root.isEnabled = true
                desContent.setTextColor(Color.parseColor("#091E42"))
                desTitleTv.setTextColor(Color.parseColor("#091E42"))
                moreIv.show()
            } else {
                root.isEnabled = false
                desContent.setTextColor(Color.parseColor("#B3B9C4"))
                desTitleTv.setTextColor(Color.parseColor("#B3B9C4"))
                moreIv.gone()
            }

            desTitleTv.text = "车辆类型:"
            if (carVehicleModel.vehicleTypeValDisable || !carVehicleModel.vehicleTypeVal.isNullOrEmpty()) {
                desContent.setText(carVehicleModel.vehicleTypeVal)
            } else {
                desContent.hint = "上传行驶证可自动识别"
                desContent.setText("")
            }
        }


        //总质量
        mBinding.allQualityLl.apply {
            // For example, a snapshot back image with status 1 and a stored weight yields false,
            // which locks the field even if totalMassWeightDisable is false. In every other case,
            // editability follows totalMassWeightDisable.
            val weightValue =
                if (oldCarDetailModel.driverVehicleLicenseImgBackVO?.status == 1 && !oldCarDetailModel.driverVehicleLicenseBackVO?.totalMassWeight.isNullOrEmpty()
                ) {
                    false
                } else {
                    !carVehicleModel.totalMassWeightDisable
                }
            if (carVehicleModel.totalMassWeightDisable || !weightValue) {
                desContent.isFocusableInTouchMode = false
                desContent.isFocusable = false
                root.isEnabled = false
                desContent.setTextColor(Color.parseColor("#B3B9C4"))
                desTitleTv.setTextColor(Color.parseColor("#B3B9C4"))
                desContent.setText(carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight)
            } else {
                root.isEnabled = true
                desContent.isFocusableInTouchMode = true
                desContent.isFocusable = true
                desContent.setTextColor(Color.parseColor("#091E42"))
                desTitleTv.setTextColor(Color.parseColor("#091E42"))
                if (!carVehicleModel.totalMassWeightDisable && carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight.isNullOrEmpty()
                ) {
                    desContent.hint = "上传行驶证可自动识别"
                } else {
                    desContent.setText(carVehicleModel.driverVehicleLicenseBackVO?.totalMassWeight)
                }
            }

            // Returning true consumes long presses on the weight field.
            desContent.setOnLongClickListener {
                return@setOnLongClickListener true
            }
            // The field is limited to digits, letters and '.' by the key listener, plus the
            // filters from getNumberFitter. onSubmit later passes the text through
            // CommonUtils.getNokg before parsing it.
            desContent.setFilters(getNumberFitter())
            desContent.keyListener =
                DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM.")
            desTitleTv.text = "总质量:"

        }

        //载货长度
        mBinding.carLengthLl.apply {
            desContent.keyListener = null
            desContent.isFocusable = false
            root.isEnabled = true
            desTitleTv.text = "载货长度:"
            moreIv.show()
            if (carVehicleModel.vehicleLengthVal.isNullOrEmpty()) {
                desContent.hint = "请选择载货长度"
            } else {
                desContent.setText(carVehicleModel.vehicleLengthVal)
            }
        }

        //道路运输
        mBinding.roadNumImg.apply {
            photoIv.setImageResource(R.mipmap.vehicle_road_transport_certificate)

            val vehicleLicenseImg =
                carVehicleModel.driverVehicleRoadTransportCertificateImgVO
            val path = vehicleLicenseImg?.filePath
            if (!path.isNullOrEmpty()) {
                ImageLoadManager.loadImage(this@AddCarActivity, path, photoIv)
            }

            // refreshView's visibility is decided by RoadTransportCertValidator, which gets this
            // row binding and the activity.
            refreshView.isVisibility(false, RoadTransportCertValidator(this, this@AddCarActivity))
        }

        //道路运输证号
        mBinding.roadNumLl.apply {
            desTitleTv.text = "道路运输证号:"
            start.hide()
            // The row is locked when the snapshot certificate image has status 1, a certificate
            // number was stored, and no check has set
            // driverVehicleRoadTransportCertificateVOEnable. Otherwise it accepts digits and
            // letters only, with no '.' unlike the weight field.
            if (oldCarDetailModel.driverVehicleRoadTransportCertificateImgVO?.status == 1 && !oldCarDetailModel.certificateNumber.isNullOrEmpty() && !this@AddCarActivity.driverVehicleRoadTransportCertificateVOEnable) {
                root.isEnabled = false
                desContent.keyListener = null
                desContent.setTextColor(Color.parseColor("#B3B9C4"))
                desTitleTv.setTextColor(Color.parseColor("#091E42"))
            } else {
                root.isEnabled = true
                desContent.keyListener =
                    DigitsKeyListener.getInstance("1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")
                desContent.setTextColor(Color.parseColor("#091E42"))
                desTitleTv.setTextColor(Color.parseColor("#091E42"))
            }
            if (carVehicleModel.certificateNumber.isNullOrEmpty()) {
                desContent.hint = "请输入道路运输证号"
            } else {
                desContent.setText(carVehicleModel.certificateNumber)
            }
        }

        // Unbinding is offered only for a vehicle opened by id.
        if (id.isNullOrEmpty()) {
            mBinding.unbindTv.gone()
        } else {
            mBinding.unbindTv.show()
        }

        //挂车车牌号码
        mBinding.hangPlateNumberLl.root.isVisibility(
            false,
            HangPlateFieldBinder(carVehicleModel, mBinding.hangPlateNumberLl)
        )

        //有车队长可以补充证明材料
        mBinding.leaseInfoCl.isVisibility(false) {
            // The lease proof section appears for a captain whose type is not BUSINESS, when the
            // licence owner is known and differs from the session userName. A null owner hides it.
            val canLeasing =
                SessionManager.userIdentifier == UserIdentifier.CAPTAIN && SessionManager.userType != IdentityType.BUSINESS && carDetailModel.driverVehicleLicenseFrontVO?.vehicleOwner != null && !TextUtils.equals(
                    SessionManager.userName,
                    carVehicleModel.driverVehicleLicenseFrontVO?.vehicleOwner
                )
            if (canLeasing) {
                mBinding.leaseInfoRv.adapter = leaseImageAdapter
                mBinding.leaseInfoRv.layoutManager = GridLayoutManager(this@AddCarActivity, 3)
                mBinding.leaseInfoRv.addItemDecoration(
                    GridSpacingDecoration(
                        3,
                        resources.getDimension(R.dimen.param_7dp).toInt(),
                        false
                    )
                )
                // The adapter's data is reset from the model's addList on each refresh that shows
                // the section.
                leaseImageAdapter.setData(carVehicleModel.driverVehicleProofProceduresImgVO?.addList.orEmpty())
            }
            canLeasing
        }

        mBinding.hangingMaterialsErrorHintCl.isVisibility(false) {
            // The warning appears only for a PERSONAL captain who is not the named owner and has
            // uploaded no proof image with a filePath. This mirrors the lease check in onSubmit.
            var enable = false
            val canLeasing =
                leaseImageAdapter.getImageData().filter { !it.filePath.isNullOrEmpty() }

            if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN && SessionManager.userType == IdentityType.PERSONAL) {
                if (carDetailModel.driverVehicleLicenseFrontVO?.vehicleOwner != null && !TextUtils.equals(
                        SessionManager.userName,
                        carDetailModel.driverVehicleLicenseFrontVO?.vehicleOwner
                    )
                ) {
                    enable = canLeasing.isNullOrEmpty()
                }
            }
            if (enable) {
                mBinding.hangingMaterialsErrorHintTv.text = "您不是当前车辆所有人，请上传挂靠证明材料"
            }
            enable
        }

        //驳回原因
        mBinding.reasonForRejectionLayout.isVisibility(false) {
            // The rejection reason is shown only to a PERSONAL captain, and only when rejectReason
            // is not null.
            var canLeasing =
                SessionManager.userIdentifier == UserIdentifier.CAPTAIN && SessionManager.userType == IdentityType.PERSONAL && carDetailModel.rejectReason != null
            if (canLeasing) {
                mBinding.reasonForRejectionTextTv.text = carDetailModel.rejectReason
            }
            canLeasing
        }
    }

    /**
     * requestCarDetail sets all three flags to true when a record is not in licenseExpiredStatus 1
     * or its certificate image has status 2. The road certificate flag is also set by the plate
     * checks and, when true, keeps the certificate number row editable.
     */
    var driverVehicleLicenseBackVOEnable = false
    var driverVehicleLicenseFrontVOEnable = false
    var driverVehicleRoadTransportCertificateVOEnable = false
    override fun operationAction() {
        super.operationAction()
        // Each value posted to carDetailModelLv, including the one posted by operationData, is
        // drawn by refreshUi. LiveData delivers the latest value once this activity is started.
        carDetailModelLv.observe(this, { carVehicleModel ->
            refreshUi(carVehicleModel)
        })

        //道路运输证号自动转大写
        mBinding.roadNumLl.desContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }


            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString().isNotEmpty()) {
                    // The watcher detaches itself before setText, so the uppercase rewrite does
                    // not re-enter afterTextChanged. It then moves the cursor to the end and
                    // reattaches. For example, typing "ab12" leaves "AB12".
                    mBinding.roadNumLl.desContent.removeTextChangedListener(this)
                    mBinding.roadNumLl.desContent.setText(s.toString().uppercase())
                    mBinding.roadNumLl.desContent.setSelection(s.toString().length)
                    mBinding.roadNumLl.desContent.addTextChangedListener(this)
                }
            }
        })

        mBinding.driverLicenseFront.root.setOnClickListener {
            // Each upload row pairs a handler for the recognised result with a reset action that
            // runs when selection or upload fails.
            selectUpLoadImagePic(
                AddCarUpLoadType.DriverLicenseFront,
                successCallback = VehicleLicenseResultHandler(this),
                failCallback = ResetFrontLicenseAction(this)
            )
        }

        mBinding.driverLicenseBack.rootView.setOnClickListener {
            selectUpLoadImagePic(
                AddCarUpLoadType.DriverLicenseBack,
                successCallback = VehicleLicenseCallback(this),
                failCallback = ResetVehicleLicenseBackAction(this)
            )
        }

        // The model picker fetches the board list on every tap and hands it to
        // VehicleModelPickerLauncher. It does nothing while changeRequired is true.
        val carModel = {
            if (!changeRequired()) {
                requestCarBoardList(VehicleModelPickerLauncher(this))
            }
        }
        mBinding.carModelLl.root.setOnClickListener { carModel() }
        mBinding.carModelLl.desContent.setOnClickListener { carModel() }

        val carLengthClick = View.OnClickListener {
            if (!changeRequired()) {
                // The load length picker depends on the chosen model. Without one, the user is
                // told to choose a model first.
                if (selectVehicleModelItem == null) {
                    toast("请先选择车型")
                    return@OnClickListener
                }
                // An absent model id becomes an empty string, which is sent as the panel
                // parameter.
                val id = selectVehicleModelItem?.id?.toString().orEmpty()
                requestVehiclePanelLength(id, CarLengthPickerLauncher(this@AddCarActivity))
            }
        }
        mBinding.carLengthLl.desTitleTv.setOnClickListener(carLengthClick)
        mBinding.carLengthLl.desContent.setOnClickListener(carLengthClick)

        //道路运输证
        mBinding.roadNumImg.rootView.setOnClickListener {
            selectUpLoadImagePic(
                AddCarUpLoadType.RoadLicenseResult,
                successCallback = RoadTransportCallback(this),
                failCallback = ResetRoadTransportAction(this)
            )
        }

        //能源类型
        val energyClick = {

            if (oldCarDetailModel.driverVehicleLicenseImgBackVO?.status != 1 || carDetailModel.energytDisable) {
                // The energy picker opens when the snapshot back image is not status 1 or the row
                // has been marked energytDisable. EnergyTypeSelectHandler receives the confirmed
                // choice.
                val popBar = SelectEnergyTypePop(this, selectItem = selectEnergyItem).also {
                    it.setOnConfirmClick(EnergyTypeSelectHandler(this))
                }
                popBar.defaultShow(this, true)
            }
        }
        mBinding.energyType.desTitleTv.setOnClickListener { energyClick() }
        mBinding.energyType.desContent.setOnClickListener { energyClick() }


        //车辆类型
        val vehicleClick = {
            BqLog.d("vehicleClick")
            if (!carDetailModel.vehicleTypeValDisable && (!changeRequired() || TextUtils.isEmpty(
                    oldCarDetailModel.vehicleType
                ))
            ) {
                // The type picker opens only while vehicleTypeValDisable is false, and only if the
                // licence images are not both locked or the snapshot had no vehicleType.
                val selectVehicleDictPop =
                    SelectVehicleDictPop(this, selectVehicleCarItem).also {
                        it.setOnConfirmClick(VehicleTypeSelectHandler(this))
                    }
                selectVehicleDictPop.defaultShow(this, true)
            }
        }
        mBinding.carVehicleTypeLl.desTitleTv.setOnClickListener { vehicleClick() }
        mBinding.carVehicleTypeLl.desContent.setOnClickListener { vehicleClick() }


        //修改挂车车牌号
        val hangPlateNumberClick = {
            if (!changeRequired()) {
                // The trailer plate uses the same keyboard panel, with the lock argument false.
                bottomInputShow("hangPlateNum", carDetailModel.hangPlateNumber, false)
            }
        }
        mBinding.hangPlateNumberLl.desTitleTv.setOnClickListener { hangPlateNumberClick() }
        mBinding.hangPlateNumberLl.desContent.setOnClickListener { hangPlateNumberClick() }


        mBinding.commitTv.setOnClickListener {
            onSubmit()
        }

        mBinding.unbindTv.setOnClickListener {
            deleteCar()
        }

        mBinding.carNumLl.desTitleTv.setOnClickListener {
            if (!changeRequired()) {
                // The plate opens the keyboard with lockedOnNewEnergyType true, which matters only
                // when no plate exists yet.
                bottomInputShow("carNum", carDetailModel.plateNumber, true, true)
            }
        }
        mBinding.carNumLl.desContent.setOnClickListener {
            if (!changeRequired()) {
                bottomInputShow("carNum", carDetailModel.plateNumber, true, true)
            }
        }
        mBinding.carInputCancel.setOnClickListener {
            mBinding.bottomInput.gone()
        }

        mBinding.carInputConfirm.setOnClickListener {
            // Commits the keyboard text to whichever field carInputType names. The plate is
            // checked with InputValidator.isPlateNumber and the trailer plate with
            // isHangPlateNumber. Invalid text shows a toast and leaves the panel open.
            if (carInputType == "carNum") {
                if (!InputValidator.isPlateNumber(selectCarNum.orEmpty())) {
                    toast("车牌号不符合规则，请修改")
                } else {
                    carDetailModel.plateNumber = selectCarNum
                    mBinding.carNumLl.desContent.setText(selectCarNum)
                    mBinding.bottomInput.gone()
                }
            } else if (carInputType == "hangPlateNum") {
                if (!InputValidator.isHangPlateNumber(selectCarNum.orEmpty())) {
                    toast("挂车车牌号不符合规则，请修改")
                } else {
                    carDetailModel.hangPlateNumber = selectCarNum
                    mBinding.hangPlateNumberLl.desContent.setText(selectCarNum)
                    mBinding.bottomInput.gone()
                }
            }

        }
        // Tapping outside the panel closes it without committing selectCarNum.
        mBinding.outView.setOnClickListener {
            mBinding.bottomInput.gone()
        }

        // System back uses the same rule as the toolbar back button.
        onBackPressed(true) {
            onBackClick()
        }
    }

    /**
     * 返回按钮
     */
    private fun onBackClick() {
        // Goes home instead of finishing only when the jump link is enabled and the router type is
        // SkipCarManagerInfo.
        if (CarManagerRouter.isShowJump && CarManagerRouter.type === AddCarType.SkipCarManagerInfo) {
            gotoHome(this)
        } else finish()
    }

    /**
     * 提交
     */
    private fun onSubmit() {
        // Checks run in a fixed order, and the first failure shows its toast and returns. The
        // order is front image, back image, plate presence and format, model, energy, vehicle
        // type, weight, load length, trailer plate, road certificate, length of the certificate
        // number, and lease proof.
        if (carDetailModel.driverVehicleLicenseImgFrontVO?.filePath.isNullOrEmpty()) {
            toast("请上传行驶证正面图片")
            return
        }
        if (carDetailModel.driverVehicleLicenseImgBackVO?.filePath.isNullOrEmpty()) {
            toast("请上传行驶证反面图片")
            return
        }

        if (carDetailModel.plateNumber.isNullOrEmpty()) {
            toast("请输入车牌号")
            return
        }
        if (!InputValidator.isPlateNumber(carDetailModel.plateNumber.orEmpty())) {
            toast("车牌号不符合规则，请修改")
            return
        }
        if (carDetailModel.vehicleBoardCategoryVal.isNullOrEmpty()) {
            toast("请选择车型")
            return
        }

        if (carDetailModel.driverVehicleLicenseBackVO?.energyType == null) {
            toast("请选择能源类型")
            return
        }

        // While carTypeError is set, the visible type text must not be empty, because checkCarType
        // cleared the model's type values.
        if (carTypeError && mBinding.carVehicleTypeLl.desContent.text.toString().trim().isEmpty()) {
            toast("请选择车辆类型")
            return
        }
        if (carDetailModel.vehicleType.isNullOrEmpty()) {
            toast("请选择车辆类型")
            return
        }

        // The weight is re-read from the field text through CommonUtils.getNokg and overwrites the
        // model value, so the field text is what gets submitted.
        carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight =
            CommonUtils.getNokg(mBinding.allQualityLl.desContent.text.toString())
        if (carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight.isNullOrEmpty()) {
            toast("请输入总质量")
            return
        }

        // An unparsable weight becomes 0.0 and passes the upper bound. For example, "99000" passes
        // and "99000.1" is rejected.
        val totalMassWeight = try {
            carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight.orEmpty().toDouble()
        } catch (e: Exception) {
            0.0
        }

        if (totalMassWeight > 99000) {
            toast("总质量不能大于99000")
            return
        }

        if (carDetailModel.vehicleLength.isNullOrEmpty()) {
            toast("请选择载货长度")
            return
        }

        // A vehicleTypeVal containing "牵引车" requires a trailer plate.
        if (!carDetailModel.vehicleTypeVal.isNullOrEmpty() && carDetailModel.vehicleTypeVal!!.contains(
                "牵引车"
            ) && carDetailModel.hangPlateNumber.isNullOrEmpty()
        ) {
            toast("请输入挂车车牌号")
            return
        }

        val totalMassWeightCheck = try {
            carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight.orEmpty().toDouble()
        } catch (e: Exception) {
            0.0
        }
        // The certificate number is copied from the field text before the checks below read it.
        carDetailModel.certificateNumber = mBinding.roadNumLl.desContent.text.toString()
        // For example, a weight of 4500 or more requires both a certificate image and a
        // certificate number. Below 4500 both are optional.
        if (!carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight.isNullOrEmpty() && totalMassWeightCheck >= 4500) {
            if (carDetailModel.driverVehicleRoadTransportCertificateImgVO?.filePath.isNullOrEmpty()) {
                toast("请上传道路运输证")
                return
            }
            if (carDetailModel.certificateNumber.isNullOrEmpty()) {
                toast("请输入道路运输证号")
                return
            }
        }

        // A non-empty number must have 6 to 15 characters. Lengths 5 and 16 fail, while 6 and 15
        // pass.
        if (!carDetailModel.certificateNumber.isNullOrEmpty() && (carDetailModel.certificateNumber!!.length < 6 || carDetailModel.certificateNumber!!.length > 15)) {
            toast("道路运输证号为6~15位，请修改")
            return
        }

        // A PERSONAL captain who is not the licence owner must have at least one uploaded proof
        // image, and no image whose status is set to anything other than 1. The uploaded images
        // then replace addList.
        if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) {
            if (SessionManager.userType == IdentityType.PERSONAL) {
                if (!TextUtils.equals(
                        SessionManager.userName,
                        carDetailModel.driverVehicleLicenseFrontVO?.vehicleOwner
                    )
                ) {
                    val list =
                        leaseImageAdapter.getImageData().filter { !it.filePath.isNullOrEmpty() }
                    if (list.isNullOrEmpty()) {
                        toast("请至少上传一张挂靠材料证明")
                        return
                    }
                    val resultList =
                        leaseImageAdapter.getImageData().filter { it.status != 1 && it.status != null }
                    if (!resultList.isNullOrEmpty()) {
                        toast("请更换不合格的挂靠材料")
                        return
                    }
                    carDetailModel.driverVehicleProofProceduresImgVO?.addList = list
                }
            }
        }
        // When type is null or empty, recognition or main-part errors end the submission silently,
        // with no dialog.
        if (type.isNullOrEmpty()) {
            if (carDetailModel.picErrorStr.isNotEmpty() || !carDetailModel.mainPartText.isNullOrEmpty()) {
                return
            }
        }
        // When every check is clear, drivers first see any existing captain binding, and everyone
        // else submits directly.
        if (carDetailModel.picErrorStr.isNullOrEmpty() && carDetailModel.mainPartText.isNullOrEmpty() && !carUseError && !carTypeError && !vehicleRoadTransportError) {
            if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                getShowCaptainInfo()
            } else {
                requestSubmitFrom()
            }
        } else {
            // The dialog text lists each failed check in a fixed order, ending with the
            // manual-review question. For example, picErrorStr "A" with carUseError set gives
            // "A图片不清晰无法识别，车辆使用性质不合规，请确认是否需要转人工审核".
            var errorStr = ""
            if (carDetailModel.picErrorStr.isNotEmpty()) {
                errorStr = errorStr + carDetailModel.picErrorStr + "图片不清晰无法识别，"
            }
            if (!carDetailModel.mainPartText.isNullOrEmpty()) {
                errorStr = errorStr + carDetailModel.mainError + "，"
            }
            if (carUseError) {
                errorStr = errorStr + "车辆使用性质不合规，"
            }

            if (carTypeError) {
                errorStr = errorStr + "车辆类型不合规，"
            }

            if (vehicleRoadTransportError) {
                errorStr = errorStr + "行驶证正页与道路运输证车牌号不一致，"
            }
            errorStr += "请确认是否需要转人工审核"
            // A record with licenseExpiredStatus 2 and status "1" gets a dialog with only a close
            // button, and its confirm finishes the activity without submitting.
            if (carDetailModel.licenseExpiredStatus == 2 && TextUtils.equals(
                    carDetailModel.status,
                    "1"
                )
            ) {
                // The service phone number is coloured and clickable, and a tap dials it through
                // callPhone.
                val contentStr =
                    SpanUtils().append(errorStr).append("\n\n")
                        .append("联系电话:")
                        .append(SessionManager.serviceTel)
                        .setForegroundColor(Color.parseColor("#ff6f0c"))
                        .setClickSpan(
                            resources.getColor(R.color.color_ff576b95),
                            false
                        ) {
                            callPhone(this@AddCarActivity, SessionManager.serviceTel)
                        }
                val params = BaseDoubleConfigEntity(
                    title = "证件不合格",
                    contentSpanBuilder = contentStr,
                    rightText = "关闭",
                )

                val doubleClick = BaseDoubleClickPop(this@AddCarActivity, params)
                doubleClick.setConfirmClick {
                    finish()
                }
                doubleClick.defaultShow(this@AddCarActivity, true)
            } else {
                // Other records get a two-button dialog whose confirm continues exactly like the
                // clean path above.
                val contentStr =
                    SpanUtils().append(errorStr).append("\n\n")
                        .append("联系电话:")
                        .append(SessionManager.serviceTel)
                        .setForegroundColor(Color.parseColor("#ff6f0c"))
                        .setClickSpan(
                            resources.getColor(R.color.color_ff576b95),
                            false
                        ) {
                            callPhone(this@AddCarActivity, SessionManager.serviceTel)
                        }
                val params = BaseDoubleConfigEntity(
                    title = "证件不合格",
                    contentSpanBuilder = contentStr,
                    leftText = "关闭",
                    rightText = "转人工"
                )
                val doubleClick = BaseDoubleClickPop(this@AddCarActivity, params)
                doubleClick.setConfirmClick {
                    if (SessionManager.userIdentifier == UserIdentifier.DRIVER) {
                        getShowCaptainInfo()
                    } else {
                        requestSubmitFrom()
                    }
                }
                doubleClick.defaultShow(this@AddCarActivity, true)
            }
        }

    }

    /**
     * 获取队长信息
     */
    private fun getShowCaptainInfo() {
        // Runs the captain lookup on the IO dispatcher and continues on Main. A BQException goes
        // to handleException, and no submission follows.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val captainInfo =
                    withContext(Dispatchers.IO) {
                        CaptainInfoCoroutine(this@AddCarActivity)()
                    }
                // Name and phone must both be present to ask for confirmation. Otherwise the form
                // submits without asking.
                if (captainInfo != null && captainInfo.carCaptainName != null && captainInfo.carCaptainPhone != null) {
                    showCaptainPayInfoPop(
                        captainInfo.carCaptainName ?: "", captainInfo.carCaptainPhone ?: ""
                    )
                } else {
                    withContext(Dispatchers.Main) {
                        requestSubmitFrom()
                    }
                }
            } catch (e: BQException) {
                handleException(e)
            }
        }

    }

    fun showCaptainPayInfoPop(name: String, phone: String) {
        // The prompt includes the plate, the captain's name and phone, and the service phone for
        // appeals.
        val payInfoTip =
            "当前车辆【${carDetailModel.plateNumber}】，已经由【车队长${name}${phone}】绑定，确定绑定?\n如有问题联系客户电话${SessionManager.serviceTel}申诉"
        val captainPayInfoPop = CaptainPayInfoPop(this, payInfoTip)
        captainPayInfoPop.setOnItemClick(object : CaptainPayInfoPop.ItemClickListener {
            override fun onItemClick(selectedYes: Boolean, trusteeshipEnabled: Boolean) {
                // Only a yes answer submits. The trusteeship flag is not used here.
                if (selectedYes) {
                    requestSubmitFrom()
                }
            }
        })
        captainPayInfoPop.defaultShow(this, true)
    }

    private fun deleteCar() {
        // Asks for confirmation before unbinding. A null vehicleId or plate is sent as an empty
        // string.
        val params = BaseDoubleConfigEntity(
            title = "确认将当前车辆解绑?"
        )
        val doubleClick =
            BaseDoubleClickPop(this@AddCarActivity, params)
        doubleClick.setConfirmClick {
            requestUnboundCar(carDetailModel.vehicleId.orEmpty(), carDetailModel.plateNumber.orEmpty())
        }
        doubleClick.defaultShow(this@AddCarActivity)
    }


    fun requestSubmitFrom() {
        loadEmpty({
            // Converts the working model into the request model with a serialization round trip
            // that uses ignoreUnknownKeys, so fields the request type lacks are dropped. If
            // kotlinx serialization throws, Gson is tried, and if that also fails an empty request
            // is sent.
            val request = try {
                val json = Json { ignoreUnknownKeys = true }
                json.decodeFromString<ChangeCarRequestModel>(json.encodeToString(carDetailModel))
            } catch (e: Exception) {
                try {
                    val gson = Gson()
                    gson.fromJson<ChangeCarRequestModel>(
                        gson.toJson(carDetailModel),
                        ChangeCarRequestModel::class.java
                    )
                } catch (e: Exception) {
                    ChangeCarRequestModel()
                }
            }
            // Captains send userType 4 and everyone else sends 2. PERSONAL accounts send
            // isEnterpriseCarCaptain 2 and others send 1.
            request.userType =
                if (SessionManager.userIdentifier == UserIdentifier.CAPTAIN) 4 else 2
            request.isEnterpriseCarCaptain =
                if (SessionManager.userType == IdentityType.PERSONAL) 2 else 1

            Log.e("TAG", "requestSubmitFrom: ${JsonHolder.json.encodeToString(carDetailModel)}")
            // "addCar" adds a vehicle. "changeCar" modifies one, or uses the about-to-expire
            // endpoint under the same expired-status condition as onSubmit's dialog. Any other
            // type value registers.
            when (type) {
                "addCar" -> {
                    CarRequests.requestAddCar(request)
                }

                "changeCar" -> {
                    if (carDetailModel.licenseExpiredStatus == 2 && TextUtils.equals(
                            carDetailModel.status,
                            "1"
                        )
                    ) {
                        CarRequests.requestAboutToExpireVehicle(request)
                    } else {
                        CarRequests.requestModifyCar(request)
                    }
                }

                else -> {
                    CarRequests.requestAddCarWhenRegister(request)
                }
            }
        }, {
            // A successful submit always reports RESULT_OK. Whether the screen closes depends on
            // CarManagerRouter.type: SkipCarManagerInfo finishes unless isInterceptSuccess returns
            // true, CarManagerInfo always finishes, and any other type leaves it open.
            setResult(Activity.RESULT_OK, Intent())
            when (CarManagerRouter.type) {
                AddCarType.SkipCarManagerInfo -> {
                    toast("提交成功!")
                    if (!CarManagerRouter.isInterceptSuccess.invoke()) {
                        finish()
                    }
                }

                AddCarType.CarManagerInfo -> {
                    toast("提交成功!")
                    finish()
                }

                else -> {}
            }

        })
    }


    private fun requestCarDetail(id: String) {
        load({ requestCarDetailCoroutine(id) }, {
            carDetailModel = it
            // A record not in licenseExpiredStatus 1, or one whose certificate image has status 2,
            // unlocks all three upload groups.
            if (carDetailModel.licenseExpiredStatus != 1 || carDetailModel.driverVehicleRoadTransportCertificateImgVO?.status == 2) {
                driverVehicleLicenseFrontVOEnable = true
                driverVehicleLicenseBackVOEnable = true
                driverVehicleRoadTransportCertificateVOEnable = true
            }
            // The snapshot is taken before preCarVehicleModel fills empty sub-objects, so it keeps
            // the loaded nulls. After that the use, type and certificate checks run in order, and
            // the result is posted for refreshUi.
            oldCarDetailModel =
                JsonHolder.json.decodeFromString<CarDetailModel>(JsonHolder.json.encodeToString(it))
            preCarVehicleModel(carDetailModel)
            checkCarUseType()
            checkCarType()
            checkVehicleRoadTransportNew()
            carDetailModelLv.postValue(carDetailModel)
        })
    }


    private fun requestCarBoardList(successCallback: (List<VehicleBoardModel>) -> Unit) {
        // The caller's callback is wrapped in ToMutableListCallback before load hands it the
        // fetched board list.
        load({ loadCarBoardListCoroutine() }, ToMutableListCallback(successCallback))
    }

    private fun requestVehiclePanelLength(
        panel: String,
        successCallback: (List<VehicleBoardModel>) -> Unit
    ) {
        // The length list for the given panel id reaches the caller through a MutableListCallback
        // wrapper.
        load({ fetchCarLengths(panel) }, MutableListCallback(successCallback))
    }

    private fun requestUnboundCar(vehicleId: String, plateNumber: String) {
        loadEmpty(
            {
                UnboundCarRequest(vehicleId, plateNumber)
            }, {
                // After a successful unbind the caller gets RESULT_OK and the screen closes.
                setResult(Activity.RESULT_OK, Intent())
                toast("解绑成功!")
                finish()
            }
        )
    }

    internal fun selectUpLoadImagePic(
        type: AddCarUpLoadType,
        successCallback: (Pair<String, String>) -> Unit = {},
        failCallback: () -> Unit = {}
    ) {
        // Both picture branches upload the picked path through upLoadImagePic and differ only in
        // the handler that wraps failCallback. The third branch does nothing, and the fourth wraps
        // failCallback in AddCarFailHandler.
        val selectPicturePop =
            this@AddCarActivity.selectPicturePop(
                {
                    upLoadImagePic(it, type, successCallback, LoadErrorHandler(failCallback))
                },
                {
                    upLoadImagePic(
                        it, type, successCallback,
                        PlateLoadErrorHandler(failCallback)
                    )
                },
                {},
                AddCarFailHandler(failCallback)
            )
        selectPicturePop.defaultShow(this@AddCarActivity, true)
    }

    private fun upLoadImagePic(
        filePath: String,
        type: AddCarUpLoadType,
        successCallback: (Pair<String, String>) -> Unit,
        failCallback: (BQException) -> Unit
    ) {
        // The bound invoke of UploadImageOcrCoroutine is the request. Its Pair<String, String>
        // result goes to successCallback, and a BQException goes to failCallback.
        load(
            UploadImageOcrCoroutine(filePath = filePath, type = type, activity = this@AddCarActivity)::invoke,
            successCallback,
            failCallback
        )
    }

    /**
     * 添加挂靠证明材料
     */
    private val leaseImageAdapter by lazy {
        // Created on first use, from refreshUi or onSubmit. Its click, remove and title handlers
        // all receive the activity, and the click handler also receives this adapter.
        ImageAdapter(this).apply {
            itemClickListener(LeaseImageClickHandler(this@AddCarActivity, this))
            removeItemClick(RemoveAddedFileHandler(this@AddCarActivity))
            needChangeTitleListener(LeaseCountTextUpdater(this@AddCarActivity))

        }
    }

    override fun operationData() {
        super.operationData()
        // A new vehicle starts from an empty model with licenseExpiredStatus 1 and is drawn at
        // once. An existing one requests its details and the board list together, and the board
        // list fills vehicleModelItems.
        if (id.isNullOrEmpty()) {
            carDetailModel.licenseExpiredStatus = 1
            carDetailModelLv.postValue(carDetailModel)
        } else {
            requestCarDetail(id.orEmpty())
            requestCarBoardList {
                vehicleModelItems = it.toMutableList()
            }

        }
    }

    override fun operationView() {
        super.operationView()
        // Draws edge-to-edge behind a transparent status bar with dark status icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = ContextCompat.getColor(this, R.color.color_00ffffff)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        mBinding.toolbar.apply {
            uiToolbarBackIv.setImageResource(R.mipmap.icon_back_black)
            uiToolbarBackIv.setOnClickListener {
                onBackClick()
            }

            // Only "changeCar" gets the edit title. Every other type, including null, shows the
            // add title.
            uiToolbarTitleTv.text = if (TextUtils.equals(type, "changeCar")) "编辑车辆" else "添加车辆"
            uiToolbarTitleTv.setTextColor(resources.getColor(R.color.black))
        }

        // Binds the plate keyboard to the carInput view. bottomInputShow depends on this
        // controller existing.
        mController = PlateKeyboardController.with(
            mBinding.inputKeyboard,
            mBinding.carInput
        )
    }


    /**
     * 展开自定义键盘
     *
     * @param type 类型
     */
    private fun bottomInputShow(
        type: String,
        number: String?,
        lockedOnNewEnergyType: Boolean = false,
        isNewEnergyType: Boolean = false
    ) {
        // Shows the shared keyboard panel and loads it with the current number, or with an empty
        // one.
        mBinding.bottomInput.show()

        mController?.setMessageHandler(MessageTipListener())

        if (!TextUtils.isEmpty(number)) {

            // An existing number is loaded with the lock flag set when it is 8 characters long.
            // For example, an 8-character plate passes true and a 7-character one passes false.
            // The caller's lockedOnNewEnergyType is used only for an empty number.
            mController?.updateNumberLockType(
                number,
                number?.length == 8
            )
            mBinding.carInput.performFirstFieldView()
        } else {
            mController?.updateNumberLockType(
                "",
                lockedOnNewEnergyType
            )
            mBinding.carInput.performLastPendingFieldView()
        }
        //false = 显示确认按钮(提交) , true = 不显示确认按钮 （完成）
        mBinding.inputKeyboard.keyboardEngine.setHideOKKey(true)

        // Each change updates selectCarNum. Nothing is written to the model until carInputConfirm
        // accepts the text.
        mController?.addOnInputChangedListener(object : OnInputChangedListener {
            override fun onChanged(number: String?, complete: Boolean) {
                selectCarNum = number
            }

            override fun onCompleted(number: String?, complete: Boolean) {
            }
        })
        // Records which field is open, so carInputConfirm applies the right validator and target.
        carInputType = type
    }

}
