/*
 * Compresses a picked image, uploads it, and then runs the recognition or upload step chosen by
 * the upload type. For the front of the vehicle license it also looks the recognized vehicle type
 * up in the vehicle dictionary. The match, or a disable flag, is written into the activity's
 * shared carDetailModel. The caller therefore sees those model changes next to the returned JSON.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.text.TextUtils
import android.util.Log
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.RoadLicenseResultModel
import com.renvenia.commonLibrary.car.VehicleLicenseResultModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.carmanager.utils.AddCarUpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

/**
 * Compresses and uploads the image, then runs the request matching [type].
 * Returns the uploaded file path and the result as JSON.
 */
class UploadImageOcrCoroutine(
    private val filePath: String,
    private val activity: AddCarActivity,
    private val type: AddCarUpLoadType
) {

    suspend operator fun invoke() : Pair<String,String> {
        val file = File(filePath)
        // Every branch below sends this compressed file, not the original one.
        val zipFile = file.expandCompressionFiles(this@UploadImageOcrCoroutine.activity)
        val uploadImage = CommonIntent.uploadImage(zipFile)
        // A null upload result gives an empty path instead of failing.
        val imgPath = uploadImage?.filePath ?: ""
        return when (this@UploadImageOcrCoroutine.type) {
            AddCarUpLoadType.DriverLicenseFront -> {
                val vehicleLicenseResultModel =
                    CarRequests.requestVehicleFrontOcr(
                        zipFile,
                        this@UploadImageOcrCoroutine.activity.carDetailModel.driverVehicleInfoId
                    )
                val type = vehicleLicenseResultModel?.vehicleLicenseResultBO?.vehicleType
                // The dictionary lookup runs only when OCR returned a model with a non-empty
                // vehicle type, so type is non-null at the !! below.
                if (vehicleLicenseResultModel != null && !TextUtils.isEmpty(type)) {
                    // A BQException from the lookup is logged and swallowed, so the OCR result is
                    // still returned and the model keeps its earlier vehicle type values.
                    try {
                        val vehicleDict = CarRequests.requestVehicleDict(
                            1,
                            10,
                            type!!,
                            3,
                            ""
                        )
                        // Only a count of exactly one counts as a match; a null result or a count
                        // of 0 or 2 sets vehicleTypeValDisable instead.
                        if (vehicleDict?.size != 1) {
                            this@UploadImageOcrCoroutine.activity.carDetailModel.vehicleTypeValDisable = true
                        } else {
                            val model = vehicleDict?.list?.get(0)
                            this@UploadImageOcrCoroutine.activity.carDetailModel.vehicleTypeVal = model?.name
                            this@UploadImageOcrCoroutine.activity.carDetailModel.vehicleType = model?.code
                        }
                    } catch (e: BQException) {
                        Log.e("TAG========>", "upLoadImagePic: $e")
                    }
                }
                // A null OCR result is serialized as an empty VehicleLicenseResultModel, so the
                // JSON half is an object rather than the text null.
                Pair(imgPath,Gson().toJson(vehicleLicenseResultModel ?: VehicleLicenseResultModel()))
            }

            AddCarUpLoadType.DriverLicenseBack -> {
                val vehicleLicenseResultModel =
                    CarRequests.requestVehicleBackOcr(zipFile)
               Pair(imgPath,Gson().toJson(vehicleLicenseResultModel ?: VehicleLicenseResultModel()))
            }

            AddCarUpLoadType.RoadLicenseResult -> {
                val value = CarRequests.requestRoadOcr(zipFile)
                Pair(imgPath,Gson().toJson(value ?: RoadLicenseResultModel()))
            }

            // This branch uploads the compressed file again and serializes that upload result; a
            // null result becomes the JSON text null.
            AddCarUpLoadType.LeaseAgreement -> {
                val value = CommonIntent.uploadImage(zipFile)
               Pair(imgPath,Gson().toJson(value))
            }
        }

    }
}
