/*
 * Performs one upload cycle on a worker thread while holding the reporter's lock. The cached
 * timestamps plus the new one are sent. On success the cache file is deleted. On failure only the
 * new timestamp is written back, because the older ones are still on disk: cached [t1, t2] with
 * new t3 gives a cache of [t1, t2, t3].
 */
package app.apm.upload;

import java.util.List;

public class UploadTask implements Runnable {

    public UploadTask(SettingsSuccessListener listener) {
        this.listener = listener;
    }

    public final SettingsSuccessListener listener;

    @Override
    public void run() {
        synchronized (ApmReporter.getLock(listener.reporter)) {
            List list = ApmReporter.collectTimestamps(listener.reporter, listener.timestamp);
            // Nothing is cached and no new timestamp was given, so there is nothing to send.
            if (list.isEmpty()) {
                return;
            }
            boolean succes = ApmReporter.uploadEvents(listener.reporter, list);
            if (succes) {
                ApmReporter.persistTimestampsFrom(listener.reporter, null);
            } else if (listener.timestamp != null && listener.timestamp > 0) {
                ApmReporter.recordTimestamp(listener.reporter, listener.timestamp);
            }

        }
    }


}
