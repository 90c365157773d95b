/*
 * Builds an EtcAppService.getEtcId call; the long argument named etcId is sent under the key
 * "userId".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口	获取etc编号
 * EtcAppService.getEtcId
 * 请求参数
 * userId
 */

public class EtcIdRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "EtcAppService.getEtcId";
    }

    public EtcIdRequest(long etcId) {
        put("userId", etcId);
    }
}
