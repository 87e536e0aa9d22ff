/*
 * Extends the ExoPlayer adapter so that setStream applies a stream to the player. It pushes the
 * stream's subscription id, resolution cap and default languages, prepares the media source, seeks
 * to a start point and plays. While playback is live, a main-thread ticker re-reports position and
 * duration every second; it is restarted on attach and on each state update, and removed on detach
 * or when playback stops being live. Track lists from the base adapter get the stream's order or
 * profile labels, and reported errors touch the edge session for the stream's edge id.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import app.device.EdgeSession;
import androidx.leanback.media.PlaybackGlueHost;
import kotlin.collections.CollectionsKt;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;
import eu.obvano.data.model.VideoProfile;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;
import eu.obvano.tv.player.WidevineProxyCallback;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ExoStreamPlayer extends ExoPlayerAdapter {

  /**
   * Bound to the main looper, so the live ticker's callbacks run on the main thread.
   */
  public final Handler handler;
  public final EdgeSession edgeSession;

  /**
   * Set only when the attached host is an ExoPlayerBridge. It is null otherwise and after detach,
   * so every use checks for null.
   */
  public ExoPlayerBridge metadataAdapter;

  /**
   * setStream writes the current stream's subscription id into this object, or null when the
   * stream is cleared.
   */
  public final WidevineProxyCallback widevineProxyCallback;

  public ExoStreamPlayer(AdViewProvider adViewProvider, DataSource.Factory dataSourceFactory, EdgeSession edgeSession, ErrorMessageProvider<ExoPlaybackException> errorMessageProvider, ImaAdsLoader.Builder adsLoaderBuilder, MarlinRuntime marlinHelper, SimpleExoPlayer exoPlayer, DefaultTrackSelector trackSelector, WidevineProxyCallback widevineProxyCallback) {
    super(adViewProvider, dataSourceFactory, errorMessageProvider, adsLoaderBuilder, marlinHelper, exoPlayer, trackSelector, widevineProxyCallback);
    Intrinsics.checkParameterIsNotNull(adViewProvider, "adViewProvider");
    Intrinsics.checkParameterIsNotNull(dataSourceFactory, "dataSourceFactory");
    Intrinsics.checkParameterIsNotNull(edgeSession, "edgeSession");
    Intrinsics.checkParameterIsNotNull(errorMessageProvider, "errorMessageProvider");
    Intrinsics.checkParameterIsNotNull(marlinHelper, "marlinHelper");
    Intrinsics.checkParameterIsNotNull(exoPlayer, "player");
    Intrinsics.checkParameterIsNotNull(trackSelector, "trackSelector");
    Intrinsics.checkParameterIsNotNull(widevineProxyCallback, "widevineProxyCallback");
    this.edgeSession = edgeSession;
    this.widevineProxyCallback = widevineProxyCallback;
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Reposts itself after each run, so once posted it repeats every second until it is removed from
   * the handler. The callback is read fresh each time because it may be null.
   */
  public final Runnable liveTicker = new Runnable() {
    @Override
    public void run() {
      PlayerAdapter.Callback currentListener = ExoStreamPlayer.this.getCallback();
      if (currentListener != null) currentListener.onCurrentPositionChanged(ExoStreamPlayer.this);

      PlayerAdapter.Callback currentListener2 = ExoStreamPlayer.this.getCallback();
      if (currentListener2 != null) currentListener2.onDurationChanged(ExoStreamPlayer.this);

      ExoStreamPlayer.this.handler.postDelayed(this, 1000);
    }
  };

  @Override
  public void setStream(Stream stream) {
    super.setStream(stream);
    // Assigned even for a null stream, so the previous stream's id does not linger.
    this.widevineProxyCallback.subscriptionId = stream == null
        ? null
        : stream.remoteChannelUnicastId;

    if (stream != null) {
      // The resolution cap and preferred languages are set before preparing the source. A missing
      // default track passes null as its language.
      this.setVideoSize(stream.maxResolution);

      Track defaultAudio = stream.defaultAudio;
      this.setAudioLanguage(
          defaultAudio != null
              ? defaultAudio.language
              : null
      );

      Track defaultSubtitle = stream.defaultSubtitle;
      this.setTextLanguage(
          defaultSubtitle != null
              ? defaultSubtitle.language
              : null
      );

      String streamUrl = stream.url;
      // A stream without a url fails here and never reaches prepareMediaSource.
      Intrinsics.checkNotNull(streamUrl);

      this.prepareMediaSource(
          streamUrl,
          stream.manifestType,
          stream.widevineDrm,
          stream.adVmapUrl,
          0L
      );
      // Follow takes priority over offset. Both are seconds converted to milliseconds, so follow
      // 90 seeks to 90000 ms. When both are null or zero, playback keeps the start position 0
      // passed above.
      if (stream.follow != null && stream.follow > 0) {
        this.seekTo(TimeUnit.SECONDS.toMillis(stream.follow));
      } else if (stream.offset != null && stream.offset > 0) {
        this.seekTo(TimeUnit.SECONDS.toMillis(stream.offset));
      }
      this.play();
    }
  }

  @Override
  public void reportError(ExoPlaybackException error) {
    super.reportError(error);
    Stream stream = this.stream;
    // The base class reports the error first. The edge session is touched only when the stream
    // carries an edge id.
    if (stream != null && stream.edgeId != null)
      this.edgeSession.touch(stream.edgeId.longValue());
  }

  @Override
  public void onPlaybackStateUpdated() {
    super.onPlaybackStateUpdated();
    if (isLive()) {
      // Each update while live restarts the single ticker, so repeated updates do not stack tickers.
      this.handler.removeCallbacks(this.liveTicker);
      this.handler.postDelayed(this.liveTicker, 1000);
    } else {
      this.handler.removeCallbacks(this.liveTicker);
    }
  }

  @Override
  public void onAttachedToHost(PlaybackGlueHost adapter) {
    super.onAttachedToHost(adapter);
    // A host of any other type leaves the bridge null, which skips the surface callback and the
    // view switch.
    this.metadataAdapter = (ExoPlayerBridge) (
        !(adapter instanceof ExoPlayerBridge)
            ? null
            : adapter
    );
    if (this.metadataAdapter != null)
        this.metadataAdapter.attachSurfaceCallback(this.surfaceListener);
    if (this.metadataAdapter != null) this.metadataAdapter.showUnicastView();
    // Attaching during live playback starts the ticker at once. Any pending copy is removed first,
    // so only one ticker runs.
    if (isLive()) {
      this.handler.removeCallbacks(this.liveTicker);
      this.handler.postDelayed(this.liveTicker, 1000);
    }
  }

  @Override
  public void onDetachedFromHost() {
    super.onDetachedFromHost();
    // The ticker is removed before the bridge is dropped, and the surface callback is unhooked
    // from the old bridge before the reference is cleared.
    this.handler.removeCallbacks(this.liveTicker);
    if (this.metadataAdapter != null) this.metadataAdapter.attachSurfaceCallback(null);
    this.metadataAdapter = null;
  }

  @Override
  public Stream getStream() {
    return this.stream;
  }

  @Override
  public long getLivePosition() {
    return 0;
  }

  @Override
  public List<ExoPlayerTrack> getAudioTracks() {
    // Each base track is matched to the first stream audio whose normalized language equals the
    // track's language. A match copies the stream's order onto the track, and an unmatched track
    // keeps its own order. The list is then sorted by order, so stream audios por with order 2 and
    // eng with order 1 put the English track first.
    List<ExoPlayerTrack> audioTracks = super.getAudioTracks();
    Stream stream = this.stream;
    if (stream != null) {
      Collection<ExoPlayerTrack> currentStream = new ArrayList(CollectionsKt.collectionSizeOrDefault(audioTracks, 10));
      for (ExoPlayerTrack currentTrack : audioTracks) {
        Iterator<Track> streamIterator = stream.audios.iterator();
        Track matchingTrack = null;
        while (streamIterator.hasNext()) {
          Track track = streamIterator.next();
          // Only the first matching stream entry counts; later entries with the same language are
          // ignored.
          if (Intrinsics.areEqual(PlayerFlows.normalizeLanguage(track.language), currentTrack.language)) {
            matchingTrack = track;
            break;
          }
        }
        if (matchingTrack != null) {
          currentTrack = ExoPlayerTrack.copy(
              currentTrack,
              null,
              0,
              null,
              false,
              null,
              null,
              matchingTrack.order,
              null,
              null,
              0,
              null,
              1983
          );
        }
        currentStream.add(currentTrack);
      }
      // The sort is stable, so tracks with equal order keep the sequence the base adapter gave
      // them.
      audioTracks = CollectionsKt.sortedWith(currentStream, new StreamOrderComparator<>());
    }
    return audioTracks;
  }

  @Override
  public List<ExoPlayerTrack> getTextTracks() {
    // Uses the same language matching as the audio list, but checks against the stream's
    // subtitles.
    List<ExoPlayerTrack> fetchedTracks = super.getTextTracks();
    Stream stream = this.stream;
    if (stream != null) {
      Collection<ExoPlayerTrack> subtitleTracks = new ArrayList(CollectionsKt.collectionSizeOrDefault(fetchedTracks, 10));
      for (ExoPlayerTrack exoPlayerTrack : fetchedTracks) {
        Iterator<Track> subtitlesIterator = stream.subtitles.iterator();
        Track matchingTrack = null;
        while (subtitlesIterator.hasNext()) {
          Track track = subtitlesIterator.next();
          if (Intrinsics.areEqual(PlayerFlows.normalizeLanguage(track.language), exoPlayerTrack.language)) {
            matchingTrack = track;
            break;
          }
        }
        if (matchingTrack != null) {
          exoPlayerTrack = ExoPlayerTrack.copy(
              exoPlayerTrack,
              null,
              0,
              null,
              false,
              null,
              null,
              matchingTrack.order,
              null,
              null,
              0,
              null,
              1983
          );
        }
        subtitleTracks.add(exoPlayerTrack);
      }
      fetchedTracks = CollectionsKt.sortedWith(subtitleTracks, new TrackOrderComparator<>());
    }
    return fetchedTracks;
  }

  @Override
  public List<ExoPlayerTrack> getVideoTracks() {
    // Each base video track takes the label of the first eligible profile whose bitrate equals the
    // track's bitrate. Tracks with no matching profile are dropped, so with a stream the list can
    // shrink or end up empty. Without a stream, the base list is returned unchanged.
    List<ExoPlayerTrack> videoTracks = super.getVideoTracks();
    Stream stream = this.stream;
    if (stream != null) {
      List<ExoPlayerTrack> mappedTracks = new ArrayList<>();

      for (ExoPlayerTrack videoTrack : videoTracks) {
        ExoPlayerTrack updatedTrack = null;
        for (VideoProfile videoProfile : stream.eligibleVideoProfiles) {
          // Profile bitrates are in kbit/s, track bitrates in bit/s.
          boolean componentLabel = videoProfile.bitrate == (
              videoTrack.bitrate != null
                  ? videoTrack.bitrate.intValue()
                  : 0
          ) / 1000;
          // The track bitrate is truncated by integer division, so 2,499,999 bit/s matches a 2499
          // profile. A null track bitrate matches only a profile of 0.
          if (componentLabel) {
            VideoProfile matchingProfile = videoProfile;
            updatedTrack = matchingProfile != null
                ? ExoPlayerTrack.copy(
                videoTrack,
                null,
                0,
                null,
                false,
                matchingProfile.label,
                null,
                0,
                null,
                null,
                0,
                null,
                2031
            ) : null;
            break;
          }
        }
        if (updatedTrack != null) mappedTracks.add(updatedTrack);
      }

      return mappedTracks;
    }
    return videoTracks;
  }

  /**
   * Ascending by order. Every element must be an ExoPlayerTrack, or the cast throws.
   */
  public static final class TrackOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
      return Integer.compare(((ExoPlayerTrack) t).order, ((ExoPlayerTrack) t2).order);
    }
  }

  public static final class StreamOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
      return Integer.compare(((ExoPlayerTrack) t).order, ((ExoPlayerTrack) t2).order);
    }
  }
}
