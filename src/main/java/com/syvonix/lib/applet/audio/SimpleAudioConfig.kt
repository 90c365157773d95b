/*
 * Picks encoder settings from an optional JSON config: reads data.audioBitrate, clamps it to the
 * encoder's supported bitrate range, and returns a mono 44.1 kHz microphone AudioConfig.
 */
package com.syvonix.lib.applet.audio

import android.media.MediaCodecInfo
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresApi
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class SimpleAudioConfig(private val config: JSONObject?) : AudioConfigs.AudioConfigSelector {

  companion object

  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  override fun selectConfig(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig {
    // The default of 64000 applies when the config, its data object or the audioBitrate key is
    // missing.
    var bitrate = 64000
    if (config != null) {
      val data = config.optJSONObject("data");
      if (data != null) {
        bitrate = data.optInt("audioBitrate", 64000);
      }
    }

    // Keep the requested bitrate within what the encoder supports
    val bitrateRange = capabilities.bitrateRange;
    // For example, a request of 500000 against a range of 8000..320000 becomes 320000.
    bitrate = bitrateRange.clamp(bitrate);

    FLog.d("SimpleAudioConfig","onConfig:"+"bitrateRange:"+bitrateRange+",bitrate:"+bitrate);

    return AudioConfig(
        audioSource = MediaRecorder.AudioSource.MIC,
        sampleRate = 44100,
        channelCount = 1,
        bitRate = bitrate,
    )
  }
}
