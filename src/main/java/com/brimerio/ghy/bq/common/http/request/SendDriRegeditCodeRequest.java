/*
 * Builds userService.sendDriRegeditCode with a mobile number and the vehicle id, here passed as a
 * string under vhcId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class SendDriRegeditCodeRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "userService.sendDriRegeditCode";
    }

    public SendDriRegeditCodeRequest(String mobile,String vhcId){
        put("mobile",mobile);
        put("vhcId",vhcId);
    }
}
