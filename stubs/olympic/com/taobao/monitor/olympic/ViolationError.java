// Stand-in for Taobao Olympic (com.taobao.monitor.olympic, served only by the Aliyun
// repository), a StrictMode-like checker: one violation found.
package com.taobao.monitor.olympic;

public class ViolationError {
    private final String type, message, stackTrace;
    private final Throwable throwable;

    public ViolationError(String type, String message, String stackTrace, Throwable throwable) {
        this.type = type;
        this.message = message;
        this.stackTrace = stackTrace;
        this.throwable = throwable;
    }

    public String getType() { return type; }
    public String getMessage() { return message; }
    public String getStackTrace() { return stackTrace; }
    public Throwable getThrowable() { return throwable; }
}
