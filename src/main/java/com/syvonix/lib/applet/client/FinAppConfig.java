package com.syvonix.lib.applet.client;

/**
 * The settings the host hands to the applet SDK at init. Sent between processes as JSON.
 */
public class FinAppConfig {

    private String userId;
    private String appletText;
    private boolean debugMode;
    private String productIdentification;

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

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
