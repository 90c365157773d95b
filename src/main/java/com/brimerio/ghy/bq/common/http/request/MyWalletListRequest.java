/*
 * Builds the UserService.driverAccount call, sending the integer vehicle id under the key vhc.
 */
package com.brimerio.ghy.bq.common.http.request;

public class MyWalletListRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "UserService.driverAccount";
    }

    public MyWalletListRequest(int vhcId) {
        put("vhc",vhcId);
    }
}
