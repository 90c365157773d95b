/*
 * Uploads lines appended to a log file, in batches. The reader starts at the file's length when it
 * is constructed, so only lines written afterwards are sent. startReport sizes the first batch and
 * starts a 2000 ms scheduled task whose execute calls reportChunk. Each call reads whole
 * newline-terminated lines from the stored offset, and once the batch holds exactly its size the
 * bytes are uploaded, reportedCount grows and the next batch is sized. Reporting stops by itself
 * when the configured total is reached, unless the config is unlimited, and stopReport ends it
 * early.
 */
package com.albetor.sdk.report;

import com.albetor.sdk.config.ReportConfig;
import com.albetor.sdk.util.LogUtil;
import com.albetor.sdk.util.timer.ScheduledHandle;
import com.albetor.sdk.util.timer.ScheduledTask;
import com.albetor.sdk.util.timer.TaskScheduler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * 访问日志上报器
 */
public final class AccessLogReporter {

    private static final String TAG = LogUtil.tag("AccesslogReportor");

    private final ReportConfig config;
    /**
     * Counts lines already uploaded. It grows only when a full batch is sent, and calcReportCount
     * compares it with the total.
     */
    private int reportedCount = 0;
    private final LogUploader uploader;
    private final LogFileReader logReader;
    private final ReportTimer timer;

    public AccessLogReporter(ReportConfig config, String logFilePath, LogUploader uploader) {
        this.config = config;
        this.uploader = uploader;
        this.logReader = new LogFileReader(logFilePath);
        this.timer = new ReportTimer(this, 2000);
    }

    private void send(byte[] data) {
        uploader.upload(data);
    }

    private ReportConfig getConfig() {
        return config;
    }

    // 本次应读取的行数：不限总数时取每批数量，否则不超过剩余数量
    private int calcReportCount() {
        int batchNum = config.getBatchNum();
        int totalNum = config.getTotalNum();
        int reportCount;
        if (config.isUnlimited()) {
            reportCount = batchNum;
        } else {
            // Example: with a total of 10, a batch of 4 and 8 already sent, 10 - 8 = 2 is not
            // above 4, so the batch is 2; once 10 are sent the result is 0.
            if (totalNum - reportedCount > batchNum) {
                reportCount = batchNum;
            } else {
                reportCount = totalNum - reportedCount;
            }
        }
        return reportCount;
    }

    public final void startReport() {
        int batchSize = calcReportCount();
        // A result of 0 or below never starts the timer.
        if (batchSize > 0) {
            // setBatchSize also clears the buffer and readCount, which drops any half-filled
            // batch.
            logReader.setBatchSize(batchSize);
            timer.start();
        }
    }

    public final void stopReport() {
        if (timer.isRunning()) {
            timer.stop();
        }
    }

    public final void reportChunk() {
        // readLines keeps the buffer and readCount between ticks, so a batch can fill over several
        // calls before it is sent.
        logReader.readLines();
        if (logReader.isBatchComplete()) {
            byte[] data = logReader.getBufferBytes();
            uploader.upload(data);
            // The whole batch size is added, because isBatchComplete holds only when readCount
            // equals it.
            reportedCount += logReader.getBatchSize();
            int reportCount = calcReportCount();
            if (reportCount == 0) {
                LogUtil.info(TAG, "up to total report num, stop report");
                stopReport();
            } else {
                logReader.setBatchSize(reportCount);
            }
        }
    }

    /**
     * 计时器
     */
    final class ReportTimer extends ScheduledTask {
        private final AccessLogReporter reporter;
        private final long periodMillis;
        private ScheduledHandle handle;

        public ReportTimer(AccessLogReporter reporter, long periodMillis) {
            this.reporter = reporter;
            this.periodMillis = periodMillis;
        }

        public final void start() {
            handle = TaskScheduler.getInstance().schedule(this);
        }

        public final void stop() {
            if (handle != null) {
                handle.cancel();
                // Clearing the handle makes isRunning false and turns a repeated stop into a
                // no-op.
                handle = null;
            }
        }

        public final boolean isRunning() {
            return handle != null;
        }

        @Override
        protected final long getPeriod() {
            return periodMillis;
        }

        @Override
        protected final long getInitialDelay() {
            return 0;
        }

        @Override
        protected final void execute() {
            reporter.reportChunk();
        }
    }

    /**
     * 日志文件读取器
     */
    final class LogFileReader {
        private final String path;
        /**
         * Byte position of the first line not yet buffered; it advances only for complete lines.
         */
        private long offset;
        public final StringBuilder buffer = new StringBuilder();

        public int readCount;
        public int batchSize;

        public LogFileReader(String path) {
            this.path = path;
            // Starting at the current end skips everything already in the file.
            this.offset = getFileLength(path);
            LogUtil.debug(TAG, "start position: " + offset);
        }

        private static long getFileLength(String path) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(path, "r");
                return raf.length();
            } catch (FileNotFoundException ignored) {
                // A missing or unreadable file gives 0, so reading later begins at the file's
                // start.
                return 0;
            } catch (IOException ignored) {
                return 0;
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        public final int getBatchSize() {
            return batchSize;
        }

        public final void setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            this.readCount = 0;
            buffer.delete(0, buffer.length());
        }

        public final boolean isBatchComplete() {
            return batchSize == readCount;
        }

        public final byte[] getBufferBytes() {
            // RandomAccessFile.readLine turns each byte into one char, so encoding as ISO-8859-1
            // gives back the original bytes.
            return buffer.toString().getBytes(Charset.forName("ISO-8859-1"));
        }

        public final void readLines() {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(path, "r");
                raf.seek(offset);
                // The loop is bounded by readCount, not by lines read in this call, so each call
                // continues a partly filled batch.
                while (readCount < batchSize) {
                    String line = raf.readLine();
                    if (line == null) {
                        break;
                    }
                    long end = raf.getFilePointer();
                    // At end of file, a last line without a trailing newline may still be being
                    // written, so the loop stops without buffering it and the next tick rereads it
                    // from the same offset.
                    if (end == raf.length()) {
                        raf.seek(end - 1);
                        if (raf.read() != '\n') {
                            break;
                        }
                    }
                    {
                        buffer.append(line + "\n");
                        // Adds one byte per char plus the newline, so a 12-char line moves the
                        // offset by 13.
                        offset += line.length() + 1;
                        ++readCount;
                    }
                }
            } catch (FileNotFoundException ignored) {
                LogUtil.warn(TAG, "log file not found");
            } catch (IOException e) {
                LogUtil.error(TAG, "read error", e);
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
