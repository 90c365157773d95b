/*
 * Carries no parameters; methodIdentifier is stored as null because getMethodIdentifier returns
 * null.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OilListRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return null;
    }
}
