package com.syvonix.lib.applet.model;

/**
 * What a decrypted start code (QR code or link) says: which applet, of which type (release,
 * trial, temporary, ...), its code id, sequence and the store's signature of the code.
 */
public class StartAppletDecryptInfo {

    private String appId;
    private String codeId;
    private String type;
    private Integer sequence;
    private String mopQrCodeSign;
    private String apiServer;
    private boolean fromManager;

    public String getAppId() {
        return appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getType() {
        return type;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getMopQrCodeSign() {
        return mopQrCodeSign;
    }

    public String getApiServer() {
        return apiServer;
    }

    public boolean isFromManager() {
        return fromManager;
    }
}
