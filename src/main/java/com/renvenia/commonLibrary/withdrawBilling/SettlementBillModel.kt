package com.renvenia.commonLibrary.withdrawBilling

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes a payload that omits any key, and
 * absent amounts stay null rather than zero. The var selection and index fields are part of the
 * data class equality, so toggling selected changes equals and hashCode.
 */
@Serializable
data class SettlementBillModel(
    val billId: String? = null,	//	账单ID
    val transportNumber: String? = null, //	交易单号
    val settlementAmount: Double? = null,	//	结算金额 账单金额(元) -整数
    val loadingAddress: String? = null,	//	装货地
    val dischargeAddress: String? = null,	//	卸货地
    val vehiclePlate: String? = null,	//	车牌号
    val userType: Int? = null,	//	用户类型: 货源方: 1, 网点：2，车队：3，司机：4，平台：5
    val settleType: Int? = null,	//	 结算类型: 运费：1，代垫费用：2
    val settleTypeStr: String? = null,	//	结算类型: 运费，代垫费用
    val subject: String? = null,	//	账单科目
    val settlementStatus: Int? = null,	//	账单状态： 已付款 3	未付款 1	付款失败 4	付款中 2
    val settlementStatusStr: String? = null,	//	账单状态： 已付款 3	未付款 1	付款失败 4	付款中 2
    val createTime: String? = null,	//	账单日期
    val settlementPayTime: String? = null,	//	支付时间 已付款才有
    val channel: Int? = null,  //	1 网商 3 微信
    val fuelAmount: Double? = null,	//	单据油补  加油控制台传递
    val energyType: Int? = null,  //	能源类型 2：柴油 3：天然气 4、电 5、混合能源-含氢 8、混合能源 9、混合能源-醇类
    val jilinDifAmount: Double? = null,	//	差额
    val fuelType: Int? = null, //	0.正常比例 1.倒N 2.历史倒N 3.减比例
    val lockFlag: Int? = null, //	是否锁定支付 1 锁定 2 未锁定
    val billStatusStr: String? = null,
    var selected: Boolean = false,// 数据是否被选中
    var selectEnable: Boolean = true,// 数据是否可以被选择
    var trackDetail: List<TrackCostModel>?=null,//明细内容
    var showDetailFlg: Boolean = false,//是否显示
    var showYFYFDetailFlg: Boolean = false,//是否显示
    var yfyffDetail: List<TrackCostModel>?=null,//明细内容
    var fatherIndex:Int =-1,
    var selfIndex:Int=-1,
    var busId:String? = null,
)
