package com.syvonix.lib.applet.model;

/**
 * Why an applet could not start: the code, a title and the message shown on its error page.
 */
public class Error implements java.io.Serializable {

    private final int errCode;
    private final String errTitle;
    private final String errMsg;

    public Error(int errCode, String errTitle, String errMsg) {
        this.errCode = errCode;
        this.errTitle = errTitle;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getTitle() {
        return errTitle;
    }

    public String getMessage() {
        return errMsg;
    }

    /**
     * Whether a retry should first delete the applet's files on disk: for the 13xxx codes, which
     * the local package gives (service.html missing, a page not in the package, the framework not
     * unpacked, the service not ready in time), so a new download may mend them.
     */
    public static boolean shouldClearDiskCacheWithErrorCode(Error error) {
        return error != null && error.errCode >= 13000 && error.errCode < 14000;
    }
}
