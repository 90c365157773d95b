/*
 * Joins the standard executor service with the executor type above.
 */
package app.apm.upload;

import java.util.concurrent.ExecutorService;

public interface TaskExecutorService extends ExecutorService, TaskExecutor {
}
