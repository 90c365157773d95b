package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.client.ApiWhiteList;
import com.syvonix.lib.applet.client.FinAppInfo;

import java.util.ArrayList;
import java.util.List;

/** Start an applet from files on the device: an offline framework package and, optionally, the applet package. */
public class LocalFinAppletRequest extends IFinAppletRequest {

    private String appId;
    private String appType;
    private String appVersion;
    private String apiServer;
    private Applet applet;
    private String frameworkPath;
    private boolean frameworkUseCache;
    private List<ApiWhiteList> appApiWhiteList = new ArrayList<>();

    public LocalFinAppletRequest(String appId, String appType, String appVersion, String frameworkPath) {
        this.appId = appId;
        this.appType = appType;
        this.appVersion = appVersion;
        this.frameworkPath = frameworkPath;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public Applet getApplet() {
        return applet;
    }

    public void setApplet(Applet applet) {
        this.applet = applet;
    }

    public String getFrameworkPath() {
        return frameworkPath;
    }

    public void setFrameworkPath(String frameworkPath) {
        this.frameworkPath = frameworkPath;
    }

    public boolean getFrameworkUseCache() {
        return frameworkUseCache;
    }

    public void setFrameworkUseCache(boolean frameworkUseCache) {
        this.frameworkUseCache = frameworkUseCache;
    }

    public List<ApiWhiteList> getAppApiWhiteList() {
        return appApiWhiteList;
    }

    public void setAppApiWhiteList(List<ApiWhiteList> appApiWhiteList) {
        this.appApiWhiteList = appApiWhiteList;
    }

    /** The offline applet package: its file, its password and whether an unpacked copy may be reused. */
    public static class Applet {

        private final String appletPath;
        private final String appletPassword;
        private final Boolean appletUseCache;

        public Applet(String appletPath, String appletPassword, Boolean appletUseCache) {
            this.appletPath = appletPath;
            this.appletPassword = appletPassword;
            this.appletUseCache = appletUseCache;
        }

        public String getAppletPath() {
            return appletPath;
        }

        public String getAppletPassword() {
            return appletPassword;
        }

        public Boolean getAppletUseCache() {
            return appletUseCache;
        }
    }

    @Override
    public FinAppInfo toFinAppInfo() {
        FinAppInfo info = super.toFinAppInfo();
        info.setAppId(appId);
        info.setAppType(appType);
        info.setAppVersion(appVersion);
        // Offline packages run on the local store's one framework version.
        info.setFrameworkVersion("0.0.0");
        return info;
    }
}
