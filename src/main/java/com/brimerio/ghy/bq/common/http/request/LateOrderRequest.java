package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口	全部逾期运单
 orderService.getLateOrder
 参数	类型	参数说明	备注
 rows	int		行数
 page	int		页数，默认为1(可不传)
 id	    int		id(不传默认返回前rows条)
 userId	int		用户id
 返回值参数
 list	Array	下列list数组中参数
 total	Integer		下列list数组中参数
 page	Integer		返回第几页
 ================list中参数
 dest_cnt	int		目的地城市
 orgn	String		始发地
 crtdt	Timestamp		运单时间
 id	    int		主键id无穷大，不可用来排序
 src_cnt	    String		原地城市
 paid_amount	double		结账金额
 ord_id	        int		运单id
 dest	        String		目的地
 eta_od_dt	    Timestamp		预计结算付款
 prc_total	    Double		运费总金额
 odlod_status	int		逾期状态
 head_id	    int		车头id

 */

public class LateOrderRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "orderService.getLateOrder";
    }

    /**
     * userId is a string here. Page is left to the server default.
     */
    public LateOrderRequest(String userId, int rows) {
        put("userId", userId);
        put("rows", rows);
    }

    /**
     * status is an optional filter.
     */
    public void setStatus(String status) {
        put("status",status);
    }

    /**
     * Setting id continues from that record. Without it the first rows entries come back.
     */
    public void putId(String id){
        put("id", id);
    }
}
