package com.brimerio.ghy.bq.common.http.request;

/**
 * 失败运单列表
 *接口	orderService.getFailOrders
 参数	类型	参数说明	备注
 rows	int		行数
 page	int		页数  （不传则默认为1）
 id	    int		id(不传默认返回前rows条)
 user_id String  userId(司机id)

 返回值参数
 list	Array		下列list数组中参数
 total	Integer		总页数
 page	Integer		返回第几页
 list		在list数组中的参数
 driver_id	Integer		交易司机id
 driver_name Varchar     用户名
 cnl_tm      Timestamp   运单时间
 cnl_type	String		运单取消原因和时间（女）
 end_src	String		终点城市（寻找货源抢）
 ord_id      Long        运单id
 prc_total   Double      运单金额
 start_src	String		始发地城市(寻找货源抢)
 vhc_no	    String		运单车牌号(寻找货源抢)

 */

public class FailOrdersRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "orderService.getFailOrders";
    }

    /**
     * The user_id argument is an int here, while the doc types it as a String.
     */
    public FailOrdersRequest(int user_id, int rows) {
        put("user_id", user_id);
        put("rows", rows);
    }

    /**
     * Setting id continues from that record. Without it the first rows entries come back.
     */
    public void putId(String id){
        put("id", id);
    }
}
