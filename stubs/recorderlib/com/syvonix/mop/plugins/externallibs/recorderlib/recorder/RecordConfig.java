// Stand-in for the recorder library the plugins bundle (no registry serves it): records from
// the microphone through android.media.AudioRecord. PCM is written raw, WAV with its header;
// MP3 and AAC are not encoded here, their files hold WAV data.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/** What to record: source, rate, channels, format, folder and longest duration (ms, 0 = none). */
public class RecordConfig {

    /** The format as the older callers name it. */
    public interface RecordFormat {
        AudioFormat MP3 = AudioFormat.MP3;
        AudioFormat WAV = AudioFormat.WAV;
        AudioFormat PCM = AudioFormat.PCM;
        AudioFormat AAC = AudioFormat.AAC;

        String getExtension();
    }

    public enum AudioFormat implements RecordFormat {
        MP3(".mp3"), WAV(".wav"), PCM(".pcm"), AAC(".aac");

        private final String suffix;

        AudioFormat(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }

        @Override
        public String getExtension() {
            return suffix;
        }
    }

    private int sampleRate = 16000;
    private int audioSource = MediaRecorder.AudioSource.DEFAULT;
    private int channelConfig = android.media.AudioFormat.CHANNEL_IN_MONO;
    private String recordDir = "";
    private AudioFormat format = AudioFormat.WAV;
    private long duration;

    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getAudioSource() { return audioSource; }
    public void setAudioSource(int audioSource) { this.audioSource = audioSource; }
    public int getChannelConfig() { return channelConfig; }
    public void setChannelConfig(int channelConfig) { this.channelConfig = channelConfig; }
    public String getRecordDir() { return recordDir; }
    public void setRecordDir(String recordDir) { this.recordDir = recordDir; }
    public AudioFormat getFormat() { return format; }
    public void setFormat(AudioFormat format) { this.format = format; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setMaxDuration(long duration) { this.duration = duration; }

    int getChannelCount() {
        return channelConfig == android.media.AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }
}
