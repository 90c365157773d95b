/*
 * Holds one order row as decoded data: shipper, loading and discharge addresses, cargo, pricing,
 * insurance and status fields. Every decoded field is nullable and defaults to null, so a key
 * missing from the input leaves that field null rather than failing. The same object also carries
 * mutable paging state for an expandable list of detail orders: the current page, the page size,
 * whether the list is shown, and whether more pages remain.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

/**
 * The var fields can be changed in place after decoding. The detail paging state starts at page 1,
 * size 10, collapsed, with more pages assumed. Because these are constructor properties, they also
 * count in the generated equals and hashCode. The detail order list defaults to an empty list but
 * stays nullable, so callers must handle null.
 */
@Serializable
data class AgentOrderListModel(
    val orderId: String? = null,
    val shipperId: String? = null,
    val shipperName: String? = null,
    val orderNumber: String? = null,
    val createTime: String? = null,
    val loadingProvince: String? = null,
    val loadingCity: String? = null,
    val loadingDistrict: String? = null,
    val loadingAddress: String? = null,
    val dischargeProvince: String? = null,
    val dischargeCity: String? = null,
    val dischargeDistrict: String? = null,
    val dischargeAddress: String? = null,
    val entrustOrderId: String? = null,
    val orderStatus: Int? = null,
    val orderStatusValue: String? = null,
    val cargoName: String? = null,
    val cargoTypeValue: String? = null,
    val amountUnitValue: String? = null,
    //司机垫付费
    val transportAdvanceCost: Double? = null,
    //司机结算费用
    val transportSettleCost: Double? = null,
    //运单单价
    val carriageUnitPrice: Double? = null,
    //运输裸价
    val bareUnitPrice: String? = null,
    //原有的剩余车数
    val maxTrainsNumber: String? = null,
    var mongoDataId: String? = null,
    //计价
    val cargoCalculateCostWay: Int? = null,
    //货源剩余车数
    val surplusTrainsNumber: String? = null,
    //计价为重时：货源的重量
    val cargoAmount: Double? = null,
    //计价为方时：货源的体积
    val maxTrainsAmount: String? = null,
    //货源投放车数
    val dispatchCarNumber: String? = null,
    //运输到手价
    val netUnitPrice: Double? = null,
    //服务费保险公司
    val serviceInsuranceCoverType: Int? = null,
    //服务费保险公司名称
    val serviceInsuranceEnterpriseName: String? = null,
    //订单类型
    val orderType: Int? = null,
    //订单类型值
    val orderTypeValue: String? = null,
    //竞价订单Id
    val biddingOrderId: String? = null,
    //企业货源是否针对承运项目
    val carrierProjectCustomerView: Int? = null,
    //客户所对应的项目名称
    val shipperCustomerName: String? = null,
    //承运项目货源关联项目名称
    val shipperProjectName: String? = null,
    var qrCodeStatus: Int? = null,
    //是否可以基地回单下单
    val insured: Boolean? = null,
    //预警信息
    val remark: String? = null,
    //预计公里数
    val transportKilometers: Double? = null,
    //接单后是否继续接单
    val sendAnotherOrder: Int? = null,
    var detailOrderList: MutableList<DetailOrderModel>? = mutableListOf(),
    var showDetailPageNum:Int = 1,
    var showDetailPageSize:Int = 10,
    var showDetail:Boolean = false,
    var hasMore:Boolean = true,
    //是否展示强制阅读 1是 0否
    var remarkMustReadFlag: Int? = null,
    //是否展示成本价格 1是 0否
    val transportCostShow: Int? = null,
    //应付司机最终费用
    val driverFinalCost: Double? = null
)
