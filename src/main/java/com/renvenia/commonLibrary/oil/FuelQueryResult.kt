/*
 * Holds the money amounts and litre quantities from a fuel query as nullable Doubles that can be
 * changed after construction. kotlinx.serialization uses a fixed serial name that differs from the
 * class name, and toString reports that same name.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 加油查询结果
 */
@Serializable
@SerialName("com.renvenia.commonLibrary.oil.FuelQueryResultModel")
data class FuelQueryResult(


    /**
     * 总金额
     */
    var amount: Double?,

    /**
     * 枪端金额
     */
    var gunAmount: Double?,

    /**
     * 司机付款
     */
    var driverPayAmount: Double?,

    /**
     * 卡端付款
     */
    var cardPayAmount: Double?,

    /**
     * 总升数
     */
    var quantity: Double?,

    /**
     * 内部升数
     */
    var internalQuantity: Double?,

    /**
     * 卡端升数
     */
    var cardQuantity: Double?,

    /**
     * 优惠金额
     */
    var discountAmount: Double?,

    /**
     * 内部补助金额
     */
    var internalSubsidyAmount: Double?,

    /**
     * 内部自付金额
     */
    var internalPayAmount: Double?
) {
    /**
     * Overrides the toString that the data class would generate, so the label matches the serial
     * name. Null fields print as "null", and any new property must be added to this string by
     * hand.
     */
    override fun toString(): String {
        return "FuelQueryResultModel(amount=$amount, gunAmount=$gunAmount, driverPayAmount=$driverPayAmount, cardPayAmount=$cardPayAmount, quantity=$quantity, internalQuantity=$internalQuantity, cardQuantity=$cardQuantity, discountAmount=$discountAmount, internalSubsidyAmount=$internalSubsidyAmount, internalPayAmount=$internalPayAmount)"
    }
}
