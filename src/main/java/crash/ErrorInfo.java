/*
 * Holds one error report as a numeric type code plus an optional Throwable. The public fields and
 * the getters and setters read and write the same two values.
 */
package crash;

/**
 * 异常信息基础模型
 *
 */
public class ErrorInfo {

    /**
     * Type codes for errorType run 1 through 10, then jump to 12 for Flutter errors.
     */
    public final static int HA_CRASH_JAVA = 1;
    public final static int HA_CRASH_NATIVE = 2;
    public final static int HA_CRASH_ANR = 3;
    public final static int HA_MEM_LEAK = 4;
    public final static int HA_MAIN_THREAD_BLOCK = 5;
    public final static int HA_MAIN_THREAD_IO = 6;
    public final static int HA_BIG_BITMAP = 7;
    public final static int HA_FD_OVERFLOW = 8;
    public final static int HA_RESOURCE_LEAK = 9;
    public final static int HA_CUSTOM_ERROR = 10;
    public final static int HA_FLUTTER_ERROR = 12;

    /**
     * Nothing ties errorType to the codes above, so any int is accepted. throwable may be left
     * null.
     */
    public int errorType;
    public Throwable throwable;

    public int getErrorType() {
        return errorType;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
