/*
 * Builds the AppService.login call from car number, password, IP, IMEI and OS version; the empty
 * setOptionalParams override adds nothing beyond what the base constructor puts.
 */
package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.common.util.MD5Util;

public class LoginRequest extends Request {
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "AppService.login";
    }

    public LoginRequest(String carNo, String password,String ip,String imei,String os_version_id) {
        put("carNo", carNo);
        // Stores the result of MD5Util.getMD5Str rather than the raw password argument.
        put("password", MD5Util.getMD5Str(password));
        put("internet_product_id", 1);
        put("ip",ip);
        put("imei",imei);
        put("osVersionId",os_version_id);
    }
}
