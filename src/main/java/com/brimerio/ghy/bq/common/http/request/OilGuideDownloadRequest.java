/*
 * getMethodIdentifier returns null, so the map's methodIdentifier entry holds null; the
 * constructor then adds one further entry.
 */
package com.brimerio.ghy.bq.common.http.request;

//未指定服务方法
public class OilGuideDownloadRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return null;
    }

    public OilGuideDownloadRequest(){
        put("","");
    }
}
