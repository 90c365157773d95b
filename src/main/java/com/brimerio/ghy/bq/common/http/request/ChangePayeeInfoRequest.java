/*
 * Builds a UserService.vhcChangeDriver call that links a driver and a payee to a vehicle, sending
 * addFlag as a boolean next to the three integer ids.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 车队查询和对应车辆绑定的司机收款人
 */

public class ChangePayeeInfoRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.vhcChangeDriver";
    }

    public ChangePayeeInfoRequest(int vhcId, int driverId, int payeeId, boolean addFlag) {
        put("vhcId", vhcId);
        put("driverId", driverId);
        put("payeeId", payeeId);
        put("addFlag", addFlag);
    }
}
