/*
 * Builds VhcFnService.getCurMonthVhcIncome, sending the user id as a boxed long under userId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class PieChartRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcFnService.getCurMonthVhcIncome";
    }

    public PieChartRequest(long userId){
        put("userId", userId);
    }

}
