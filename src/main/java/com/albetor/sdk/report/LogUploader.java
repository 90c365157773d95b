package com.albetor.sdk.report;

/**
 * Where an AccessLogReporter hands each batch of log lines.
 */
public interface LogUploader {

    void upload(byte[] data);
}
