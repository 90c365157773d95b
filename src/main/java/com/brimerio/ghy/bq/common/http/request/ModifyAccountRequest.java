/*
 * Builds a VhcFnService.listVhcBill call keyed by the integer vehicle id under vhcId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ModifyAccountRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "VhcFnService.listVhcBill";
    }

    public ModifyAccountRequest(int vhcId) {
        put("vhcId",vhcId);
    }
}
