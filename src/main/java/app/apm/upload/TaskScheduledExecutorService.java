/*
 * Adds scheduling to the executor service type, with no new members.
 */
package app.apm.upload;

import java.util.concurrent.ScheduledExecutorService;

public interface TaskScheduledExecutorService extends ScheduledExecutorService, TaskExecutorService {
}
