package com.syvonix.lib.applet.model;

/**
 * Why an applet could not start: the code, a title and the message shown on its error page.
 */
public class Error {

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

    public String getErrTitle() {
        return errTitle;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
