/*
 * Turns one ICY metadata block into a Metadata holding a single IcyInfo. decode first reads the
 * whole buffer as text, trying UTF-8 and then Latin-1, and rewinds after each attempt. It then
 * copies the raw bytes and scans the text for key='value'; pairs, keeping only the stream title
 * and URL. The two CharsetDecoders are fields reused across calls and reset after each use.
 */
package media.icy;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import com.google.common.base.Ascii;

import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes ICY in-stream metadata.
 */
@UnstableApi
public final class IcyMetadataDecoder extends SimpleMetadataDecoder {

  public static final String STREAM_TITLE_KEY = "streamtitle";
  public static final String STREAM_URL_KEY = "streamurl";
  /**
   * Lazy groups stop at the first =' and the next ';, so StreamTitle='A';StreamUrl='u'; yields key
   * StreamTitle with value A, then key StreamUrl with value u. DOTALL lets values span line
   * breaks.
   */
  public static final Pattern STREAM_INFO_PATTERN =
      Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  public final CharsetDecoder utf8Decoder;
  public final CharsetDecoder latin1Decoder;

  public IcyMetadataDecoder() {
    utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
  }

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    @Nullable String icyString = decodeText(buffer);
    // This copies all limit bytes only because decodeText left the buffer rewound to position 0.
    // IcyInfo keeps these bytes whatever the parse finds.
    byte[] icyBytes = new byte[buffer.limit()];
    buffer.get(icyBytes);

    if (icyString == null) {
      // There's no UTF-8 or Latin-1 decoding. Embed the IcyInfo with raw bytes instead.
      return new Metadata(new IcyInfo(icyBytes, null, null));
    }

    @Nullable String streamUrl = null;
    @Nullable String streamTitle = null;
    Matcher matcher = STREAM_INFO_PATTERN.matcher(icyString);
    // Each search resumes where the previous match ended, so a later duplicate key overwrites an
    // earlier one.
    for (int searchFrom = 0; matcher.find(searchFrom); searchFrom = matcher.end()) {
      @Nullable String key = matcher.group(1);
      @Nullable String value = matcher.group(2);
      if (key == null) {
        continue;
      }

      // Keys compare case-insensitively, so StreamTitle and STREAMTITLE both match. Unrecognised
      // keys are skipped.
      switch (Ascii.toLowerCase(key)) {
        case STREAM_URL_KEY:
          streamUrl = value;
          break;
        case STREAM_TITLE_KEY:
          streamTitle = value;
          break;
        default:
          break;
      }
    }

    return new Metadata(new IcyInfo(icyBytes, streamTitle, streamUrl));
  }

  @Nullable
  public final String decodeText(ByteBuffer buffer) {
    try {
      return utf8Decoder.decode(buffer).toString();
    } catch (CharacterCodingException ex) {
      // Not valid UTF-8; fall back to Latin-1 below.
    } finally {
      utf8Decoder.reset();
      buffer.rewind();
    }

    try {
      return latin1Decoder.decode(buffer).toString();
    } catch (CharacterCodingException ex) {
      return null;
    } finally {
      latin1Decoder.reset();
      buffer.rewind();
    }
  }
}
