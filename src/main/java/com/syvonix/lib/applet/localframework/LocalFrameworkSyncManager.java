/*
 * Replaces the locally stored JS framework for the local store with the contents of a zip file.
 * The constructor computes and creates the target directory. doSync then deletes the existing
 * framework for version "0.0.0" and unzips the archive into that directory. Only on success does
 * it mark the framework ready and report true; an unzip failure reports false. runSync calls
 * doSync directly on the calling thread.
 */
package com.syvonix.lib.applet.localframework;

import android.content.Context;

import com.syvonix.lib.applet.client.FinStoreConfig;
import com.syvonix.lib.applet.framework.FrameworkUtils;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.StorageUtil;
import com.syvonix.lib.applet.utils.UnzipCallback;
import com.syvonix.lib.applet.utils.ZipUtils;

import java.io.File;

import org.jetbrains.annotations.Nullable;

/**
 * 将JS Framework压缩包解压到应用文件目录
 */
public class LocalFrameworkSyncManager {


    public static void syncFramework(Context context, String frameworkZip, SyncCallback callback) {
        SyncTask.runSync(new SyncTask(context, frameworkZip, callback));
    }

    public static class SyncTask {
        private final Context context;
        private final String frameworkDir;
        private final String source;
        private final SyncCallback callback;

        public SyncTask(Context context, String source, SyncCallback callback) {
            this.context = context;
            // Resolves to <filesDir>/<storage dir name>/<local store MD5
            // name>/js/environment-0.0.0/framework/ with a trailing slash. The "0.0.0" here is the
            // same version string passed to deleteFramework and markFrameworkReady, so changing
            // one means checking the others.
            this.frameworkDir = context.getFilesDir().getAbsolutePath() + File.separator
                    +  StorageUtil.getStorageDirName() + "/"
                    + FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5
                    + "/js/environment-0.0.0/framework/";
            File frameworkDirFile = new File(frameworkDir);
            if (!frameworkDirFile.exists()) {
                // The mkdirs result is not checked, and construction continues whether or not the
                // directory could be created.
                frameworkDirFile.mkdirs();
            }
            this.source = source;
            this.callback = callback;
        }

        public static void runSync(SyncTask task) {
            task.doSync();
        }

        private void doSync() {
            FrameworkUtils.INSTANCE.deleteFramework(context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5,
                    "0.0.0");
            ZipUtils.unzip(source, frameworkDir, null, null, null, new UnzipCallback() {
                @Override
                public void onFailure(@Nullable String msg) {
                    // The failure message is dropped, so callers only learn false; with a null
                    // callback the outcome is not reported at all.
                    if(callback != null) {
                        callback.onResult(false);
                    }
                }

                @Override
                public void onSuccess() {
                    // Marking ready comes before the callback, so a caller told true finds the
                    // framework already registered.
                    FrameworkUtils.INSTANCE.markFrameworkReady(context, FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5,
                            "0.0.0", frameworkDir);
                    FLog.d("LocalFrameworkSyncManager", "unzip task is done");
                    if(callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        }
    }

    public interface SyncCallback {
        void onResult(boolean isSuccess);
    }
}
