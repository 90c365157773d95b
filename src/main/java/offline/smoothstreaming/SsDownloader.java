/*
 * Downloads SmoothStreaming content by giving SegmentDownloader a manifest parser and a segment
 * list. Every constructor funnels into the last one, which hands everything to the superclass. The
 * MediaItem-only forms rewrite the URI to the manifest form and default to SsManifestParser, a
 * direct executor and a 20000 µs merge window. getSegments then expands the parsed manifest into
 * one request per format per chunk of every stream element.
 */
package offline.smoothstreaming;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.SegmentDownloader;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest.StreamElement;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

/** A downloader for SmoothStreaming streams. */
@UnstableApi
public final class SsDownloader extends SegmentDownloader<SsManifest> {

  @Deprecated
  public SsDownloader(
      MediaItem mediaItem,
      ParsingLoadable.Parser<SsManifest> manifestParser,
      CacheDataSource.Factory cacheDataSourceFactory,
      Executor executor) {
    // Keeps the caller's parser but applies the same 20000 µs (20 ms) merge limit as the other
    // constructors.
    this(mediaItem, manifestParser, cacheDataSourceFactory, executor, 20000L);
  }

  public SsDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory) {
    // Runnable::run executes download work on the calling thread.
    this(mediaItem, cacheDataSourceFactory, Runnable::run);
  }

  public SsDownloader(
      MediaItem mediaItem,
      CacheDataSource.Factory cacheDataSourceFactory,
      Executor executor) {
    // localConfiguration must be set or checkNotNull throws. Its URI goes through
    // Util.fixSmoothStreamingIsmManifestUri before the item is rebuilt.
    this(
        mediaItem.buildUpon().setUri(Util.fixSmoothStreamingIsmManifestUri(Assertions.checkNotNull(mediaItem.localConfiguration).uri)).build(),
        new SsManifestParser(),
        cacheDataSourceFactory,
        executor,
        20000L);
  }

  public SsDownloader(
      MediaItem mediaItem,
      ParsingLoadable.Parser<SsManifest> manifestParser,
      CacheDataSource.Factory cacheDataSourceFactory,
      Executor executor,
      long maxMergedSegmentStartTimeDiffUs) {
    super(
        mediaItem,
        manifestParser,
        cacheDataSourceFactory,
        executor,
        maxMergedSegmentStartTimeDiffUs);
  }

  @Override
  public List<Segment> getSegments(
      DataSource dataSource, SsManifest smoothStreamingManifest, boolean allowIncompleteList) {
    ArrayList<Segment> segments = new ArrayList<>();
    for (StreamElement streamElement : smoothStreamingManifest.streamElements) {
      for (int i = 0; i < streamElement.formats.length; i++) {
        // Segment count is elements × formats × chunks; for example, 2 elements with 3 formats and
        // 10 chunks each give 60 segments. Start time depends only on chunk j, so every format of
        // an element shares the same start times.
        for (int j = 0; j < streamElement.chunkCount; j++) {
          segments.add(new Segment(
              streamElement.getStartTimeUs(j),
              new DataSpec(streamElement.buildRequestUri(i, j))));
        }
      }
    }
    return segments;
  }

}
