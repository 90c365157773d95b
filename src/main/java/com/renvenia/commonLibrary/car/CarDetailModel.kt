/*
 * Holds one vehicle's detail record for serialization: driving license pages and their images,
 * road transport certificate, ship registry image, review states and OCR results. Image review
 * statuses feed getPageStatuses, which picErrorStr filters into a review message, while
 * mainPartText compares the plate numbers of the two license pages for mainError. The update
 * methods turn an OCR result into a page object by encoding the result's inner object to JSON and
 * decoding it as the target type, so only fields whose names match carry over.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.numeric.CommonUtils

@Serializable
class CarDetailModel {
    var sysOperator: String? = null
    var driverId: String? = null
    var vehicleId: String? = null
    var driverVehicleInfoId: String? = null
    var businessLicenseNumber: String? = null
    var certificateNumber: String? = null
    var hangPlateNumber: String? = null
    var plateNumber: String? = null
    var vehicleBoardCategory: String? = null
    var vehicleBoardCategoryVal: String? = null
    var vehicleType: String? = null
    var vehicleTypeVal: String? = null
    var vehicleCategory: String? = null
    var vehicleCategoryVal: String? = null
    var vehicleLength: String? = null
    var vehicleLengthVal: String? = null
    var status : String? = null

    var driverVehicleLicenseFrontVO:DriverVehicleLicenseFront? = null  //行驶证正页
    var driverVehicleLicenseBackVO: DriverVehicleLicenseBackVO? = null //行驶证副页
    var driverVehicleLicenseImgFrontVO: DriverVehicleLicenseImg?=null //行驶证正页照片
    var driverVehicleLicenseImgBackVO: DriverVehicleLicenseImg? = null//行驶证副页照片

    var driverVehicleRoadTransportCertificateVO: DriverVehicleRoadTransportCertificateVO? = null
    var driverVehicleRoadTransportCertificateImgVO: DriverVehicleRoadTransportCertificateImgVO? = null

    /**
     * Like the other disable flags, this is true when the key is absent from the decoded input.
     */
    var vehicleTypeValDisable: Boolean = true

    var totalMassWeightDisable: Boolean = true
    var energytDisable: Boolean = true

    var isEnterpriseCarCaptain : Int?=null //是否是企业车长
    /**
     * 是否必传船籍证照片
     */
    var isProofProceduresImgRequired : Int?=null
    /**
     * 船籍证照片信息
     */
    var driverVehicleProofProceduresImgVO: DriverVehicleProofProceduresImgModel? = null


    var rejectReason : String? = null

    /**
     * 行驶证识别结果带过来的正页信息
     */
    var driverVehicleLicenseOcrParam: DriverVehicleLicenseFront? = null

    var version : String? = null

    var licenseExpiredStatus: Int?=null
    var licenseExpiredStatusVal: String?=null

    /**
     * Returns two entries in fixed order, front page then back page, each pairing a status with a
     * page label. The front status is the image status as is, possibly null. The back status is
     * derived: image status 2 stays 2 only while the back plate number is null or empty, and
     * anything else, null included, becomes 1. For example, status 2 with back plate "A" yields 1,
     * so the back page never reports 3.
     */
    fun getPageStatuses():List<Pair<Int?, String>>{
        val result = mutableListOf<Pair<Int?, String>>()
        var sta = driverVehicleLicenseImgFrontVO?.status
        result.add(Pair(sta,"行驶证正页"))

        sta = when (driverVehicleLicenseImgBackVO?.status) {
            2 -> if (!driverVehicleLicenseBackVO?.plateNumberBack.isNullOrEmpty()) 1 else 2
            else -> 1
        }
        result.add(Pair(sta,"行驶证副页"))
        return result
    }

    /**
     * The suffix is added even when mainPartText is empty, giving just the suffix.
     */
    val mainError: String get() {
        return "${mainPartText}主体不一致"
    }

    val mainPartText: String get() {
        val list: MutableList<String> = mutableListOf<String>()
        // Both plates must be non-empty, and then a mismatch, or a back image status of 2, flags
        // the pair. For example, "A" and "A" with back status 2 still adds the text.
        if (!driverVehicleLicenseFrontVO?.plateNumberFront.isNullOrEmpty()
            && !driverVehicleLicenseBackVO?.plateNumberBack.isNullOrEmpty()
            && (driverVehicleLicenseFrontVO?.plateNumberFront != driverVehicleLicenseBackVO?.plateNumberBack
                    || driverVehicleLicenseImgBackVO?.status == 2)
        ) {
            list.add("行驶证正页和行驶证副页")
        }
        return list.joinToString("、")
    }

    /**
     * 获取组装好的图片审核文案
     * @return String 组装好的图片审核文案
     */
    val picErrorStr: String get() {
        // Only statuses 2 and 3 count. For front 3 and back 2, the result is both labels joined by
        // "、", with the postfix appended once at the end. If no page counts, the result is empty.
        val error = getPageStatuses().filter {
            it.first == 2 || it.first == 3
        }
        return if (error.isNotEmpty()) {
            error.joinToString("、", postfix = "证件",
                transform = { "${it.second}"}
            )
        } else ""
    }

    /**
     * The expiry text is normalized on the caller's model object before encoding, so the caller
     * sees the change. A null result encodes as JSON null and ends as an empty page object.
     */
    fun updateDriverVehicleLicenseBackVO(model: VehicleLicenseResultModel) {
        val json = Json {

            // These settings let extra OCR fields, malformed values and loose JSON pass instead of
            // throwing.
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true

        }
        model.vehicleLicenseResultBO?.validTime?.let{
            model.vehicleLicenseResultBO?.validTime = CommonUtils.extractExpiryDate(it)
        }

        this.driverVehicleLicenseBackVO = json.decodeFromString(
            DriverVehicleLicenseBackVO.serializer().nullable,
            json.encodeToString(
                VehicleLicenseResultBO.serializer().nullable,
                model.vehicleLicenseResultBO
            )
        ) ?: DriverVehicleLicenseBackVO()
    }
    /**
     * The same JSON is decoded twice, so the editable front page and the OCR snapshot are separate
     * objects, and edits to one leave the other unchanged. Either one falls back to an empty
     * object when the result is null.
     */
    fun updateDriverVehicleLicenseFrontVO(model: VehicleLicenseResultModel) {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
        val vehicleLicenseResultBOModel = json.encodeToString(VehicleLicenseResultBO.serializer().nullable,model.vehicleLicenseResultBO)
        this.driverVehicleLicenseFrontVO = json.decodeFromString( DriverVehicleLicenseFront.serializer().nullable,
            vehicleLicenseResultBOModel)
        this.driverVehicleLicenseOcrParam = json.decodeFromString( DriverVehicleLicenseFront.serializer().nullable,
            vehicleLicenseResultBOModel)

        if (this.driverVehicleLicenseFrontVO == null)
            driverVehicleLicenseFrontVO = DriverVehicleLicenseFront()

        if (this.driverVehicleLicenseOcrParam == null)
            driverVehicleLicenseOcrParam = DriverVehicleLicenseFront()


    }

    /**
     * Same re-encoding as the license updates, reading model.resultBO; a null result leaves an
     * empty certificate object.
     */
    fun updateDriverVehicleRoadTransportCertificateVO(model: RoadLicenseResultModel){
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
        this.driverVehicleRoadTransportCertificateVO = json.decodeFromString( DriverVehicleRoadTransportCertificateVO.serializer().nullable,
            json.encodeToString( RoadLicenseResultBO.serializer().nullable, model.resultBO)) ?: DriverVehicleRoadTransportCertificateVO()
    }
}
