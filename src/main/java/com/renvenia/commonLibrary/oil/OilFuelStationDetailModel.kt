package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/*
*
* 加油详情
* @param cardBalanceList  卡余额
* @param configEntity 配置
* @param fuelDataVO 燃料配置
* @param stationList 当前加油站信息
* @param gunInfoListMap 枪列表
* */
@Serializable
data class OilFuelStationDetailModel(
    val stationList: List<FuelPagingModel>? = null,
    val cardBalanceList:List<OilBalanceModel>?=null,
    val gunInfoListMap:Map<String, List<FuelGunsModel>>? = null,
    val fuelDataVO:FuelPriceConfigModel?=null,
    val configEntity:FuelPreferentialConfigModel?=null,
){
    /**
     * Rebuilt on every read and, with no backing field, never serialized; one entry per map key,
     * in map iteration order.
     */
    val gunInfoList:List<FuelGunsListModel>
        get() {
            val list=ArrayList<FuelGunsListModel>()
            // A null gunInfoListMap gives an empty list.
            gunInfoListMap?.also {
                it.forEach {
                    list.add(FuelGunsListModel(it.key, it.value))
                }
            }
            return list.toList()
        }

}
