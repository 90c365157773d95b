package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig;
import com.google.gson.JsonElement;
import com.syvonix.lib.applet.db.entity.FinApplet;

import java.util.List;

/**
 * The applet to start: which one, which version of it and where its package lies.
 */
public class FinAppInfo extends AppletCommonInfo {

    private String appId;
    private String appType;
    private String appVersion;
    private String appPath;
    private FinStoreConfig finStoreConfig;
    private String userId;
    private String appAvatar;
    private String appDescription;
    private String appTitle;
    private String appThumbnail;
    private String appVersionDescription;
    private Boolean grayVersion;
    private Boolean disableTbs;
    private Boolean enableHoleRender;
    private Integer from;
    private boolean isLocalApplet;
    private boolean isLocalInterfaceApplet;
    private String appJson;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppType() {
        return appType;
    }

    /** The label of a version that is no release ("Trial version", ...); "" for a release or an unknown type. */
    public String getAppTypeText(android.content.Context context) {
        if (appType == null) return "";
        switch (appType) {
            case "trial": return context.getString(com.syvonix.lib.applet.R.string.fin_applet_type_trial);
            case "review": return context.getString(com.syvonix.lib.applet.R.string.fin_applet_type_review);
            case "development": return context.getString(com.syvonix.lib.applet.R.string.fin_applet_type_development);
            case "temporary": return context.getString(com.syvonix.lib.applet.R.string.fin_applet_type_temporary);
            case "remoteDebug": return context.getString(com.syvonix.lib.applet.R.string.fin_applet_type_remote_debug);
            default: return "";
        }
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

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public void setAppThumbnail(String appThumbnail) {
        this.appThumbnail = appThumbnail;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public void setAppVersionDescription(String appVersionDescription) {
        this.appVersionDescription = appVersionDescription;
    }

    public Boolean getGrayVersion() {
        return grayVersion;
    }

    public void setGrayVersion(Boolean grayVersion) {
        this.grayVersion = grayVersion;
    }

    public boolean isGrayVersion() {
        return Boolean.TRUE.equals(grayVersion);
    }

    /** Whether this applet turns the X5 web view off; null leaves it to the runtime's config. */
    public Boolean isDisableTbs() {
        return disableTbs;
    }

    /** Whether this applet renders native components beneath its web view; null leaves it to the config. */
    public Boolean isEnableHoleRender() {
        return enableHoleRender;
    }

    /** Whether the store's applet info (version and sequence) has arrived. */
    public boolean hasAppletBasicInfo() {
        return appVersion != null && !appVersion.isEmpty() && getSequence() != null;
    }

    /** Where the start came from, as the launch's reports name it: 0 when the start names none. */
    public Integer getFrom() {
        return from == null ? 0 : from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    /** Whether the applet was started from the host's own files rather than a store. */
    public boolean isLocalApplet() {
        return isLocalApplet;
    }

    public void setLocalApplet(boolean localApplet) {
        isLocalApplet = localApplet;
    }

    /** Whether the applet's info comes from the host's local-interface handler. */
    public boolean isLocalInterfaceApplet() {
        return isLocalInterfaceApplet;
    }

    public void setLocalInterfaceApplet(boolean localInterfaceApplet) {
        isLocalInterfaceApplet = localInterfaceApplet;
    }

    /** The applet record kept for this start (the used-applet list and the stores read it). */
    public FinApplet toFinApplet() {
        FinApplet applet = new FinApplet();
        applet.setId(appId);
        copyTo(applet);
        applet.setAppletType(appType);
        applet.setVersion(appVersion);
        applet.setName(appTitle);
        applet.setIcon(appAvatar);
        applet.setDescription(appDescription);
        applet.setThumbnail(appThumbnail);
        applet.setVersionDescription(appVersionDescription);
        applet.setDeveloper(userId);
        applet.setInGrayRelease(grayVersion);
        if (finStoreConfig != null) {
            applet.setFinStoreName(finStoreConfig.getStoreName());
            applet.setApiUrl(finStoreConfig.getApiServer());
        }
        return applet;
    }

    public FinStoreConfig getFinStoreConfig() {
        return finStoreConfig;
    }

    public void setFinStoreConfig(FinStoreConfig finStoreConfig) {
        this.finStoreConfig = finStoreConfig;
    }

    /** Whether the applet came from an offline package (the local store) rather than a store's server. */
    public boolean isOfflineApplet() {
        return finStoreConfig != null && finStoreConfig.isOffline();
    }

    /** The applet's app.json, whose "permission" part gives the reasons for the scopes it asks for. */
    public String getAppJson() {
        return appJson;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    /** Where a remote-debug applet's debugger listens. */
    public static class DebugInfo {
        public String channelId;
        public String url;
    }

    private boolean pendingRecordAppletLaunch = true;
    private Boolean enableDebug;
    private boolean isLazyLoading;
    private List<String> schemes;
    private DebugInfo debugInfo;

























    /** Whether this start still has to be recorded in the used-applets list. */
    public boolean getPendingRecordAppletLaunch() {
        return pendingRecordAppletLaunch;
    }

    public void setPendingRecordAppletLaunch(boolean pending) {
        pendingRecordAppletLaunch = pending;
    }







    public Boolean getEnableDebug() {
        return enableDebug;
    }

    public void setEnableDebug(Boolean enableDebug) {
        this.enableDebug = enableDebug;
    }










    public boolean isLazyLoading() {
        return isLazyLoading;
    }

    public void setLazyLoading(boolean lazyLoading) {
        isLazyLoading = lazyLoading;
    }

    public List<String> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<String> schemes) {
        this.schemes = schemes;
    }

    public DebugInfo getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    // What a start asks for beyond the applet itself (launch part).
    private boolean game;
    private boolean component;
    private boolean forceUpdate;
    private boolean fromManager;
    private String appRunId;
    private StartParams startParams;
    private String reLaunchMode = "ONLY_PARAMS_DIFF";
    private Boolean componentAllowLoadApplet = false;
    private long startTime = System.currentTimeMillis();
    private long launchTime = System.currentTimeMillis();
    private String cryptInfo;
    private List<GrayAppletVersionConfig> grayAppletVersionConfigs;
    private String fromAppId;
    private Boolean enableAccessibility;
    private String customAppAvatar;
    private String customAppTitle;

    public boolean isGame() { return game; }
    public void setGame(boolean game) { this.game = game; }
    public boolean isComponent() { return component; }
    public void setComponent(boolean component) { this.component = component; }
    /** A plain applet: neither a component nor a game. */
    public boolean isApplet() { return !component && !game; }
    public boolean isForceUpdate() { return forceUpdate; }
    public void setForceUpdate(boolean forceUpdate) { this.forceUpdate = forceUpdate; }
    public boolean isFromManager() { return fromManager; }
    public void setFromManager(boolean fromManager) { this.fromManager = fromManager; }
    public String getAppRunId() { return appRunId; }
    public void setAppRunId(String appRunId) { this.appRunId = appRunId; }
    public StartParams getStartParams() { return startParams; }
    public void setStartParams(StartParams startParams) { this.startParams = startParams; }
    public String getReLaunchMode() { return reLaunchMode; }
    public void setReLaunchMode(String reLaunchMode) { this.reLaunchMode = reLaunchMode; }
    public Boolean get_componentAllowLoadApplet() { return componentAllowLoadApplet; }
    public void set_componentAllowLoadApplet(Boolean allow) { this.componentAllowLoadApplet = allow; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getLaunchTime() { return launchTime; }
    public void setLaunchTime(long launchTime) { this.launchTime = launchTime; }
    public String getCryptInfo() { return cryptInfo; }
    public void setCryptInfo(String cryptInfo) { this.cryptInfo = cryptInfo; }
    public List<GrayAppletVersionConfig> getGrayAppletVersionConfigs() { return grayAppletVersionConfigs; }
    public void setGrayAppletVersionConfigs(List<GrayAppletVersionConfig> configs) { this.grayAppletVersionConfigs = configs; }
    public String getFromAppId() { return fromAppId; }
    public void setFromAppId(String fromAppId) { this.fromAppId = fromAppId; }
    public Boolean getEnableAccessibility() { return enableAccessibility; }
    public void setEnableAccessibility(Boolean enableAccessibility) { this.enableAccessibility = enableAccessibility; }
    /** An avatar and title the start gives the applet in place of the store's. */
    public String getCustomAppAvatar() { return customAppAvatar; }
    public void setCustomAppAvatar(String customAppAvatar) { this.customAppAvatar = customAppAvatar; }
    public String getCustomAppTitle() { return customAppTitle; }
    public void setCustomAppTitle(String customAppTitle) { this.customAppTitle = customAppTitle; }

    /** The page, query, referrer and extra data a start opens the applet with. */
    public static class StartParams {
        public String pageURL;
        public String launchParams;
        public JsonElement referrerInfo;
        public JsonElement extraData;
        /** The scene (how the user came to the applet) a start names, if any. */
        public String scene;

        public StartParams(String pageURL, String launchParams, JsonElement referrerInfo, JsonElement extraData) {
            this.pageURL = pageURL;
            this.launchParams = launchParams;
            this.referrerInfo = referrerInfo;
            this.extraData = extraData;
        }

        public StartParams deepCopy() {
            StartParams copy = new StartParams(pageURL, launchParams,
                    referrerInfo == null ? null : referrerInfo.deepCopy(),
                    extraData == null ? null : extraData.deepCopy());
            copy.scene = scene;
            return copy;
        }
    }
}
