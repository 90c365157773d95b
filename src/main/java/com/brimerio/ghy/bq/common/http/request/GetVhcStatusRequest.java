package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取车辆在路上的状态
 * @Description: 查询车辆对应各类权限
 * method=vhcService.getVhcStatus
 * 参数列表	返回值-data
 * 参数类型	参数名称	参数说明	 请求参数	    vhc_id  int型，车辆id
 */

public class GetVhcStatusRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "vhcService.getVhcStatus";
    }
    /**
     * vhc_id is an int.
     */
    public GetVhcStatusRequest(int vhc_id){
        put("vhc_id",vhc_id);
    }
}
