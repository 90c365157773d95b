/*
 * Builds userService.searchCarDriver for a vehicle, passing the real name and mobile values
 * exactly as given.
 */
package com.brimerio.ghy.bq.common.http.request;

public class SearchCarDriverRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "userService.searchCarDriver";
    }

    public SearchCarDriverRequest(int vhcId, String realName, String mobile) {
        put("vhcId", vhcId);
        put("realName", realName);
        put("mobile", mobile);
    }
}
