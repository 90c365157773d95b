/*
 * Builds a VhcService.getDriverPayeeInfo call for one vehicle and driver pair, sending both as
 * integers under vhcId and driverId.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 司机和收款人账户信息
 */

public class DriverPayeeInfoRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "VhcService.getDriverPayeeInfo";
    }

    public DriverPayeeInfoRequest(int vhcId, int driverId) {
        put("vhcId", vhcId);
        put("driverId", driverId);
    }
}
