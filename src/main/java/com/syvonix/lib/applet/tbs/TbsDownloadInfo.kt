/*
 * Value holder for a download URL and optional eTag, compared and hashed on both fields.
 */
package com.syvonix.lib.applet.tbs

class TbsDownloadInfo(val url: String, val eTag: String?) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else return other is TbsDownloadInfo && this.url == other.url && this.eTag == other.eTag
    }

    override fun hashCode(): Int {
        // A null eTag contributes 0, so equal objects share a hash.
        return 31 * this.url.hashCode() + (if (this.eTag != null) this.eTag.hashCode() else 0)
    }

    override fun toString(): String {
        return "TbsCoreDownloadInfoCache(url=" + this.url + ", eTag=" + this.eTag + ")"
    }
}
