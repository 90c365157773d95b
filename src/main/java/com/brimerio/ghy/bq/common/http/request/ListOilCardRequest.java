/*
 * Builds the VhcOilCardService.listOilCard call, adding the given integer user id under the key
 * user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ListOilCardRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.listOilCard";
    }

    public ListOilCardRequest(int userId){
        put("user_id",userId);
    }
}
