/*
 * Produces a default UploadConfig whose expiry is derived from sessionClock's current time,
 * combining fixed limits (8 and 4), three enabled flags and fixed numeric settings.
 */
package crash.report;

public abstract class ReportConfigFactory {
    public static UploadConfig createDefaultConfig(SessionClock sessionClock) {
        UploadConfig.ConfigLimits configLimits = new UploadConfig.ConfigLimits(8, 4);
        UploadConfig.ConfigFlags configFlags = new UploadConfig.ConfigFlags(true, true, true);
        // one hour from now
        long expiresAt = sessionClock.getCurrentTimeMillis() + 3600000;
        return new UploadConfig(expiresAt, configLimits, configFlags, 0, 3600, 10.0D, 1.2D, 60);
    }
}
