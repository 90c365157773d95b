/*
 * Builds suggestService.addSuggestService from the user, the order and the feedback text; picture
 * and voice file ids are added later by the two put methods.
 */
package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

/**
 * 意见反馈需要实时提交的数据
 */

public class SuggestServiceRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "suggestService.addSuggestService";
    }

    public SuggestServiceRequest(String userId, String orderId,String context){
        // TextUtils.isEmpty is true for both null and "", so either becomes "0", while "123"
        // passes through unchanged.
        orderId=(TextUtils.isEmpty(orderId))?"0":orderId;//允许为0
        put("orderId",orderId);
        put("userId",userId);
        put("context",context);
    }

    public void putpicFileIds(String ids){
        put("picFileIds",ids);
    }

    public void putvoiceFileId(String id){
        put("voiceFileId",id);
    }
}
