/*
 * After the settings fetch succeeds, starts a new thread that runs an upload with the captured
 * reporter and timestamp; the settings value itself is not used.
 */
package app.apm.upload;

import apm.settings.RemoteSettings;
import tasks.SuccessCallback;

public class SettingsSuccessListener implements SuccessCallback<RemoteSettings> {

    public SettingsSuccessListener(ApmReporter reporter, Long timestamp) {
        this.reporter = reporter;
        this.timestamp = timestamp;
    }

    public final ApmReporter reporter;
    /**
     * Null when the upload was triggered by going to the background, which uploads only cached
     * entries.
     */
    public final Long timestamp;

    @Override
    public void onSuccess(RemoteSettings remoteSettings) {
        UploadTask uploadTask = new UploadTask(this);
        new Thread(uploadTask).start();
    }


}
