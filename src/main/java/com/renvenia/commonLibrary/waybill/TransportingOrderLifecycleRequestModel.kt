/*
 * Gathers values from several request models into one mutable, serializable record and turns it
 * into a JSON string. A caller starts from defaultConstructor, from, or the constructor, applies
 * the map methods for the request models it has, then calls modeltoJsonString. Each map method
 * copies its source's values over the matching properties, nulls included. Where two methods write
 * the same property, as with startTime, the later call wins. The JSON holds only properties whose
 * values differ from their null defaults.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every property is nullable and defaults to null, so an instance can be built empty and filled in
 * steps. None of the methods here set railwayContainerNumber, etcAuthorizeTime,
 * driverUploadOilCardFilePath or driverFuelCardNumber, so these need the constructor or direct
 * assignment.
 */
@Serializable
data class TransportingOrderLifecycleRequestModel(
    var transportOrderId: String? = null,
    var startTime: String? = null,
    var buyCargoGuarantee: Boolean? = null,
    var checkCargoGuarantee: Boolean? = null,
    var driverBuyInsuranceCost: Double? = null,
    var realLoadingLon: String? = null,
    var realLoadingLat: String? = null,
    var driverFreightCost: Double? = null,
    var shipperId: String? = null,
    var transportOrderType: Int? = null,
    var vehicleLength: String? = null,
    var vehiclePlate: String? = null,
    var transportKilometers: String? = null,
    var dischargeAddress: String? = null,
    var dischargeCity: String? = null,
    var dischargeCityCode: String? = null,
    var dischargeDictrictCode: String? = null,
    var dischargeDistrict: String? = null,
    var dischargeFullAddress: String? = null,
    var dischargeProvince: String? = null,
    var dischargeProvinceCode: String? = null,
    var lat: String? = null,
    var lon: String? = null,
    var transportId: String? = null,
    var transportNumber: String? = null,
    var checkType: Int? = null,
    var cargoLoadingWeight: String? = null,
    var dispatchCarNumber: String? = null,
    var newPrice: String? = null,
    var driverTransportIs: String? = null,
    var transportCostShow: String? = null,
    var deliverObjPath: List<UploadImageInfo>? = null,
    var deductionTonLoss: String? = null,
    var type: Int? = null,
    var newPriceFuel: String? = null,
    var totalFuelAmount: String? = null,
    var newPriceCash: String? = null,
    var endTime: String? = null,
    var cargoUnloadingWeight: String? = null,
    var receiptObjPath: List<UploadImageInfo>? = null,
    var receiptVersion: String? = null,
    var railwayContainerNumber: String? = null,
    var etcAuthorizeTime: String? = null,
    var driverUploadOilCardFilePath: String? = null,
    var driverFuelCardNumber: String? = null
) {

    companion object {
        /**
         * Gives the same result as the no-argument constructor, with every property left null.
         */
        fun defaultConstructor(): TransportingOrderLifecycleRequestModel =
            TransportingOrderLifecycleRequestModel()

        /**
         * Copies the same 23 properties that transportingOrderRequestModelMap assigns and leaves
         * all others null. So from(x) matches defaultConstructor() followed by
         * transportingOrderRequestModelMap(x).
         */
        fun from(orderRequest: TransportingOrderRequestModel): TransportingOrderLifecycleRequestModel {
            return TransportingOrderLifecycleRequestModel(
                transportOrderId = orderRequest.transportOrderId,
                startTime = orderRequest.startTime,
                buyCargoGuarantee = orderRequest.buyCargoGuarantee,
                checkCargoGuarantee = orderRequest.checkCargoGuarantee,
                driverBuyInsuranceCost = orderRequest.driverBuyInsuranceCost,
                realLoadingLon = orderRequest.realLoadingLon,
                realLoadingLat = orderRequest.realLoadingLat,
                driverFreightCost = orderRequest.driverFreightCost,
                shipperId = orderRequest.shipperId,
                transportOrderType = orderRequest.transportOrderType,
                vehicleLength = orderRequest.vehicleLength,
                vehiclePlate = orderRequest.vehiclePlate,
                transportKilometers = orderRequest.transportKilometers,
                dischargeAddress = orderRequest.dischargeAddress,
                dischargeCity = orderRequest.dischargeCity,
                dischargeCityCode = orderRequest.dischargeCityCode,
                dischargeDictrictCode = orderRequest.dischargeDictrictCode,
                dischargeDistrict = orderRequest.dischargeDistrict,
                dischargeFullAddress = orderRequest.dischargeFullAddress,
                dischargeProvince = orderRequest.dischargeProvince,
                dischargeProvinceCode = orderRequest.dischargeProvinceCode,
                lat = orderRequest.lat,
                lon = orderRequest.lon
            )
        }
    }


    // Unlike from, this writes into the existing instance, so values set earlier by other map
    // methods are kept. The exception is startTime, which is replaced, with null if the source has
    // none.
    fun transportingOrderRequestModelMap(orderRequest: TransportingOrderRequestModel) {
        transportOrderId = orderRequest.transportOrderId
        startTime = orderRequest.startTime
        buyCargoGuarantee = orderRequest.buyCargoGuarantee
        checkCargoGuarantee = orderRequest.checkCargoGuarantee
        driverBuyInsuranceCost = orderRequest.driverBuyInsuranceCost
        realLoadingLon = orderRequest.realLoadingLon
        realLoadingLat = orderRequest.realLoadingLat
        driverFreightCost = orderRequest.driverFreightCost
        shipperId = orderRequest.shipperId
        transportOrderType = orderRequest.transportOrderType
        vehicleLength = orderRequest.vehicleLength
        vehiclePlate = orderRequest.vehiclePlate
        transportKilometers = orderRequest.transportKilometers
        dischargeAddress = orderRequest.dischargeAddress
        dischargeCity = orderRequest.dischargeCity
        dischargeCityCode = orderRequest.dischargeCityCode
        dischargeDictrictCode = orderRequest.dischargeDictrictCode
        dischargeDistrict = orderRequest.dischargeDistrict
        dischargeFullAddress = orderRequest.dischargeFullAddress
        dischargeProvince = orderRequest.dischargeProvince
        dischargeProvinceCode = orderRequest.dischargeProvinceCode
        lat = orderRequest.lat
        lon = orderRequest.lon


    }
    // This also overwrites startTime. Calling it after transportingOrderRequestModelMap keeps this
    // model's startTime, and calling it before keeps the order request's value.
    fun startEndShipmentDateCheckRequestModelMap(model: StartEndShipmentDateCheckRequestModel){
        startTime=model.startTime
        transportId=model.transportId
        transportNumber=model.transportNumber
        checkType=model.checkType
    }
    // deliverObjPath and receiptObjPath take the source's list references. Both objects then share
    // the same list instances, so a change through one is seen by the other.
    fun changeWaybillFeeRequestModelMap(model: ChangeWaybillFeeRequestModel){
        cargoLoadingWeight=model.cargoLoadingWeight
        newPrice=model.newPrice
        dispatchCarNumber=model.dispatchCarNumber
        driverTransportIs=model.driverTransportIs
        transportCostShow=model.transportCostShow
        deliverObjPath=model.deliverObjPath
        deductionTonLoss=model.deductionTonLoss
        type=model.type
        newPriceFuel=model.newPriceFuel
        totalFuelAmount=model.totalFuelAmount
        newPriceCash=model.newPriceCash
        cargoUnloadingWeight=model.cargoUnloadingWeight
        receiptObjPath=model.receiptObjPath
        receiptVersion=model.receiptVersion
    }
    // With kotlinx.serialization's default encodeDefaults off, a property still equal to its null
    // default is left out. For example, with only transportOrderId set to "A1", the result is
    // {"transportOrderId":"A1"}. A property set back to null is dropped too, since null equals its
    // default.
    fun modeltoJsonString():String{
        val json = Json { ignoreUnknownKeys = true }
        return json.encodeToString(this)
    }

}
