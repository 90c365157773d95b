package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;

/** Start an applet whose info and package the host hands in (its local interface handler), by id. */
public class LocalInterfaceFinAppletRequest extends IFinAppletRequest {

    private String apiServer;
    private String appId;

    public LocalInterfaceFinAppletRequest(String apiServer, String appId) {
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
