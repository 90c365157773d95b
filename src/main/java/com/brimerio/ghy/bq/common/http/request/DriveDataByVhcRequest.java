/*
 * Builds a UserService.getDriveDataByVhc call; the constructor argument vchId is sent under the
 * key "vhcId".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * app查询车辆的收款人信息
 */

public class DriveDataByVhcRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.getDriveDataByVhc";
    }

    public DriveDataByVhcRequest(int vchId) {
        put("vhcId", vchId);
    }
}
