/*
 * Builds the UserService.revampDefault call; the vehicle id goes under the key vhc, not vhcId,
 * followed by id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ModifyPayeeDefaultRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "UserService.revampDefault";
    }

    public ModifyPayeeDefaultRequest(int vhcId, int id) {
        put("vhc", vhcId);
        put("id", id);
    }
}
