package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.FinAppInfo;

/** Start an applet the store serves, by its id; with both offline paths its framework and package are preloaded from files. */
public class RemoteFinAppletRequest extends StoreFinAppletRequest {

    private String offlineLibraryPath;
    private String offlineAppletPath;
    private FinAppInfo.StartParams startParams;

    public RemoteFinAppletRequest(String apiServer, String appId) {
        super(apiServer, appId);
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

    /** The page, query and extra data the applet opens with. */
    public FinAppInfo.StartParams getStartParams() {
        return startParams;
    }

    public void setStartParams(FinAppInfo.StartParams startParams) {
        this.startParams = startParams;
    }

    @Override
    public FinAppInfo toFinAppInfo() {
        FinAppInfo info = super.toFinAppInfo();
        info.setStartParams(startParams);
        return info;
    }
}
