/*
 * Holds one bidding record's detail as a kotlinx.serialization data class, grouping publisher,
 * schedule, cargo, ton-loss, pricing, loading and discharge addresses and interception fields.
 */
package com.renvenia.commonLibrary.bidding

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so the generated serializer treats each key as
 * optional and leaves absent ones null. Times stay as strings. Status and type each pair an Int
 * code with a separate value string. lastBidPrice is a String, unlike the Double price fields.
 */
@Serializable
data class BiddingDetailModel(
    val id: String? = null,
    val publishUserId: String? = null, //发布人的用户id
    val biddingNumber: String? = null, //竞标编号
    val biddingStartTime: String? = null, //投标开始时间
    val biddingEndTime: String? = null, //投标结束时间
    val phone: String? = null, //联系方式
    val successfulBidderPrice: Double? = null, //中标价格
    val cargoName: String? = null, //货物名称
    val tonLossType: Int? = null, //吨损类型
    val tonLossUnit: String? = null, //吨损单位
    val tonLossValue: String? = null, //吨损值
    val cargoCalculateCostWay: Int? = null, //计价方式
    val biddingStatus: Int? = null, // 竞标状态
    val biddingStatusValue: String? = null,
    val biddingType: Int? = null, //竞标类型
    val biddingTypeValue: String? = null,
    val loadingProvince: String? = null, //装载省
    val loadingCity: String? = null, //装载市
    val loadingDistrict: String? = null, //装载区
    val loadingAddress: String? = null, //装载详细地址
    val dischargeProvince: String? = null, //卸货省份
    val dischargeCity: String? = null, //卸货城市
    val dischargeDistrict: String? = null, //卸货区
    val dischargeAddress: String? = null, //卸货详细地址
    val biddingDisabled: Boolean? = null,
    val interceptShow: Int? = null, // 是否展示拦截金额信息
    val interceptBiddingPrice: Double? = null, //  拦截金额
    val lastBidPrice: String? = null //  我的最后一次竞标价格
)
