package com.renvenia.commonLibrary.identification

import com.renvenia.networkManager.BQNetworkManager
import com.rickclephas.kmp.nativecoroutines.NativeCoroutines

import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

class IdentificationRequests {

    companion object {

        /*
         * The upload goes through BQNetworkManager.safeUploadImage: it posts the image as multipart form data,
         * reads a BQResponse, throws a BQException for any code other than 200 and wraps other failures
         * in a BQException with code 999.
         */
        @NativeCoroutines
        suspend fun requestDriverLicenseBackOcr(image: ByteArray): DrivingLicenseResultDetailModel? {
            val timestamp = GMTDate(getTimeMillis())
            // The file name is built from UTC time fields joined without padding or separators,
            // and the month is written as its enum name. Two uploads in the same second get the
            // same name.
            val key = "${timestamp.year}${timestamp.month}${timestamp.dayOfMonth}${timestamp.hours}${timestamp.minutes}${timestamp.seconds}.jpeg"
            val response = BQNetworkManager.safeUploadImage<DrivingLicenseResultModel>(
                IdentificationApi.OcrDrivingLicenseBack.value,
                image,
                key
            )
            // This returns null when the response body or its drivingLicenseResultBO is null.
            // Upload errors are thrown as BQException, never returned as null.
            return response?.drivingLicenseResultBO
        }

        @NativeCoroutines
        suspend fun requestDriverLicenseFrontOcr(image: ByteArray): DrivingLicenseResultDetailModel? {
            // This is the same as the back-side request except for the endpoint.
            val timestamp = GMTDate(getTimeMillis())
            val key = "${timestamp.year}${timestamp.month}${timestamp.dayOfMonth}${timestamp.hours}${timestamp.minutes}${timestamp.seconds}.jpeg"
            val response = BQNetworkManager.safeUploadImage<DrivingLicenseResultModel>(
                IdentificationApi.OcrDrivingLicenseFront.value,
                image,
                key
            )
            return response?.drivingLicenseResultBO
        }
    }
}
