/*
 * Sends only the regionService.getProvinceAndCity method identifier, with no further parameters.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ProvinceAndCityRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "regionService.getProvinceAndCity";
    }
}
