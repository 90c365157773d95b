/*
 * Applies the result of reading the back of a vehicle licence to the activity's car model. The
 * incoming pair holds the image file path and the recognition JSON, and the path is stored first.
 * When the JSON parses to a result with a plate number, the licence-back VO gets the plate, energy
 * type and four weights. These are reconciled so that a missing approved load or total mass is
 * derived from the other weights. Without a plate number, the image goes to status 2 and the
 * fields stay editable. The model is posted only when the JSON was non-empty.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import app.numeric.CommonUtils
import com.renvenia.common.CarEnergyType
import com.renvenia.commonLibrary.car.DriverVehicleLicenseBackVO
import com.renvenia.commonLibrary.car.DriverVehicleLicenseImg
import com.renvenia.commonLibrary.car.VehicleBoardModel
import com.renvenia.commonLibrary.car.VehicleLicenseResultModel
import com.brimerio.ghy.bq.utils.isGreaterZero
import com.google.gson.Gson

class VehicleLicenseCallback(private val activity: AddCarActivity) : (Pair<String, String>) -> Unit {
    override fun invoke(result: Pair<String, String>) {
        // Nothing runs unless carDetailModelLv already holds a value; the back image VO is created
        // on demand so the filePath write has a target.
        result.let { path ->
            activity.carDetailModelLv.value?.let { value ->
                if (activity.carDetailModel.driverVehicleLicenseImgBackVO == null) {
                    value.driverVehicleLicenseImgBackVO = DriverVehicleLicenseImg()
                }
                //行驶证背面
                value.driverVehicleLicenseImgBackVO?.filePath = path.first
                val json = path.second
                // With empty JSON only filePath changes, and since the post below sits inside this
                // branch, observers are not notified.
                if (json.isNotEmpty()) {
                    val result = Gson().fromJson(json, VehicleLicenseResultModel::class.java)
                    if (value.driverVehicleLicenseBackVO == null) {
                        value.driverVehicleLicenseBackVO = DriverVehicleLicenseBackVO()
                    }
                    // A result without a plate number is treated as a failed read and falls to the
                    // status 2 branch.
                    if (!result.vehicleLicenseResultBO?.plateNumber.isNullOrEmpty()) {
                        activity.carDetailModel.updateDriverVehicleLicenseBackVO(result)
                        activity.carDetailModel.driverVehicleLicenseBackVO?.plateNumberBack =
                            result.vehicleLicenseResultBO?.plateNumber
                        // selectEnergyItem is built from the same enum name, so the activity's
                        // energy selection matches the value stored on the VO.
                        val energyType: CarEnergyType =
                            CommonUtils.getCarEnergyType(result.vehicleLicenseResultBO?.fuelType)
                        activity.carDetailModel.driverVehicleLicenseBackVO?.energyType =
                            energyType
                        activity.selectEnergyItem = VehicleBoardModel().apply {
                            this.name = energyType.name
                        }
                        activity.carDetailModel.driverVehicleLicenseImgBackVO?.status = 1
                        activity.driverVehicleLicenseBackVOEnable = false
                        // Each weight passes through CommonUtils.getNokg, with a missing
                        // recognised value replaced by an empty string first.
                        activity.carDetailModel.driverVehicleLicenseBackVO?.curbWeight =
                            CommonUtils.getNokg(result.vehicleLicenseResultBO?.curbWeight ?: "")
                        activity.carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight =
                            CommonUtils.getNokg(result.vehicleLicenseResultBO?.totalMassWeight ?: "")
                        activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass =
                            CommonUtils.getNokg(result.vehicleLicenseResultBO?.loadCapacity ?: "")
                        activity.carDetailModel.driverVehicleLicenseBackVO?.tractionMassWeight =
                            CommonUtils.getNokg(result.vehicleLicenseResultBO?.tractionMassWeight ?: "")
                        val curbMass =
                            if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.curbWeight)) {
                                0.0
                            } else {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.curbWeight?.toDouble()
                                    ?: 0.0
                            }
                        // loadMass is taken from tractionMassWeight, not approvedLoadMass, and
                        // feeds both the approved-load fallback and the total-mass sum below.
                        val loadMass =
                            if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.tractionMassWeight)) {
                                0.0
                            } else {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.tractionMassWeight?.toDouble()
                                    ?: 0.0
                            }
                        // An empty or "0" approved load is replaced by the traction mass when that
                        // is positive; for example, traction "4500" gives approved load "4500.0",
                        // the Double's string form.
                        if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass) or TextUtils.equals(
                                "0",
                                activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass
                            )
                        ) {
                            //载质量等于0且载重量大于0 则载质量等于载重
                            if (loadMass.isGreaterZero()) {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.apply {
                                    approvedLoadMass = loadMass.toString()
                                }
                            }
                        }
                        // If approved load is still empty or "0", the traction mass was not
                        // positive, so approved load becomes null; for example, approved "0" with
                        // traction "" ends as null.
                        if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass) or TextUtils.equals(
                                "0",
                                activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass
                            )
                        ) {
                            //载重等于0 则载质量等于null
                            if (!loadMass.isGreaterZero()) {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.apply {
                                    approvedLoadMass = null
                                }
                            }
                        }
                        val loadMass1 =
                            if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass)) {
                                0.0
                            } else {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass?.toDouble()
                                    ?: 0.0
                            }
                        // When total mass is empty, it becomes curbMass plus loadMass via
                        // CommonUtils.calculateAdd; for example, curb 3000.0 and traction 4500.0
                        // are passed as "3000.0" and "4500.0".
                        if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight) or TextUtils.equals(
                                "0",
                                activity.carDetailModel.driverVehicleLicenseBackVO?.approvedLoadMass
                            )
                        ) {
                            activity.carDetailModel.driverVehicleLicenseBackVO?.apply {
                                totalMassWeight = CommonUtils.calculateAdd(
                                    curbMass.toString(),
                                    loadMass.toString()
                                )
                            }
                        }
                        val totalWeight =
                            if (TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight)) {
                                0.0
                            } else {
                                activity.carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight?.toDouble()
                                    ?: 0.0
                            }

                        // Total mass is locked only when it is present and at most 99000, so a
                        // parsed 49000 locks it while 120000 or an empty value stays editable.
                        activity.carDetailModel.totalMassWeightDisable =
                            !TextUtils.isEmpty(activity.carDetailModel.driverVehicleLicenseBackVO?.totalMassWeight) && totalWeight <= 99000
                        // Energy type is locked unless getCarEnergyType returned UNKNOWN.
                        activity.carDetailModel.energytDisable =
                            !(energyType == CarEnergyType.UNKNOWN)

                        // These run only after every field is written and before the model is
                        // posted.
                        activity.changeText()
                        activity.checkCarUseType()
                    } else {
                        // On a failed read, the image is marked status 2 and the licence-back,
                        // total-mass and energy inputs are left enabled.
                        activity.carDetailModel.driverVehicleLicenseImgBackVO?.status = 2
                        activity.driverVehicleLicenseBackVOEnable = true
                        activity.carDetailModel.totalMassWeightDisable = false
                        activity.carDetailModel.energytDisable = false
                        activity.driverVehicleLicenseBackVOEnable = true
                    }
                    activity.carDetailModelLv.postValue(activity.carDetailModel)
                }
            }
        }
    }
}
