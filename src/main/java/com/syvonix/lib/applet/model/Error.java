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
}
