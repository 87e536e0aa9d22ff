/*
 * Adapts a TvView to the player adapter for broadcast input, where nothing is seekable and
 * position is wall-clock time: now while ready, the pause moment otherwise. Pausing resets the
 * view and stamps pauseStart. The nested TvViewCallback, registered while attached to a host,
 * drives the ready and connected flags, reports the first available video as prepared and passes
 * later availability changes to the abstract updatePlayback. Tracks are read and selected through
 * TvView with type 0 for audio and 2 for subtitles, and the stream's default tracks are chosen by
 * language when tracks change.
 */
package app.player;

import android.content.ContentResolver;
import android.media.tv.TvTrackInfo;
import android.media.tv.TvView;
import android.net.Uri;
import android.view.SurfaceHolder;

import app.device.BroadcastSession;
import androidx.leanback.media.PlayerAdapter.Callback;
import androidx.leanback.media.PlaybackGlueHost;
import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import eu.obvano.data.model.Track;
import eu.obvano.tv.player.TrackType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public abstract class TvInputSessionBase extends PlayerAdapter<TvView> {
  public final String inputId;
  public final TvViewCallback callback;
  public final ContentResolver contentResolver;
  /**
   * ready backs isPlaying and connected backs isPrepared; pause clears only ready, while release
   * and connection loss clear both.
   */
  public boolean ready, connected;
  /**
   * Set by pause and cleared by release; it holds the frozen playback position.
   */
  public Date pauseStart;
  public Uri sourceUri;

  public TvInputSessionBase(ContentResolver contentResolver, String inputId, TvView player) {
    super(player);
    this.contentResolver = contentResolver;

    this.inputId = inputId;
    this.callback = new TvViewCallback();


  }

  /**
   * Selects the first track of the type whose language equals trackName; without one, and only
   * when fallbackIfAbsent is true, the first track of any language; otherwise the selection is
   * left alone.
   */
  public static void selectTrackByLanguage(TvInputSessionBase instance, int trackType, String trackName, boolean fallbackIfAbsent, int trackInfo, @SuppressWarnings(value = "unused") Object obj) {

    // bit 4 of the mask resets fallbackIfAbsent to false
    if ((trackInfo & 0x4) != 0) {
      fallbackIfAbsent = false;
    }

    TvView tvView = instance.player;
    List<TvTrackInfo> vTracks = tvView.getTracks(trackType);

    // Throws if the view returns no track list.
    Intrinsics.checkNotNullExpressionValue(vTracks, "tracks");
    Collection<TvTrackInfo> collection = (Collection) vTracks;

    TvTrackInfo next = null;

    for (Iterator<TvTrackInfo> iterator = collection.iterator(); iterator.hasNext(); ) {
      Object next1 = iterator.next();
      TvTrackInfo candidate = (TvTrackInfo) next1;
      Intrinsics.checkNotNullExpressionValue(candidate, "it");
      if (Intrinsics.areEqual(candidate.getLanguage(), trackName)) {
        next = (TvTrackInfo) next1;
        break;
      }
    }

    TvTrackInfo track = next;

    if (track != null) {
      instance.player.selectTrack(trackType, track.getId());
    } else {

      if (fallbackIfAbsent) {

        List<TvTrackInfo> allTracks = vTracks;

        track = CollectionsKt.firstOrNull(allTracks);
        if (track != null) {
          instance.player.selectTrack(trackType, track.getId());
        }
      }
    }
  }

  @Override
  public void release() {
    this.player.reset();
    this.ready = false;
    this.connected = false;
    this.pauseStart = null;
    Callback listener = getCallback();
    if (listener != null) {
      listener.onPlayStateChanged(this);
    }
  }

  /**
   * Maps the type to TvView track types: Text 2, Video 1 (falling through the Audio case
   * unchanged), Audio 0. A null info, or one that is not a TvViewTrack, passes a null id, which
   * TvView takes as unselecting that type.
   */
  @Override
  public void selectTrack(TrackType type, TrackInfo info) {
    Intrinsics.checkNotNullParameter(type, "type");
    TvView player = this.player;
    int trackType = 0;
    switch (type) {
      default:
        throw new NoWhenBranchMatchedException();
      case Text:
        trackType = 2;
        break;
      case Video:
        trackType = 1;
      case Audio:
        break;
    }


    String trackId = null;

    if (info != null) {

      TvViewTrack vTrackInfo = null;

      if (info instanceof TvViewTrack) {
        vTrackInfo = (TvViewTrack) info;
      }

      if (vTrackInfo != null) {
        trackId = vTrackInfo.id;
      }
    }


    player.selectTrack(trackType, trackId);
  }

  // flag 2: several audio tracks, flag 4: subtitles available
  @Override
  public long getSupportedActions() {
    // Not connected means no actions. Example: three audio tracks and one subtitle give 2 + 4 = 6;
    // one audio track and no subtitles give 0.
    if (!this.connected) {
      return 0L;
    }

    long result = 0L;

    List<TvTrackInfo> aTracks = this.player.getTracks(0);

    Intrinsics.checkNotNullExpressionValue(aTracks, "player.getTracks(TvTrackInfo.TYPE_AUDIO)");
    Collection<TvTrackInfo> audio = (Collection) aTracks;
    if (audio.size() >= 2)
      result += 2L;
    Collection<TvTrackInfo> subtitle = (Collection) this.player.getTracks(2);

    Intrinsics.checkNotNullExpressionValue(subtitle, "player.getTracks(TvTrackInfo.TYPE_SUBTITLE)");
    if (subtitle.size() >= 1)
      result += 4L;
    return result;
  }

  @Override
  public boolean isSeekable() {
    return false;
  }

  @Override
  public boolean isPlaying() {
    return this.ready;
  }

  @Override
  public boolean isPrepared() {
    return this.connected;
  }

  @Override
  public boolean isLive() {
    return false;
  }

  @Override
  public void onAttachedToHost(PlaybackGlueHost output) {
    this.player.setCallback(this.callback);
  }

  @Override
  public void onDetachedFromHost() {
    this.player.setCallback(null);
  }

  /**
   * Stops the view but keeps connected, and stamps pauseStart so getPlaybackPosition stays at the
   * pause moment.
   */
  @Override
  public void pause() {
    this.player.reset();
    this.ready = false;
    this.pauseStart = new Date();
    Callback listener = getCallback();
    if (listener != null) {
      listener.onPlayStateChanged(this);
    }
  }

  /**
   * Returns the selected audio track's language, or null when none is selected; a selected id
   * missing from the list throws NoSuchElementException.
   */
  @Override
  public String getSelectedTrackLanguage() {
    String trackId = this.player.getSelectedTrack(0);
    if (trackId != null) {
      Iterable aTracks = this.player.getTracks(0);
      Intrinsics.checkNotNullExpressionValue(aTracks, "player.getTracks(TvTrackInfo.TYPE_AUDIO)");
      Iterator iterator = aTracks.iterator();
      TvTrackInfo trackInfo;
      while (true) {
        if (!iterator.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        trackInfo = (TvTrackInfo) iterator.next();
        Intrinsics.checkNotNullExpressionValue(trackInfo, "it");
        if (Intrinsics.areEqual(trackInfo.getId(), trackId)) {
          break;
        }
      }
      if (trackInfo != null)
        return trackInfo.getLanguage();
    }
    return null;
  }

  /**
   * Builds one TvViewTrack per audio track in list order, marking the one whose id equals the
   * selected audio id; a null list gives an empty list.
   */
  @Override
  public List<TrackInfo> getAudioTracks() {
    String selectedTrack = this.player.getSelectedTrack(TvTrackInfo.TYPE_AUDIO);
    Iterable<TvTrackInfo> trackInfos = this.player.getTracks(TvTrackInfo.TYPE_AUDIO);

    if (trackInfos == null) {
      return EmptyList.INSTANCE;
    }


    Iterable<TvTrackInfo> source = trackInfos;

    // Capacity hint: the collection size, or 10 when the source is not a Collection.
    Collection<TrackInfo> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));

    int index = 0;
    for (Object item : source) {
      // current is the zero-based position, and index - 1 below is the same value; the negative
      // check catches int overflow.
      int current = index++;
      if (current < 0) {
        CollectionsKt.throwIndexOverflow();
      }

      TvTrackInfo trackInfo = (TvTrackInfo) item;
      Intrinsics.checkNotNullExpressionValue(trackInfo, "it");
      String id = trackInfo.getId();
      boolean selected = Intrinsics.areEqual(selectedTrack, trackInfo.getId());
      String defaultName = null;
      String label = PlayerAdapter.formatLanguageName(trackInfo.getLanguage());
      Integer name = null;
      String language = trackInfo.getLanguage();
      // mask 1: the first argument takes its default value
      result.add(new TvViewTrack(name, id, selected, label, language, index - 1, TrackType.Audio, 1));
    }
    return (List) result;
  }

  /**
   * Subtitles count as enabled exactly when a subtitle track is selected.
   */
  @Override
  public boolean isEnabled() {
    String trackId = this.player.getSelectedTrack(2);
    return (trackId != null);
  }

  @Override
  public List<TrackInfo> getAvailableTracks() {
    return EmptyList.INSTANCE;
  }

  /**
   * Example: while ready the position is the current time in milliseconds; paused at T it stays T;
   * after release, or before any pause, it is -1.
   */
  @Override
  public long getPlaybackPosition() {
    long result;
    if (this.ready) {
      result = System.currentTimeMillis();
    } else {
      Date date = this.pauseStart;
      result = (date != null) ? date.getTime() : -1;
    }
    return result;
  }


  /**
   * Called by the callback with false when video returns on a connected session and with true when
   * video becomes unavailable.
   */
  public abstract void updatePlayback(boolean paused);

  /**
   * Gives the selected subtitle track's language, with the same lookup and exception as
   * getSelectedTrackLanguage.
   */
  @Override
  public String getExtraMetadata() {
    String selectedTrack = this.player.getSelectedTrack(2);
    if (selectedTrack != null) {
      Iterable tracks = this.player.getTracks(2);
      Intrinsics.checkNotNullExpressionValue(tracks, "player.getTracks(TvTrackInfo.TYPE_SUBTITLE)");
      Iterator iterator = tracks.iterator();
      TvTrackInfo trackInfo;
      while (true) {
        if (!iterator.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        trackInfo = (TvTrackInfo) iterator.next();
        Intrinsics.checkNotNullExpressionValue(trackInfo, "it");
        if (Intrinsics.areEqual(trackInfo.getId(), selectedTrack)) {
          break;
        }
      }
      if (trackInfo != null)
        return trackInfo.getLanguage();
    }
    return null;
  }

  /**
   * Lists every subtitle track, not only the selected one, marking the one whose id matches;
   * indices are zero-based list positions.
   */
  @Override
  public List<TrackInfo> getSelectedTracks() {
    String selectedTrack = this.player.getSelectedTrack(2);
    Iterable tracks = this.player.getTracks(2);
    if (tracks == null) {
      return EmptyList.INSTANCE;
    }

    Iterable source = tracks;
    int nextIndex;
    int start = 0;
    Collection<TrackInfo> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
    int index;

    Iterator iterator;

    for (iterator = source.iterator(), nextIndex = start; iterator.hasNext(); nextIndex = index + 1) {
      Object item = iterator.next();
      index = nextIndex++;
      if (index < 0) {
        CollectionsKt.throwIndexOverflow();
      }

      TvTrackInfo trackInfo = (TvTrackInfo) item;

      Intrinsics.checkNotNullExpressionValue(trackInfo, "it");
      String id = trackInfo.getId();
      boolean selected = Intrinsics.areEqual(selectedTrack, trackInfo.getId());
      String label = PlayerAdapter.formatLanguageName(trackInfo.getLanguage());
      Integer name = null;
      String language = trackInfo.getLanguage();
      // mask 1: the first argument takes its default value
      result.add(new TvViewTrack(name, id, selected, label, language, index, TrackType.Text, 1));
    }

    return (List) result;
  }

  @Override
  public SurfaceHolder.Callback getSurfaceCallback() {
    return null;
  }

  /**
   * Keeps the outer session's flags and callbacks in step with TvView events; installed by
   * onAttachedToHost and removed by onDetachedFromHost.
   */
  public final class TvViewCallback extends TvView.TvInputCallback {

    @Override
    public void onConnectionFailed(String paramString) {
      // Connection failure ends ready and connected and reports an error with code 0 and no
      // message.
      TvInputSessionBase.this.ready = false;
      TvInputSessionBase.this.connected = false;
      Callback listener = getCallback();
      if (listener != null)
        listener.onError(TvInputSessionBase.this, 0, null);
    }

    @Override
    public void onDisconnected(String paramString) {
      // Handled the same as a failed connection.
      TvInputSessionBase.this.ready = false;
      TvInputSessionBase.this.connected = false;
      Callback listener = getCallback();
      if (listener != null)
        listener.onError(TvInputSessionBase.this, 0, null);
    }

    @Override
    public void onTracksChanged(String paramString, List<TvTrackInfo> paramList) {
      // Requires the outer session to be a TvBroadcastStream; metadata listeners hear first, then
      // pending default tracks are applied.
      TvBroadcastStream broadcastStream = (TvBroadcastStream) TvInputSessionBase.this;
      PlayerAdapter.Listener listener = broadcastStream.listener;
      if (listener != null)
        listener.onMetadataUpdated(broadcastStream);


      // streamPrepared and channelReady are one-shot: each is cleared when its default track is
      // first tried, so later track changes do not select it again.
      if (broadcastStream.streamPrepared && broadcastStream.stream != null) {

        Track audio = broadcastStream.stream.defaultAudio;

        if (audio != null) {

          broadcastStream.streamPrepared = false;

          // Mask 4 forces fallbackIfAbsent false, so a missing language leaves the current track.
          TvInputSessionBase.selectTrackByLanguage(broadcastStream, 0, audio.language, false, 4, null);
        }
      }

      if (broadcastStream.channelReady && broadcastStream.stream != null) {
        Track subtitle = broadcastStream.stream.defaultSubtitle;

        if (subtitle != null) {
          broadcastStream.channelReady = false;
          TvInputSessionBase.selectTrackByLanguage(broadcastStream, 2, subtitle.language, false, 4, null);
        }
      }
    }

    @Override
    public void onVideoAvailable(String paramString) {
      // The first available video on an unconnected session marks it prepared and playing and
      // announces it; on a connected session it only resumes through updatePlayback(false).
      boolean broadcast = TvInputSessionBase.this.connected;
      if (broadcast) {
        TvInputSessionBase.this.updatePlayback(false);
      } else {
        TvBroadcastStream broadcastStream = (TvBroadcastStream) TvInputSessionBase.this;
        broadcastStream.connected = true;
        broadcastStream.ready = true;
        new Date();
        Callback listener = broadcastStream.getCallback();
        if (listener != null)
          listener.onPreparedStateChanged(broadcastStream);

        listener = broadcastStream.getCallback();
        if (listener != null)
          listener.onPlayStateChanged(broadcastStream);
        listener = broadcastStream.getCallback();
        if (listener != null)
          listener.onBufferingStateChanged(broadcastStream, false);
        listener = broadcastStream.getCallback();
        if (listener != null)
          listener.onDurationChanged(broadcastStream);
        PlayerAdapter.Listener listener_2 = broadcastStream.listener;

        if (listener_2 != null) {
          listener_2.onRenderingStarted(broadcastStream);
        }


        BroadcastSession session = broadcastStream.broadcastSession;
        Timber.d("Reporting broadcast loaded");
        // A successful load restores the failure budget to maxFailures, clears blacklistedAt and
        // cancels the pending failure callback.
        session.remainingFailures = session.maxFailures;
        session.blacklistedAt = 0L;
        broadcastStream.handler.removeCallbacks(broadcastStream.failureCallback);
      }
    }

    @Override
    public void onVideoUnavailable(String paramString, int paramInt) {
      // Losing video goes through updatePlayback(true) without touching the flags here.
      TvInputSessionBase.this.updatePlayback(true);
    }
  }
}
