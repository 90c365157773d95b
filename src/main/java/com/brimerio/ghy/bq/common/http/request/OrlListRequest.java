/*
 * Calls the same VhcOilCardService.listOilCard as ListOilCardRequest but also sends a string
 * status filter.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OrlListRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.listOilCard";
    }

    public OrlListRequest(int userId,String status) {
        put("user_id",userId);
        put("status",status);
    }
}
