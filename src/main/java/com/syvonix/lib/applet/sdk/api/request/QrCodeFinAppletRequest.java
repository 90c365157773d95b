package com.syvonix.lib.applet.sdk.api.request;

/** Start an applet from the text of a QR code, decrypted first. */
public class QrCodeFinAppletRequest extends IFinAppletRequest {

    private String qrCode;
    private Boolean forceUpdate;
    private String themeStyle;
    private String backgroundColorContent;

    public QrCodeFinAppletRequest(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getThemeStyle() {
        return themeStyle;
    }

    public void setThemeStyle(String themeStyle) {
        this.themeStyle = themeStyle;
    }

    public String getBackgroundColorContent() {
        return backgroundColorContent;
    }

    public void setBackgroundColorContent(String backgroundColorContent) {
        this.backgroundColorContent = backgroundColorContent;
    }
}
