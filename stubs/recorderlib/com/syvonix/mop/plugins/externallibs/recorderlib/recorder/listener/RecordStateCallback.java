// Stand-in for the recorder library the plugins bundle (no registry serves it): records from
// the microphone through android.media.AudioRecord. PCM is written raw, WAV with its header;
// MP3 and AAC are not encoded here, their files hold WAV data.
package com.syvonix.mop.plugins.externallibs.recorderlib.recorder.listener;

import com.syvonix.mop.plugins.externallibs.recorderlib.recorder.RecordHelper;

public interface RecordStateCallback {
    void onStateChanged(RecordHelper.RecordState state);
    void onError(String error);
}
