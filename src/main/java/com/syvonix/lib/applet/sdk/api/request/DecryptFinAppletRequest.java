package com.syvonix.lib.applet.sdk.api.request;

import com.syvonix.lib.applet.main.FinAppletInfoDecryptor;

/** Start an applet from decrypted QR info (the QR start makes it). */
public class DecryptFinAppletRequest extends IFinAppletRequest {

    private String info;
    private String qrCode;
    private Boolean forceUpdate_2;
    private Integer themeStyle;
    private Integer backgroundColorContent;

    public DecryptFinAppletRequest(String info, String qrCode) {
        this.info = info;
        this.qrCode = qrCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public Boolean getForceUpdate_2() {
        return forceUpdate_2;
    }

    public void setForceUpdate_2(Boolean forceUpdate_2) {
        this.forceUpdate_2 = forceUpdate_2;
    }

    public Integer getThemeStyle() {
        return themeStyle;
    }

    public void setThemeStyle(Integer themeStyle) {
        this.themeStyle = themeStyle;
    }

    public Integer getBackgroundColorContent() {
        return backgroundColorContent;
    }

    public void setBackgroundColorContent(Integer backgroundColorContent) {
        this.backgroundColorContent = backgroundColorContent;
    }

    /** The start's details, decrypted from [info]. */
    public FinAppletInfoDecryptor.Result decryptWith(FinAppletInfoDecryptor decryptor) {
        return decryptor.decrypt(info);
    }
}
