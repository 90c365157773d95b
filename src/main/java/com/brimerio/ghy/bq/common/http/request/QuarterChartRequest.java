/*
 * Builds VhcFnService.getSixMonthVhcIncome with the same long userId parameter as PieChartRequest.
 */
package com.brimerio.ghy.bq.common.http.request;

public class QuarterChartRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "VhcFnService.getSixMonthVhcIncome";
    }

    public QuarterChartRequest(long userId) {
        put("userId", userId);
    }
}
