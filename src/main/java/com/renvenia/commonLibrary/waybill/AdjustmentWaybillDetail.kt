package com.renvenia.commonLibrary.waybill

import kotlinx.serialization.Serializable

//调车运单详情(添加后才能生成)
@Serializable
data class AdjustmentWaybillDetail(

    var splitType: Int? = null,
    //运装合一/分开收
    val bareUnitPrice: Double? = null,//卸车不含税单价
    var commission: Double? = null, //调车佣金(运保分开收)

    val rateValue: Double? = null,  //税率
    var serviceFee: Double? = null,//运保费

    var finalCommission: Double? = null,    //再佣算佣

    val fullCommission: Double? = null,    //计算最终合计  算佣条款特有

    val type: Int? = null,//运力类型(1-常规车 2-专用车)
    var shipperStatus: List<ShipperStatus>? = null,  //委托方状态的json集合

    val status: Int? = null,//运单状态(0-新建 1-审核中 2-审核拒绝 3-待执行 4-待跟踪 5-待接单 6-已接单 7-已提货 8-待卸货 9-已签收 10-已完结 11-已作废 50-审核失败)
    val cargoCalculateRule: Int? = null,//算佣条款
    val transportOrderId: String? = null,
    val carriageUnitPrice: Double? = null,//运输单价(运装合一)

    val transportTaxIs: Int? = null,//运输数量是否含税 0-不含税 1-含税
    val transportDiscountType: Int? = null,//抹零方式 0-不抹零 1-抹运费 2-抹运保 3-抹总金额
    val transportTax: Double? = null,//运输税点
    val transportAdvanceCost: Double? = null,//运输预支费用

    val transportSettleCost: Double? = null,//运输结算费用
    val transportAgentSettleCost: Double? = null,//运输代理结算费用
    var transportSettleBeforeCost: Double? = null,//发车前结算金额
    val transportReceiptCost: Double? = null,//承运结算金额
    val transportOtherCost: Double? = null,//其他费用
    val driverZeroCost: Double? = null,//司机零花钱
    val deductionsCost: Double? = null,//其他扣点
    val deductionTonLoss: Double? = null,//扣吨不扣点
    val additionalCost: Double? = null,//卸车后续加点
    val tonLossType: Int? = null,//除损方式
    val tonLossUnit: Double? = null,//除损单位 1-马克 2-方 3-公斤 4-吨(字典常量 TON_LOSS_TYPE)
    val tonLossValue: String? = null,//除损方量(除损方量吨位)
    val name: String? = null,//货物名称
    val cargoTypeVal: String? = null,//货物类型
    val amountUnit: String? = null,//数量单位(字典常量 LIST_CONTRACT_AMOUNT_UNIT)
    val amountUnitVal: String? = null,
    val cargoLoadingWeight: String? = null, // 装车时货物的重量
    val cargoUnloadingWeight: String? = null, // 卸车时货物的重量
    val amount: Double? = null,//派车数量(发车数量)

    var entrustCargoModifyParamList: List<EntrustCargoModify>? = null,  //台胀List
    //跟踪补充(运费预付)的json集合
    var shipperTransportCostFront: String?=null, //委托方运保费现金 总额
    var transportAdvanceCostCash: Double? = null,
    var transportAdvanceCostFuel: Double? = null, //运费预付金额中 燃油金额
    var transportSettleCostCash: Double? = null, //委托方结算金额中的现金 总额
    var transportSettleCostFuel: Double? = null, //委托方结算金额中的燃油部分 总额
    var fuelType: Int? = null //运单的燃油类型:  1司机加油  2公司加油

)
