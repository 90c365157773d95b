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
    private boolean disableGetSuperviseInfo;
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
    private String memberUserId;
    private String localInterfaceAppletHandlerClass;
    /** The class (with a no-argument constructor) told of each applet's app.json once its service starts. */
    private String appJsonHandlerClass;
    private List<String> schemes;
    private String scopeSettingHandlerClass;
    private String getUserProfileHandlerClass;
    private boolean floatMode;
    private boolean bindAppletWithMainProcess;
    private String killAppletProcessNotice;
    private int backgroundFetchPeriod;
    private FinAppConfigPriority screenShotPriority = FinAppConfigPriority.GLOBAL;
    private int pageCountLimit = 10;
    private String phone;
    private String channel;
    private Map<String, String> nativeViewClassNames;
    private Map<String, String> componentClassNames;
    /** Whether applet screens take the system's display density back when the app changed it. */
    private boolean autoFixDensity;

    /** Who may turn an applet's debug mode on: the user (undefined), always, never, never for release builds. */
    public enum AppletDebugMode {
        appletDebugModeUndefined, appletDebugModeEnable, appletDebugModeForbidden, appletDebugModeForbiddenRelease
    }

    private AppletDebugMode appletDebugMode = AppletDebugMode.appletDebugModeUndefined;

    public AppletDebugMode getAppletDebugMode() {
        return appletDebugMode;
    }

    public void setAppletDebugMode(AppletDebugMode appletDebugMode) {
        this.appletDebugMode = appletDebugMode;
    }

    public boolean isAutoFixDensity() {
        return autoFixDensity;
    }

    public void setAutoFixDensity(boolean autoFixDensity) {
        this.autoFixDensity = autoFixDensity;
    }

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

    public void setDisableTbs(boolean disableTbs) {
        this.disableTbs = disableTbs;
    }

    /** Whether the X5 core is downloaded from tbsCoreUrl rather than by the X5 SDK itself. */
    private boolean useLocalTbsCore;
    private String tbsCoreUrl;

    /** Whether the X5 core comes from [tbsCoreUrl] rather than the system's download. */
    public boolean isUseLocalTbsCore() {
        return useLocalTbsCore;
    }

    public void setUseLocalTbsCore(boolean useLocalTbsCore) {
        this.useLocalTbsCore = useLocalTbsCore;
    }

    public String getTbsCoreUrl() {
        return tbsCoreUrl;
    }

    public void setTbsCoreUrl(String tbsCoreUrl) {
        this.tbsCoreUrl = tbsCoreUrl;
    }

    /** Whether getSuperviseInfo is turned off, so no device information is collected for it. */
    public boolean isDisableGetSuperviseInfo() {
        return disableGetSuperviseInfo;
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
    /** The member the user acts for, when the host names one; its id is used in place of the user id. */
    public String getMemberUserId() {
        return memberUserId;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
    }



    public String getLocalInterfaceAppletHandlerClass() {
        return localInterfaceAppletHandlerClass;
    }

    public void setLocalInterfaceAppletHandlerClass(String localInterfaceAppletHandlerClass) {
        this.localInterfaceAppletHandlerClass = localInterfaceAppletHandlerClass;
    }

    public String getAppJsonHandlerClass() {
        return appJsonHandlerClass;
    }

    public void setAppJsonHandlerClass(String appJsonHandlerClass) {
        this.appJsonHandlerClass = appJsonHandlerClass;
    }



    /** Link schemes the applet may open other apps with. */
    public List<String> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<String> schemes) {
        this.schemes = schemes;
    }

    public boolean isFloatMode() {
        return floatMode;
    }

    public void setFloatMode(boolean floatMode) {
        this.floatMode = floatMode;
    }





    public String getScopeSettingHandlerClass() {
        return scopeSettingHandlerClass;
    }

    public void setScopeSettingHandlerClass(String scopeSettingHandlerClass) {
        this.scopeSettingHandlerClass = scopeSettingHandlerClass;
    }

    public String getGetUserProfileHandlerClass() {
        return getUserProfileHandlerClass;
    }

    public void setGetUserProfileHandlerClass(String getUserProfileHandlerClass) {
        this.getUserProfileHandlerClass = getUserProfileHandlerClass;
    }

    public boolean isBindAppletWithMainProcess() {
        return bindAppletWithMainProcess;
    }

    public void setBindAppletWithMainProcess(boolean bindAppletWithMainProcess) {
        this.bindAppletWithMainProcess = bindAppletWithMainProcess;
    }

    public String getKillAppletProcessNotice() {
        return killAppletProcessNotice;
    }

    public void setKillAppletProcessNotice(String killAppletProcessNotice) {
        this.killAppletProcessNotice = killAppletProcessNotice;
    }

    /** Minutes between background fetches of an applet's data; 0 turns them off. */
    public int getBackgroundFetchPeriod() {
        return backgroundFetchPeriod;
    }

    public void setBackgroundFetchPeriod(int backgroundFetchPeriod) {
        this.backgroundFetchPeriod = backgroundFetchPeriod;
    }

    public FinAppConfigPriority getScreenShotPriority() {
        return screenShotPriority;
    }

    public void setScreenShotPriority(FinAppConfigPriority screenShotPriority) {
        this.screenShotPriority = screenShotPriority;
    }

    public int getPageCountLimit() {
        return pageCountLimit;
    }

    public void setPageCountLimit(int pageCountLimit) {
        this.pageCountLimit = pageCountLimit;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** Class names of the host app's own native views (camera, live-player, ...). */
    public Map<String, String> getNativeViewClassNames() {
        return nativeViewClassNames;
    }

    public void setNativeViewClassNames(Map<String, String> nativeViewClassNames) {
        this.nativeViewClassNames = nativeViewClassNames;
    }

    public Map<String, String> getComponentClassNames() {
        return componentClassNames;
    }

    public void setComponentClassNames(Map<String, String> componentClassNames) {
        this.componentClassNames = componentClassNames;
    }


    public static class UIConfig {

        private String loadingLayoutCls;
        private boolean hideTransitionCloseButton;
        private boolean useNativeLiveComponent;

        /** The class of the host's own loading page (an IFinAppletLoadingPage); the default one when null. */
        public String getLoadingLayoutCls() {
            return loadingLayoutCls;
        }

        public void setLoadingLayoutCls(String loadingLayoutCls) {
            this.loadingLayoutCls = loadingLayoutCls;
        }

        public boolean isHideTransitionCloseButton() {
            return hideTransitionCloseButton;
        }

        public void setHideTransitionCloseButton(boolean hideTransitionCloseButton) {
            this.hideTransitionCloseButton = hideTransitionCloseButton;
        }

        public boolean isUseNativeLiveComponent() {
            return useNativeLiveComponent;
        }

        public void setUseNativeLiveComponent(boolean useNativeLiveComponent) {
            this.useNativeLiveComponent = useNativeLiveComponent;
        }

        private boolean hideLandscapeStatusBar;

        private boolean hideFavoriteMenu;

        public boolean isHideFavoriteMenu() {
            return hideFavoriteMenu;
        }

        public boolean isHideLandscapeStatusBar() {
            return hideLandscapeStatusBar;
        }

        /** The runtime screens' theme: 0 light, 1 dark, 2 following the system. */
        private int themeStyle;

        /** The requested orientation of the runtime's own screens; -2 or less leaves theirs. */
        private int commonUISupportOrientation = -2;

        private AuthViewConfig authViewConfig;

        public int getThemeStyle() {
            return themeStyle;
        }

        public void setThemeStyle(int themeStyle) {
            this.themeStyle = themeStyle;
        }

        public int getCommonUISupportOrientation() {
            return commonUISupportOrientation;
        }

        public void setCommonUISupportOrientation(int commonUISupportOrientation) {
            this.commonUISupportOrientation = commonUISupportOrientation;
        }

        public AuthViewConfig getAuthViewConfig() {
            return authViewConfig;
        }

        public void setAuthViewConfig(AuthViewConfig authViewConfig) {
            this.authViewConfig = authViewConfig;
        }

        /** How the authorisation dialogs look: text sizes (sp), colours and buttons, light and dark. */
        public static class AuthViewConfig {
            public float appletNameTextSize = 16f;
            public float authorizeTitleTextSize = 16f;
            public float agreementTitleTextSize = 13f;
            public int appletNameLightColor = 0xFF222222;
            public int appletNameDarkColor = 0xFFD0D0D0;
            public int authorizeTitleLightColor = 0xFF222222;
            public int authorizeTitleDarkColor = 0xFFD0D0D0;
            public AuthButtonConfig allowButtonLightConfig = new AuthButtonConfig(4f, 0xFF1A73E8, 0xFF1557B0, 0xFF1A73E8, 0xFF1557B0, 0xFFFFFFFF, 0xFFFFFFFF);
            public AuthButtonConfig allowButtonDarkConfig = new AuthButtonConfig(4f, 0xFF4D8FEA, 0xFF3A6FB8, 0xFF4D8FEA, 0xFF3A6FB8, 0xFFFFFFFF, 0xFFFFFFFF);
            public AuthButtonConfig rejectButtonLightConfig = new AuthButtonConfig(4f, 0xFFF2F2F2, 0xFFD9D9D9, 0xFFD0D0D0, 0xFFB0B0B0, 0xFF222222, 0xFF222222);
            public AuthButtonConfig rejectButtonDarkConfig = new AuthButtonConfig(4f, 0xFF3A3A3A, 0xFF2A2A2A, 0xFF555555, 0xFF444444, 0xFFD0D0D0, 0xFFD0D0D0);

            /** One button's corner radius (dp) and its colours, normal and pressed. */
            public static class AuthButtonConfig {
                public float cornerRadius;
                public int normalBackgroundColor;
                public int pressedBackgroundColor;
                public int normalBorderColor;
                public int pressedBorderColor;
                public int normalTextColor;
                public int pressedTextColor;

                public AuthButtonConfig(float cornerRadius, int normalBackgroundColor, int pressedBackgroundColor,
                                        int normalBorderColor, int pressedBorderColor, int normalTextColor, int pressedTextColor) {
                    this.cornerRadius = cornerRadius;
                    this.normalBackgroundColor = normalBackgroundColor;
                    this.pressedBackgroundColor = pressedBackgroundColor;
                    this.normalBorderColor = normalBorderColor;
                    this.pressedBorderColor = pressedBorderColor;
                    this.normalTextColor = normalTextColor;
                    this.pressedTextColor = pressedTextColor;
                }
            }
        }

        /** The applet shown as a floating window: null or floatMode false keeps it full screen. */
        private FloatWindowConfig floatWindowConfig;

        public FloatWindowConfig getFloatWindowConfig() {
            return floatWindowConfig;
        }

        public void setFloatWindowConfig(FloatWindowConfig floatWindowConfig) {
            this.floatWindowConfig = floatWindowConfig;
        }

        /** The floating window's box in pixels: left x, top y, width and height. */
        public static class FloatWindowConfig {
            public boolean floatMode;
            public int x;
            public int y;
            public int width;
            public int height;

            public FloatWindowConfig(boolean floatMode, int x, int y, int width, int height) {
                this.floatMode = floatMode;
                this.x = x;
                this.y = y;
                this.width = width;
                this.height = height;
            }
        }
    }
}
