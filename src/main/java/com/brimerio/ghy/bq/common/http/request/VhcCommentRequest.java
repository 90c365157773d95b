/*
 * Request for reputeService.cmt2Shpr carrying four strings; the score_id argument goes under the
 * key scoreIds, while the other three keep their parameter names.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 *@介绍: 车主评价货主
 */
public class VhcCommentRequest extends Request {
    @Override
	public String getMethodIdentifier() {
		return "reputeService.cmt2Shpr";
	}

    public VhcCommentRequest(String order_id, String score_id, String comment,String username) {
        put("order_id", order_id);
        put("scoreIds", score_id);
        put("comment", comment);
        put("username", username);
    }
}
