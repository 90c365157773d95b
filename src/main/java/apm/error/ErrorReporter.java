/*
 * Static entry point for error reporting. Each method returns at once when the global isValid
 * switch is false. The two send methods build an ErrorReport with fixed placeholder fields, stamp
 * it with a time-based id, and hand it to the ErrorReportCore singleton, discarding any Throwable
 * raised on the way. The callback and custom-info setters pass straight through to the same
 * singleton, so their exceptions reach the caller.
 */
package apm.error;

import android.content.Context;

import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.protocol.crash.ErrorCallback;

import reportcore.ErrorReportCore;
import reportmodel.ErrorReport;

/**
 * 错误信息上报的的公共接口。 <p/> <br>
 */
public class ErrorReporter {

    /**
     * Global switch read at the start of every method here; once set to false, reports, callbacks
     * and custom info are all silently dropped.
     */
    public static boolean isValid = true;

    /**
     * 上报业务异常信息。
     * <p/>
     * <p/>
     * 上报内容参见{@link ErrorReport}
     *
     * @param context 上下文
     * @param throwable 异常原因
     */
    public static void sendBizError(Context context, Throwable throwable) {
        if (!isValid) {
            return;
        }

        // Any failure while building or sending is swallowed, so reporting an error can never
        // throw back into the caller's own error handling.
        try {
            ErrorReport report = new ErrorReport();
            report.businessType = "HA_CUSTOM_ERROR";
            report.aggregationType = AggregationType.STACK;
            report.exceptionCode = null;
            // The id is the business type plus the current millisecond, for example
            // HA_CUSTOM_ERROR_ followed by the millis, so two reports sent in the same millisecond
            // get the same id.
            report.exceptionId = report.businessType + "_" + System.currentTimeMillis();
            report.exceptionDetail = null;
            report.throwable = throwable;
            report.thread = null;
            report.exceptionVersion = "1.0.0.0";
            report.exceptionArg1 = "arg1";
            report.exceptionArg2 = "arg2";
            report.exceptionArg3 = "arg3";
            // Only businessType and errorType set this apart from sendCrashError, which uses
            // HA_CRASH_JAVA and 1.
            report.errorType = 10;
            ErrorReportCore.getInstance().send(context, report);
        } catch (Throwable t) {}
    }

    /**
     * 上报crash异常信息。
     *
     * @param context 上下文
     * @param throwable 异常原因
     */
    public static void sendCrashError(Context context, Throwable throwable) {
        if (!isValid) {
            return;
        }

        try {
            ErrorReport report = new ErrorReport();
            report.businessType = "HA_CRASH_JAVA";
            report.aggregationType = AggregationType.STACK;
            report.exceptionCode = null;
            report.exceptionId = report.businessType + "_" + System.currentTimeMillis();
            report.exceptionDetail = null;
            report.throwable = throwable;
            report.thread = null;
            report.exceptionVersion = "1.0.0.0";
            report.exceptionArg1 = "arg1";
            report.exceptionArg2 = "arg2";
            report.exceptionArg3 = "arg3";
            // Crash reports use errorType 1, where business errors use 10; every other field
            // matches sendBizError.
            report.errorType = 1;
            ErrorReportCore.getInstance().send(context, report);
        } catch (Throwable t) {}
    }

    /**
     * 添加上传数据自定义回调。 <p/>
     */
    public static void setErrorCallback(ErrorCallback errorCallback) {
        if (!isValid) {
            return;
        }

        // Unlike the send methods, there is no try here, so an exception from the core reaches the
        // caller.
        ErrorReportCore.getInstance().setErrorCallback(errorCallback);
    }

    /**
     * 添加上传数据自定义信息。
     *
     * @param key 自定义信息标识
     * @param value 信息内容
     */
    public static void addCustomInfo(String key, String value) {
        if (!isValid) {
            return;
        }

        ErrorReportCore.getInstance().addCustomInfo(key, value);
    }
}
