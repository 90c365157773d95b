package com.sybelix.uni_plugin

import java.io.File

/**
 * 下载回调
 */
abstract class DownloadCallback {
    /**
     * 下载进度回调
     * @param downloadedBytes 已下载字节数
     * @param totalBytes 总字节数
     */
    open fun onProgress(downloadedBytes: Long, totalBytes: Long) {}

    /**
     * 下载成功回调
     * @param file 下载的文件
     */
    open fun onSuccess(file: File) {}

    /**
     * 下载失败回调
     * @param exception 异常信息
     */
    open fun onFailure(exception: Exception) {}
}
