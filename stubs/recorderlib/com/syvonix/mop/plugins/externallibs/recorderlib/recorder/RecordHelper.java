// Stand-in for the recorder library the plugins bundle (no registry serves it): records from
// the microphone through android.media.AudioRecord. PCM is written raw, WAV with its header;
// MP3 and AAC are not encoded here, their files hold WAV data.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordDataCallback;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultCallback;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordResultListener;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateCallback;
import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** One recording at a time: start, pause, resume, stop; listeners hear on the main thread. */
public class RecordHelper {

    public enum RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }

    private static final RecordHelper INSTANCE = new RecordHelper();

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordStateCallback stateCallback;
    private RecordResultListener resultListener;
    private RecordResultCallback resultCallback;
    private RecordDataCallback dataCallback;
    private RecordSoundSizeListener soundSizeListener;

    public static RecordHelper getInstance() { return INSTANCE; }

    public RecordState getState() { return state; }

    public void setRecordStateListener(RecordStateListener l) { stateListener = l; }
    public void setStateCallback(RecordStateCallback c) { stateCallback = c; }
    public void setRecordResultListener(RecordResultListener l) { resultListener = l; }
    public void setResultCallback(RecordResultCallback c) { resultCallback = c; }
    public void setDataCallback(RecordDataCallback c) { dataCallback = c; }
    public void setRecordSoundSizeListener(RecordSoundSizeListener l) { soundSizeListener = l; }

    /** The size of the buffer each read fills, in bytes. */
    public int prepare(RecordConfig config) {
        int size = AudioRecord.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(),
                android.media.AudioFormat.ENCODING_PCM_16BIT);
        return size > 0 ? size : 2048;
    }

    public void start(String path, RecordConfig config) {
        if (state != RecordState.IDLE) return;
        if (path == null) {
            notifyError("invalid record path");
            return;
        }
        final int bufferSize = prepare(config);
        final AudioRecord record;
        try {
            record = new AudioRecord(config.getAudioSource(), config.getSampleRate(), config.getChannelConfig(),
                    android.media.AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            notifyError("microphone unavailable: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        new Thread(() -> run(record, bufferSize, new File(path), config), "RecordHelper").start();
    }

    private void run(AudioRecord record, int bufferSize, File file, RecordConfig config) {
        boolean header = config.getFormat() != RecordConfig.AudioFormat.PCM;
        long bytesPerSecond = (long) config.getSampleRate() * config.getChannelCount() * 2;
        long written = 0;
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            if (header) out.write(new byte[44]);
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int n = record.read(buffer, 0, buffer.length);
                if (n <= 0 || state == RecordState.PAUSE) continue;
                out.write(buffer, 0, n);
                written += n;
                byte[] data = java.util.Arrays.copyOf(buffer, n);
                RecordDataCallback dc = dataCallback;
                if (dc != null) dc.onData(data);
                RecordSoundSizeListener sl = soundSizeListener;
                if (sl != null) sl.onSoundSize(level(data));
                if (config.getDuration() > 0 && written * 1000 / bytesPerSecond >= config.getDuration()) state = RecordState.STOP;
            }
            if (header) writeWavHeader(out, config, written);
        } catch (IOException e) {
            notifyError("write record failed: " + e.getMessage());
        } finally {
            record.stop();
            record.release();
        }
        final long duration = written * 1000 / bytesPerSecond;
        setState(RecordState.FINISH);
        main.post(() -> {
            if (resultListener != null) resultListener.onResult(file, duration);
            if (resultCallback != null) resultCallback.onResult(file, duration);
        });
        setState(RecordState.IDLE);
    }

    public void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) setState(RecordState.STOP);
    }

    public void pause() {
        if (state == RecordState.RECORDING) setState(RecordState.PAUSE);
    }

    public void resume() {
        if (state == RecordState.PAUSE) setState(RecordState.RECORDING);
    }

    private static int level(byte[] pcm) {
        long sum = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) sum += Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
        return pcm.length < 2 ? 0 : (int) (sum / (pcm.length / 2) * 100 / Short.MAX_VALUE);
    }

    private static void writeWavHeader(RandomAccessFile out, RecordConfig config, long dataLength) throws IOException {
        int channels = config.getChannelCount();
        int rate = config.getSampleRate();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * channels * 2)
                .putShort((short) (channels * 2)).putShort((short) 16).put("data".getBytes()).putInt((int) dataLength);
        out.seek(0);
        out.write(b.array());
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
            if (stateCallback != null) stateCallback.onStateChanged(newState);
        });
    }

    private void notifyError(String message) {
        main.post(() -> {
            if (stateListener != null) stateListener.onError(message);
            if (stateCallback != null) stateCallback.onError(message);
        });
    }
}
