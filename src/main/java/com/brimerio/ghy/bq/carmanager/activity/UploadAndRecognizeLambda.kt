/*
 * Turns a local image file into an uploaded URL plus a JSON string of the recognition result
 * picked by the upload type. The file is passed through expandCompressionFiles with the activity,
 * then uploaded, and the same bytes go to the matching OCR request. For a driver licence front, a
 * recognised vehicle type is looked up in the vehicle dictionary, and the result is written into
 * the activity's carDetailModel, so this call changes shared activity state.
 */
package com.brimerio.ghy.bq.carmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.car.VehicleLicenseResultModel
import com.renvenia.commonLibrary.car.CarRequests
import com.renvenia.commonLibrary.car.RoadLicenseResultModel
import com.renvenia.commonLibrary.common.CommonIntent
import com.renvenia.networkManager.BQException
import com.google.gson.Gson
import com.brimerio.ghy.bq.carmanager.utils.AddCarUpLoadType
import com.brimerio.ghy.bq.utils.expandCompressionFiles
import java.io.File

internal class UploadAndRecognizeLambda(
    private val filePath: String,
    private val activity: AddCarActivity,
    private val type: AddCarUpLoadType,
) {
    suspend operator fun invoke(): Pair<String, String> {
        val bytes = File(filePath).expandCompressionFiles(activity)
        // An upload that returns null, or a null path, gives an empty URL instead of failing.
        val imageUrl: String = CommonIntent.uploadImage(bytes)?.filePath.orEmpty()

        val returnString = when (type) {
            AddCarUpLoadType.DriverLicenseFront -> {
                var vehicleFrontOcr = CarRequests.requestVehicleFrontOcr(
                    bytes,
                    activity.carDetailModel.driverVehicleInfoId
                )
                val vehicleType = vehicleFrontOcr?.vehicleLicenseResultBO?.vehicleType
                // The dictionary lookup runs only when OCR returned a result with a non-empty
                // vehicle type.
                if (vehicleFrontOcr != null && vehicleType.isNullOrEmpty().not()) {
                    try {
                        val vehicleDict = CarRequests.requestVehicleDict(
                            pageNum = 1, pageSize = 10,
                            name = vehicleType ?: "", 3, ""
                        )
                        // The vehicle type is only taken over when the dictionary gives exactly one match
                        if (vehicleDict?.size == 1) {
                            activity.carDetailModel.vehicleTypeVal = vehicleDict?.list?.get(0)?.name
                            activity.carDetailModel.vehicleType = vehicleDict?.list?.get(0)?.code
                        } else {
                            // With zero or several matches no type is copied, and
                            // vehicleTypeValDisable is set instead.
                            activity.carDetailModel.vehicleTypeValDisable = true
                        }
                    } catch (e: BQException) {
                        Log.e("TAG========>", "upLoadImagePic: $e")
                    }
                }
                // A null OCR result is serialised as an empty VehicleLicenseResultModel, so this
                // branch still yields a JSON object.
                Gson().toJson(vehicleFrontOcr ?: VehicleLicenseResultModel())
            }
            AddCarUpLoadType.DriverLicenseBack -> {
                var vehicleBackOcr = CarRequests.requestVehicleBackOcr(bytes)
                Gson().toJson(vehicleBackOcr ?: VehicleLicenseResultModel())
            }
            AddCarUpLoadType.RoadLicenseResult -> {
                val roadOcr = CarRequests.requestRoadOcr(bytes)
                Gson().toJson(roadOcr ?: RoadLicenseResultModel())
            }
            AddCarUpLoadType.LeaseAgreement -> {
                // This branch uploads the bytes a second time and returns that upload response as
                // JSON, not an OCR result.
                val image = CommonIntent.uploadImage(bytes)
                Gson().toJson(image)
            }
        }
        return imageUrl to returnString
    }
}
