/*
 * Request for reputeService.vhcReply that puts the order id and the reply text under order_id and
 * reply.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: VhcReplyRequest
 *@介绍: 车主回复货主评论
 */
public class VhcReplyRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "reputeService.vhcReply";
	}

	public VhcReplyRequest(String order_id, String reply) {
		put("order_id", order_id);
		put("reply", reply);
	}
}
