/*
 * Keeps process-wide state for ftpkg packages: a map of Boolean flags by key and a cache of open
 * package handles by path, both in concurrent maps shared across threads. openFtpkg runs first to
 * get a handle. The read, write, stat and fs-json helpers then pass that handle and a path to one
 * shared SDK core manager. Each path has one leading slash stripped, so "/a.ftpkg" and "a.ftpkg"
 * share a cache entry.
 */
package com.syvonix.lib.applet.ftpkg.cache;

import android.text.TextUtils;

import com.syvonix.finclip.sdkcore.manager.FinClipSDKCoreManager;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

public class FtpkgCache {
    private static final ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> handles = new ConcurrentHashMap<>();
    private static final FinClipSDKCoreManager sdkManager;

    static {
        sdkManager = new FinClipSDKCoreManager.Builder().build();
    }

    public static void setFlag(String key, boolean value) {
        flags.put(key, value);
    }

    public static void removeFlag(String key) {
        flags.remove(key);
    }

    public static boolean isFlagSet(String key) {
        // Null or empty keys read as false without touching the map, and a missing key also gives
        // false because Boolean.TRUE.equals(null) is false.
        if(TextUtils.isEmpty(key)) return false;
        Boolean value = flags.get(key);
        return Boolean.TRUE.equals(value);
    }

    public static long openFtpkg(String path) {
        String localPath = StringsKt.removePrefix(path, "/");
        synchronized (FtpkgCache.class) {
            Long handle = handles.get(localPath);
            if (handle != null) {
                return handle;
            }
        }

        long hd = sdkManager.makeOpenFtpkg(localPath);
        // A handle of 0 is returned but not cached, so the next call for that path asks the SDK
        // again instead of reusing a failed result.
        if (hd != 0) {
            handles.put(localPath, hd);
        }
        return hd;
    }

    public static void resetHandles() {
        synchronized (FtpkgCache.class) {
            // This only drops the map entries and calls nothing on the SDK, so the next openFtpkg
            // for a path opens it anew.
            handles.clear();
        }

    }

    public static void clearHandles() {
        synchronized (FtpkgCache.class) {
            handles.clear();
        }
    }

    public static String readFsJson(long handle, String path) {
        String localPath = StringsKt.removePrefix(path, "/");
        return sdkManager.makeGetFsJson(handle, localPath);
    }

    public static byte[] readFile(long handle, String path) {
        String localPath = StringsKt.removePrefix(path, "/");
        return sdkManager.makeFileReadInFtpkg(handle, localPath);
    }

    public static int writeFile(long handle, String path, String str) {
        String localPath = StringsKt.removePrefix(path, "/");
        return sdkManager.makeFileStoreInFtpkg(handle, localPath, str);
    }

    public static FinClipSDKCoreManager.fc_pack_stat statFile(long handle, String path) {
        String localPath = StringsKt.removePrefix(path, "/");
        return sdkManager.makeFileStatInFtpkg(handle, localPath);
    }

    public static FinClipSDKCoreManager getSdkManager() {
        return sdkManager;
    }
}
