package com.brimerio.ghy.bq.common.http.request;

/**
 * etc消费列表
 *接口	EtcAppService.getEtcConsume
 参数	类型	参数说明	备注
 rows	int		行数
 page	int		页数
 id	    int		id(不传默认返回前rows条)
 etc_code String  EtcId
 返回值参数
 list	Array		下列list数组中参数
 total	Integer		总页数
 consume_total	Double		消费总额
 page	Integer		返回第几页
 list		在list数组中的参数
 params	String		交易车道号etc_station
 crtdt	String		交易时间
 consume	String		交易金额
 etc_station	String		交易车道号
 etc_plate	String		车牌号
 etc_code	String		ETC卡号
 id	Integer		主键id无穷大，不可用来排序
 */

public class EtcConsumeListRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "EtcAppService.getEtcConsume";
    }

    /**
     * This sends etcId rather than etc_code. No page is sent.
     */
    public EtcConsumeListRequest(int etcId, int rows) {
        put("etcId", etcId);
        put("rows", rows);
    }

    /**
     * When an id is set, the list continues from that id. Without one the first rows entries come
     * back.
     */
    public void putId(String id){
        put("id", id);
    }
}
