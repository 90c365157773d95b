/*
 * Builds appService.pendingTip, sending the integer user id under the camel-case key userId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class PendingTipRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "appService.pendingTip";
    }

    public PendingTipRequest(int userId) {
        put("userId",userId);
    }
}
