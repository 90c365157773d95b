package com.brimerio.ghy.bq.common.http.request;

/**
 * etc充值列表
     接口	EtcAppService.getEtcRecharge
     参数	类型	        参数说明	备注
     rows	int	        行数
     page	int	        页数
     id	    int	        id(不传默认返回前rows条)
     etc_code	String	Etc卡号

     返回值参数

     list	        Array	下列list数组中参数
     total	    Integer	总页数
     page	    Integer	返回第几页
     list		                    在list数组中的参数
     params	String		        交易车道号params
     crtdt	String	 	        交易时间
     consume	String	        交易金额
     plate	    String		    车牌号
     etc_code	String		    ETC卡号
     id	        Integer		    主键id无穷大，不可用来排序
 */

public class EtcRechargeListRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "EtcAppService.getEtcRecharge";
    }

    /**
     * Sends etcId and rows, and leaves page to the server default.
     */
    public EtcRechargeListRequest(int etcId, int rows) {
        put("etcId", etcId);
        put("rows", rows);
    }

    /**
     * Setting id continues the list from that record. Leaving it out returns the first rows
     * entries.
     */
    public void putId(String id){
        put("id", id);
    }
}
