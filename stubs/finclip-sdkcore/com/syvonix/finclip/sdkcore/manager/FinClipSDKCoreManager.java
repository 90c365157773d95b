// Stand-in for the applet runtime's native SDK core (its ftpkg package reader and its key crypto, a
// native library no registry serves): it opens no package, so every package read finds nothing (a
// framework zip's first file is copied out as its package file), and it decrypts and encrypts
// nothing, so every licence and key check that needs it refuses.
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

    /**
     * Unpacks a downloaded package archive (a zip holding the package) into the package file at
     * dest: 0 on success, -1 when the archive can't be read or holds no file.
     */
    public int makeDecompress(String src, String dest) {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(src)) {
            java.util.Enumeration<? extends java.util.zip.ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                java.util.zip.ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) continue;
                java.io.File out = new java.io.File(dest);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (java.io.InputStream in = zip.getInputStream(entry)) {
                    java.nio.file.Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                return 0;
            }
        } catch (java.io.IOException e) {
            return -1;
        }
        return -1;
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

    /** The SM-decrypted text of an SDK key or certificate: none, this core holds no keys. */
    public String decodeKeyBySM(String content) {
        return null;
    }

    /** The decrypted text of an SDK key or certificate: none, this core holds no keys. */
    public String decodeKey(String content) {
        return null;
    }

    /** SM2 encryption under the given public key: empty, this core encrypts nothing. */
    public String encodeBySM2(String content, String base64PublicKey) {
        return "";
    }

    /** SM2 decryption under the given private key: none, this core decrypts nothing. */
    public String decodeBySM2(String content, String base64PrivateKey) {
        return null;
    }

    /** The SM2 key pair this core would make: none. */
    public java.util.Map<String, String> getSM2Key() {
        return java.util.Collections.emptyMap();
    }

    /** The SHA-256 digest of the text, as lowercase hex. */
    public String messageDigestBySHA(String content) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
