package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;

/** A start of an applet by its id, under the store whose server apiServer is (none: the default store). */
public abstract class StoreFinAppletRequest extends IFinAppletRequest {

    private String apiServer;
    private String appId;

    protected StoreFinAppletRequest(String apiServer, String appId) {
        this.apiServer = apiServer;
        this.appId = appId;
    }

    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public FinAppInfo toFinAppInfo() {
        FinAppInfo info = super.toFinAppInfo();
        info.setAppId(appId);
        return info;
    }
}
