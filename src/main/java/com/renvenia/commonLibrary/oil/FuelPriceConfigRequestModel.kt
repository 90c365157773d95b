package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 *@Description: 加油价格配置
 *
 */
@Serializable
data class FuelPriceConfigRequestModel (
     var supplierType: Int?,
     var oilNumber:String?,
     var energyType :Int?,
     var price :Double?,
     var gunPrice :Double?,
)
