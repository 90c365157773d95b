package com.albetor.sdk.config;

/**
 * How many access-log lines a reporter uploads: per batch, and in all (a total of 0 or less is
 * no limit).
 */
public final class ReportConfig {
    private final int batchNum;
    private final int totalNum;

    public ReportConfig(int batchNum, int totalNum) {
        this.batchNum = batchNum;
        this.totalNum = totalNum;
    }

    public int getBatchNum() {
        return batchNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isUnlimited() {
        return totalNum <= 0;
    }
}
