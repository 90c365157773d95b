package com.brimerio.ghy.bq.common.http.request;

/**
 *接口模块	货主
 *    方法名	reputeService.getShipperRepute
 *    说明	获取货主累积评价
 *    参数类型	参数名称	参数说明
 *    请求参数	"shipper_id"	int型,车主id
 *
 *    返回参数	"rate    String型,综合评分,
 quality   String型,服务质量评分,
 level    String型,配合度评分,
 materialDesc    String型,革魂描述评分,
 ord_total    	int型,累计运单数,
 comment_total    	int型,
 payRate   String型,付款及时率#1.00,
 isComment   String型 是否评论,
 cntJson         String型 货主评论内容,
 cntLevel    String型综合评分
 id      int型 车主ID,
 adopt_total    int型  是否通过,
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

public class GoodOwnerGetCreditRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "reputeService.getShipperRepute";
	}

	/**
	 * 服务请求.
	 *
	 */
	public GoodOwnerGetCreditRequest(int shipper_id) {
		put("shipper_id", shipper_id);
	}

}
