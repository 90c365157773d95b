package com.syvonix.lib.applet.rest.model;

/**
 * The applet store's answer envelope: errcode 0 (or "OK") with data, else errcode and error.
 */
public class ApiResponse<T> {

    private T data;
    private String errcode;
    private String error;
    /** The store's hash of the answered applet, sent back with the next request for it. */
    private String hashcode;

    public T getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getError() {
        return error;
    }

    /** Whether the store answered with success: errcode 0 or "OK" (or none). */
    public boolean isOk() {
        return errcode == null || errcode.isEmpty() || "0".equals(errcode) || "OK".equalsIgnoreCase(errcode);
    }

    /** The store's error text, else its errcode. */
    public String getErrMsg() {
        return error != null && !error.isEmpty() ? error : errcode;
    }

    public String getHashcode() {
        return hashcode;
    }
}
