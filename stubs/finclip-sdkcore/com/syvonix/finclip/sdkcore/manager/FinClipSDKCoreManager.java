// Stand-in for the applet runtime's native SDK core (its ftpkg package reader, a native library no
// registry serves): it opens no package, so every package read finds nothing.
package com.syvonix.finclip.sdkcore.manager;

public class FinClipSDKCoreManager {

    /** A file's entry in a package. */
    public static class fc_pack_stat {
    }

    public static class Builder {
        public FinClipSDKCoreManager build() {
            return new FinClipSDKCoreManager();
        }
    }

    /** The handle of an opened package; 0, none opened. */
    public long makeOpenFtpkg(String path) {
        return 0;
    }

    public String makeGetFsJson(long handle, String path) {
        return null;
    }

    public byte[] makeFileReadInFtpkg(long handle, String path) {
        return null;
    }

    /** 0 on success; -1, nothing stored. */
    public int makeFileStoreInFtpkg(long handle, String path, String str) {
        return -1;
    }

    public fc_pack_stat makeFileStatInFtpkg(long handle, String path) {
        return null;
    }
}
