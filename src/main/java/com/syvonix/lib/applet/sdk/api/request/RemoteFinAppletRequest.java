package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;

/** Start an applet the store serves, by its id; with both offline paths its framework and package are preloaded from files. */
public class RemoteFinAppletRequest extends IFinAppletRequest {

    private String apiServer;
    private String appId;
    private String offlineLibraryPath;
    private String offlineAppletPath;

    public RemoteFinAppletRequest(String apiServer, String appId) {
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

    public String getOfflineLibraryPath() {
        return offlineLibraryPath;
    }

    public void setOfflineLibraryPath(String offlineLibraryPath) {
        this.offlineLibraryPath = offlineLibraryPath;
    }

    public String getOfflineAppletPath() {
        return offlineAppletPath;
    }

    public void setOfflineAppletPath(String offlineAppletPath) {
        this.offlineAppletPath = offlineAppletPath;
    }

    @Override
    public FinAppInfo toFinAppInfo() {
        FinAppInfo info = super.toFinAppInfo();
        info.setAppId(appId);
        return info;
    }
}
