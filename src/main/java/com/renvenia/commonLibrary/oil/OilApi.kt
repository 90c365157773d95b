package com.renvenia.commonLibrary.oil

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class OilApi(val value: String) {
    CardPaging("/oil/cardPaging"),
    CardPhysicalApplication("/oil/cardPhysicalApplication"),
    CardPhysicalApplicationPaging("/oil/cardPhysicalApplicationPaging"),
    FuelActiveCreateOrder("/oil/fuelActiveCreateOrder"),
    FuelActivePayment("/oil/fuelActivePayment"),
    FuelAppEnter("/oil/fuelAppEnter"),
    FuelAppGetUniAppVersion("/oil/fuelAppGetUniAppVersion"),
    FuelAvailableQuota("/oil/fuelAvailableQuota"),
    FuelBalance("/oil/fuelBalance"),
    FuelDeleteHistory("/oil/fuelDeleteHistory"),
    FuelExpenditurePaging("/oil/fuelExpenditurePaging"),
    FuelGunsJoint("/oil/fuelGunsJoint"),
    FuelNearby("/oil/fuelNearby"),
    FuelOilNumber("/oil/fuelOilNumber"),
    FuelPaging("/oil/fuelPaging"),
    FuelPassivePayment("/oil/fuelPassivePayment"),
    FuelPreferentialConfigJoint("/oil/fuelPreferentialConfigJoint"),
    FuelPriceConfigJoint("/oil/fuelPriceConfigJoint"),
    FuelQueryFuelData("/oil/fuelQueryFuelData"),
    FuelQueryJoint("/oil/fuelQueryJoint"),
    FuelQueryMaxAmount("/oil/fuelQueryMaxAmount"),
    FuelRedirectConfig("/oil/fuelRedirectConfig"),
    FuelRefreshQrcodeJoint("/oil/fuelRefreshQrcodeJoint"),
    FuelSearchHistory("/oil/fuelSearchHistory"),
    FuelStationBrand("/oil/fuelStationBrand"),
    FuelStationDetail("/oil/fuelStationDetail"),
    FuelStationList("/oil/fuelStationList"),
    FuelStationQr_code("/oil/fuelStationQr_code"),
    FuelSupplierConfigList("/oil/fuelSupplierConfigList"),
    FuelTradeRefundApply("/oil/fuelTradeRefundApply"),
    OcrOilCarVin("/oil/ocrOilCarVin"),
    TradeHistoryConsumptionList("/oil/tradeHistoryConsumptionList"),
    TradeHistoryConsumptionListSum("/oil/tradeHistoryConsumptionListSum"),
    TradeHistoryDetail("/oil/tradeHistoryDetail"),
    WaybillEnergyAmount("/oil/waybillEnergyAmount"),
    WaybillEnergyDriverBalance("/oil/waybillEnergyDriverBalance"),
    WaybillFuelDetailJoint("/oil/waybillFuelDetailJoint")
}
