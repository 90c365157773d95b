/*
 * Holds one insurance product record as a serializable data class in which every property is
 * nullable and defaults to null, so it can be built empty and partly filled later through its few
 * var properties.
 */
package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization can decode input that leaves out any
 * key and gives that property null.
 */
@Serializable
data class InsuranceProductModel(
    val id:String?=null,
    val shipperId:String?=null,
    val insuranceUserType:Int?=null,
    val cargoGuaranteeId:String?=null,
    var cargoGuaranteeName:String?=null,
    val companyName:String?=null,
    var coverageAmountUpper:Double?=null,
    val deductibleAmount:Double?=null,
    val deductibleAmountRate:Double?=null,
    val lossAmountRate:Double?=null,
    val exchangeRateType:Int?=null,
    val exchangeRateTypeVal:String?=null,
    val valid:Int?=null,
    val insuranceRateValue:Double?=null,
    val insuranceRatePercentage:Int?=null,
    val premium:Double?=null,
    val minPremium:Double?=null,
    val cargoWhitelistType:Int?=null,
    val addressWhitelistType:Int?=null,
    val addressBlacklistType:Int?=null,
    val driverEndpointCanBuy:Int?=null,
    val fullTruckCargoValueVerifySwitch:Int?=null,
    val fullTruckCargoValueMin:Double?=null,
    val fullTruckCargoValueMax:Double?=null,
    val sort:Int?=null,
    val creator:String?=null,
    val creatorId:String?=null,
    val createTime:String?=null,
    val modifier:String?=null,
    val modifierId:String?=null,
    val modifierTime:String?=null,
    var deductibleAmountNormalTips:String?=null,
    var deductibleAmountNormalCargoDamageRate:String?=null,
    var deductibleAmountFireTips:String?=null,
    var deductibleAmountFireCargoDamageRate:String?=null,
    var insuranceCost:String?=null,
    var serviceAgreementAttachment:String?=null
){
    companion object{
        /**
         * Each call returns a new instance with every property null, the same as calling the
         * primary constructor with no arguments.
         */
        fun defaultConstructor():InsuranceProductModel{
            return InsuranceProductModel()
        }
    }
}
