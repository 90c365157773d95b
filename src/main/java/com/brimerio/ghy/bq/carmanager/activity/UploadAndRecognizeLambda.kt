package com.brimerio.ghy.bq.carmanager.activity

import android.util.Log
import com.renvenia.commonLibrary.car.CarOcrResult
import com.renvenia.commonLibrary.car.CarService
import com.renvenia.commonLibrary.car.RoadLicenseOcr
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
        // The file is processed once, and the same bytes feed both the upload and the OCR request.
        val bytes = File(filePath).expandCompressionFiles(activity)
        // A failed or null upload yields an empty URL, and recognition still runs.
        val imageUrl: String = CommonIntent.uploadImage(bytes)?.filePath.orEmpty()

        val returnString = when (type) {
            AddCarUpLoadType.DriverLicenseFront -> {
                var vehicleFrontOcr = CarService.requestVehicleFrontOcr(
                    bytes,
                    activity.carInfo.driverVehicleInfoId
                )
                val vehicleType = vehicleFrontOcr?.vehicleLicenseResultBO?.vehicleType
                // The dictionary lookup only runs when OCR returned a result with a non-empty
                // vehicle type.
                if (vehicleFrontOcr != null && vehicleType.isNullOrEmpty().not()) {
                    try {
                        val vehicleDict = CarService.requestVehicleDict(
                            pageNumber = 1, pageSize = 10,
                            name = vehicleType ?: "", 3, ""
                        )
                        // The vehicle type is only taken over when the dictionary gives exactly one match
                        if (vehicleDict.size == 1) {
                            activity.carInfo.vehicleTypeVal = vehicleDict.list?.get(0)?.name
                            activity.carInfo.vehicleType = vehicleDict.list?.get(0)?.code
                        } else {
                            // With zero or several matches the type is not filled in, and this
                            // flag is set instead.
                            activity.carInfo.vehicleTypeValDisable = true
                        }
                    } catch (e: BQException) {
                        // A dictionary failure is only logged; the OCR result is still returned.
                        Log.e("TAG========>", "upLoadImagePic: $e")
                    }
                }
                // A null OCR result is serialized as an empty CarOcrResult, so callers always get
                // JSON.
                Gson().toJson(vehicleFrontOcr ?: CarOcrResult())
            }
            AddCarUpLoadType.DriverLicenseBack -> {
                var vehicleBackOcr = CarService.requestVehicleBackOcr(bytes)
                Gson().toJson(vehicleBackOcr ?: CarOcrResult())
            }
            AddCarUpLoadType.RoadLicenseResult -> {
                val roadOcr = CarService.requestRoadOcr(bytes)
                Gson().toJson(roadOcr ?: RoadLicenseOcr())
            }
            AddCarUpLoadType.LeaseAgreement -> {
                // This uploads the same bytes a second time and returns that upload result as
                // JSON.
                val image = CommonIntent.uploadImage(bytes)
                Gson().toJson(image)
            }
        }
        // The first value is the uploaded image URL and the second is the type-specific JSON.
        return imageUrl to returnString
    }
}
