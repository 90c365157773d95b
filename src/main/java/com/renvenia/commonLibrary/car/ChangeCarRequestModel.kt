/*
 * Holds a car-change request as one kotlinx.serialization model of nullable, mutable properties
 * with no behavior of its own; a caller fills in the fields it has, and the whole object is
 * encoded or decoded together.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so when decoding, any absent key leaves that property null
 * instead of failing.
 */
@Serializable
class ChangeCarRequestModel {
    var businessLicenseNumber: String? = null
    var certificateNumber: String? = null
    /**
     * driverId is a String while driverVehicleInfoId and vehicleId are Int, so these ids are not
     * interchangeable without conversion.
     */
    var driverId: String? = null
    var driverVehicleInfoId: Int? = null
    var driverVehicleLicenseBackVO: DriverVehicleLicenseBackVO? = null
    /**
     * This field and driverVehicleLicenseOcrParam share the DriverVehicleLicenseFront type, just
     * as both license image fields share DriverVehicleLicenseImg.
     */
    var driverVehicleLicenseFrontVO: DriverVehicleLicenseFront? = null
    var driverVehicleLicenseImgBackVO: DriverVehicleLicenseImg? = null
    var driverVehicleLicenseImgFrontVO: DriverVehicleLicenseImg? = null
    var driverVehicleRoadTransportCertificateImgVO: DriverVehicleRoadTransportCertificateImgVO? = null
    var driverVehicleRoadTransportCertificateVO: DriverVehicleRoadTransportCertificateVO? = null
    var hangPlateNumber: String? = null
    var plateNumber: String? = null
    var status: Int? = null
    var userType: Int? = null
    var isEnterpriseCarCaptain: Int? = null
    var driverVehicleProofProceduresImgVO: DriverVehicleProofProceduresImgModel? = null
    var driverVehicleLicenseOcrParam: DriverVehicleLicenseFront? = null


    var totalMassWeight: String? = null
    var vehicleBoardCategory: String? = null


    var vehicleBoardCategoryVal: String? = null


    /**
     * vehicleCategory is an Int, while the other vehicle descriptors here, vehicleCategoryVal
     * included, are Strings.
     */
    var vehicleCategory: Int? = null
    var vehicleCategoryVal: String? = null
    var vehicleId: Int? = null
    var vehicleLength: String? = null
    var vehicleLengthVal: String? = null
    var vehicleType: String? = null
    var vehicleTypeVal: String? = null
    var version: String? = null
}
