package com.syvonix.lib.applet.sdk.api.request;

/** Start an applet the store serves, by its id; with both offline paths its framework and package are preloaded from files. */
public class RemoteFinAppletRequest extends StoreFinAppletRequest {

    private String offlineLibraryPath;
    private String offlineAppletPath;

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
}
