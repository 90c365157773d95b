/*
 * Builds a VhcOilCardService.checkDelete call with integer user_id and card id keys; unlike the
 * deleteOilCard request, it carries no SMS code.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 删除油卡前先请求平台
 */

public class DeleteOilCardRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.checkDelete";
    }

    public DeleteOilCardRequest(int userId, int id) {
        put("user_id", userId);
        put("id", id);
    }
}
