/*
 * Sends only the AppBdService.getRegCarType method identifier, with no other parameters.
 */
package com.brimerio.ghy.bq.common.http.request;

public class RegCarTypeRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "AppBdService.getRegCarType";
    }

}
