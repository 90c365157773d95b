/*
 * Builds an appService.getDict call whose only parameter is the given string under the key "code".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 方法名	appService.getDict
 * hphm 车牌号
 * hphmzl 车牌分类
 */

public class IllegalQueryRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "appService.getDict";
    }

    public IllegalQueryRequest(String code) {
        put("code", code);
    }
}
