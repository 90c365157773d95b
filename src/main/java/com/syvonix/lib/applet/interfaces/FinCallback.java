package com.syvonix.lib.applet.interfaces;

/**
 * The answer of an applet SDK call: its result, its error, or a step of its progress.
 */
public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
