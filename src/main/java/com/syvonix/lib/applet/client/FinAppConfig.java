package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.sdk.api.IInitConfigVerifyHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The settings the host hands to the applet SDK at init. Sent between processes as JSON.
 */
public class FinAppConfig {

    private String userId;
    private String appletText;
    private boolean debugMode;
    private boolean disableTbs;
    private boolean enableHoleRender;
    private String appletXComponentHandlerClass;
    private String productIdentification;
    private String sdkKey;
    private String sdkSecret;
    private String apiPrefix;
    private String sdkFingerprint;
    private String finkey;
    private List<FinStoreConfig> finStoreConfigs = new ArrayList<>();
    private transient IInitConfigVerifyHandler initConfigVerifyHandler;
    private boolean enableApmDataCompression;
    private Map<String, String> apmExtendInfo;
    private Map<String, String> header;
    private Map<String, String> customPlatformHeader;
    private String netWorkRequestHandlerClass;
    private String netWorkConfigHandlerClass;
    private boolean ignoreWebviewCertAuth;
    private UIConfig uiConfig = new UIConfig();
    private Locale locale;
    private String pickerRegionPath;
    private int authDescStrategy;
    private boolean appletAutoAuthorize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductIdentification() {
        return productIdentification;
    }

    public void setProductIdentification(String productIdentification) {
        this.productIdentification = productIdentification;
    }

    public String getAppletText() {
        return appletText;
    }

    public void setAppletText(String appletText) {
        this.appletText = appletText;
    }

    /** Whether the runtime keeps to the system WebView, never the X5 one. */
    public boolean isDisableTbs() {
        return disableTbs;
    }

    /** Whether native components render beneath the page's web view. */
    public boolean isEnableHoleRender() {
        return enableHoleRender;
    }

    /** The class (an AppletXComponentHandler) that draws the applets' x-components, if the host gives one. */
    public String getAppletXComponentHandlerClass() {
        return appletXComponentHandlerClass;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public void setSdkSecret(String sdkSecret) {
        this.sdkSecret = sdkSecret;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public void setApiPrefix(String apiPrefix) {
        this.apiPrefix = apiPrefix;
    }

    public String getSdkFingerprint() {
        return sdkFingerprint;
    }

    public void setSdkFingerprint(String sdkFingerprint) {
        this.sdkFingerprint = sdkFingerprint;
    }

    /** The key of this SDK's licence; without one, remote and offline starts are refused. */
    public String getFinkey() {
        return finkey;
    }

    public void setFinkey(String finkey) {
        this.finkey = finkey;
    }

    public List<FinStoreConfig> getFinStoreConfigs() {
        return finStoreConfigs;
    }

    public void setFinStoreConfigs(List<FinStoreConfig> finStoreConfigs) {
        this.finStoreConfigs = finStoreConfigs;
    }

    public IInitConfigVerifyHandler getInitConfigVerifyHandler() {
        return initConfigVerifyHandler;
    }

    public void setInitConfigVerifyHandler(IInitConfigVerifyHandler initConfigVerifyHandler) {
        this.initConfigVerifyHandler = initConfigVerifyHandler;
    }

    /** Whether private reports go out marked for gzip compression. */
    public boolean isEnableApmDataCompression() {
        return enableApmDataCompression;
    }

    public void setEnableApmDataCompression(boolean enableApmDataCompression) {
        this.enableApmDataCompression = enableApmDataCompression;
    }

    /** Extra host data sent with each private report. */
    public Map<String, String> getApmExtendInfo() {
        return apmExtendInfo;
    }

    public void setApmExtendInfo(Map<String, String> apmExtendInfo) {
        this.apmExtendInfo = apmExtendInfo;
    }

    /** Headers every applet request carries; the applet's own headers win. */
    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    /** Headers added to each request to the applet store. */
    public Map<String, String> getCustomPlatformHeader() {
        return customPlatformHeader;
    }

    public void setCustomPlatformHeader(Map<String, String> customPlatformHeader) {
        this.customPlatformHeader = customPlatformHeader;
    }

    /** Class name of the host's IAppletNetWorkRequestHandler that takes applets' requests. */
    public String getNetWorkRequestHandlerClass() {
        return netWorkRequestHandlerClass;
    }

    public void setNetWorkRequestHandlerClass(String netWorkRequestHandlerClass) {
        this.netWorkRequestHandlerClass = netWorkRequestHandlerClass;
    }

    /** Class name of the host's IAppletNetWorkConfigHandler that sets applets' connections up. */
    public String getNetWorkConfigHandlerClass() {
        return netWorkConfigHandlerClass;
    }

    public void setNetWorkConfigHandlerClass(String netWorkConfigHandlerClass) {
        this.netWorkConfigHandlerClass = netWorkConfigHandlerClass;
    }

    /** Whether applets' connections take the platform's certificate checks in place of pinned ones. */
    public boolean isIgnoreWebviewCertAuth() {
        return ignoreWebviewCertAuth;
    }

    public void setIgnoreWebviewCertAuth(boolean ignoreWebviewCertAuth) {
        this.ignoreWebviewCertAuth = ignoreWebviewCertAuth;
    }

    /** How the applet screens look (status bar, dialogs); null keeps the defaults. */
    public UIConfig getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(UIConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** The applet screens' language; null counts as Chinese (the pickers keep their Chinese units). */
    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** A region file (JSON) the region picker takes in place of its bundled one. */
    public String getPickerRegionPath() {
        return pickerRegionPath;
    }

    public void setPickerRegionPath(String pickerRegionPath) {
        this.pickerRegionPath = pickerRegionPath;
    }

    /** How scopes without a stated reason are treated: 2 refuses them without asking. */
    public int getAuthDescStrategy() {
        return authDescStrategy;
    }

    public void setAuthDescStrategy(int authDescStrategy) {
        this.authDescStrategy = authDescStrategy;
    }

    /** Whether applets get each scope they ask for without the user being asked. */
    public boolean isAppletAutoAuthorize() {
        return appletAutoAuthorize;
    }

    public void setAppletAutoAuthorize(boolean appletAutoAuthorize) {
        this.appletAutoAuthorize = appletAutoAuthorize;
    }

    /** How the applet screens look; landscape screens keep the status bar unless it says hide. */
    public static class UIConfig {

        private boolean hideLandscapeStatusBar;

        private boolean hideFavoriteMenu;

        public boolean isHideFavoriteMenu() {
            return hideFavoriteMenu;
        }

        public boolean isHideLandscapeStatusBar() {
            return hideLandscapeStatusBar;
        }
    }
}
