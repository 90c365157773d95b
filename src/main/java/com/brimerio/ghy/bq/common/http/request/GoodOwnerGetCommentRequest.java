package com.brimerio.ghy.bq.common.http.request;

/**
 *接口模块	货主
 *    方法名	reputeService.getCommentToShipper
 *    说明	获取货主单个评价
 *    参数类型	参数名称	参数说明
 *    请求参数	"shipper_id"	int型,车主id
 *
 *    返回参数	"rate    String型,综合评分,
 quality   String型,服务质量评分,
 level    String型,配合度评分,
 materialDesc    String型,革魂描述评分,
 payRate   String型,付款及时率#1.00,
 isComment   String型 是否评论,
 cntJson         String型 货主评论内容,
 cntLevel    String型综合评分
 nodeLevel      String型 准时履约数,
 feeLevel        String型 费用结算,
 aftLevel   String型,服务水平',
 isReceipt     int型 是否回单，1是，0否，
 nodePap   int型 履约总单,
 factPaidRou    int型 实付单数,
 paidAmount     BigInteger ' 已付款总额,

 *    附加说明：
 *
 *    1．	参数和返回值说明参照接口标准；
 *    2．	参数说明如下：
 *    shipper_id- 车主id
 *
 *    返回参数说明如下：
 *
 *
 *    3．	请求加入附加参数说明如下：
 */

public class GoodOwnerGetCommentRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "reputeService.getCommentToShipper";
	}

	/**
	 * 服务请求.
	 *
	 */
	public GoodOwnerGetCommentRequest(int shipper_id, int id) {
		put("shipper_id", shipper_id);
		put("comment_id", id);
	}

}
