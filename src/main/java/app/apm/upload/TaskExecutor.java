/*
 * Executor type with no added members, used as a common base.
 */
package app.apm.upload;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
