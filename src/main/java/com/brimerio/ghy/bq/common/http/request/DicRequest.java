package com.brimerio.ghy.bq.common.http.request;

/**
 * 请求字典数据
 * MethodIdentifier:dictService.getDic
 * 参数	        类型	     说明
 * type	    String	    字典类型
 *
 * 类型	        说明
 A800	    交易明细类型
 A204	    用户状态
 A703	    加油机构
 A706	    加油卡状态
 */

@SuppressWarnings("unused")
public class DicRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "dictService.getDic";
    }

    /**
     *
     * @param type the type of dic
     */
    public DicRequest(String type) {
        put("type", type);
    }
}
