/*
 * Wraps an Android MediaPlayer as a PlayerAdapter for streams played with no seeking and no live
 * timeline. One SurfaceListener takes the player's error, info, prepared and video-size events and
 * the display surface's lifecycle; it sets prepared, starts playback and passes events on to the
 * leanback callback and the adapter Listener. Supported actions, language, position and play-state
 * queries return empty values until onPrepared sets prepared. Subtitles go through an optional
 * AmlogicSubtitleManager that is only switched on or off, while audio tracks are chosen by index
 * on the MediaPlayer.
 */
package app.player;

import android.media.MediaPlayer;
import android.util.Pair;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.MediaPlayerException;
import eu.obvano.tv.player.TrackType;
import kotlin.collections.CollectionsKt;
import androidx.leanback.media.PlayerAdapter.Callback;
import androidx.leanback.media.PlaybackGlueHost;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.exoplayer2.util.ErrorMessageProvider;

public abstract class MediaPlayerSource extends PlayerAdapter<MediaPlayer> {
    /**
     * Turns a MediaPlayerException into the (code, message) pair that onError reports to the
     * callback.
     */
    public final ErrorMessageProvider<MediaPlayerException> errorMapper;
    /**
     * The single listener registered for player events in onAttachedToHost and returned as the
     * surface callback.
     */
    public final SurfaceListener listener2;
    /**
     * Set to true in onPrepared; gates the queries that need a prepared player.
     */
    public boolean prepared;
    /**
     * Index into getTrackInfo() of the chosen audio track; -1 until onPrepared reads the player's
     * selection, then updated by selectTrack.
     */
    public int selectedTrackIndex;
    /**
     * Wall-clock start of the stream; getPlaybackPosition adds the player's position to it and
     * returns -1 while it is null.
     */
    public Date startTime;
    /**
     * Optional subtitle switch; when null, subtitles cannot be toggled and getSelectedTracks is
     * empty.
     */
    public final AmlogicSubtitleManager subtitleConfig;

    public MediaPlayerSource(ErrorMessageProvider<MediaPlayerException> errorMapper, MediaPlayer player, AmlogicSubtitleManager amlogicSubtitleManager) {
        super(player);
        this.errorMapper = errorMapper;
        this.subtitleConfig = amlogicSubtitleManager;
        this.listener2 = new SurfaceListener();
        this.selectedTrackIndex = -1;
    }

    /**
     * No-op, in line with isSeekable returning false.
     */
    @Override
    public void fastForward() {
    }

    @Override
    public long getBufferedPosition() {
        // No buffer level is exposed, so the buffered position equals the playback position and
        // the base getBufferedDuration works out to max(0, 0) = 0.
        return getCurrentPosition();
    }

    @Override
    public void release() {
        // The subtitle manager is released before the MediaPlayer; afterwards the MediaPlayer
        // calls made elsewhere in this class must not be used, since a released MediaPlayer
        // rejects them.
        AmlogicSubtitleManager amlogicSubtitleManager = this.subtitleConfig;
        if (amlogicSubtitleManager != null) {
            amlogicSubtitleManager.release();
        }
        // In any state, also while it is still preparing.
        ((MediaPlayer) this.player).release();
    }

    @Override
    public void selectTrack(TrackType type, TrackInfo trackInfo) {
        // Three cases: a null Text track turns subtitles off, an AmlogicTrack turns them on, and a
        // MediaPlayerTrack of type Audio switches the MediaPlayer's audio track by its index once
        // prepared; any other combination does nothing.
        Intrinsics.checkNotNullParameter(type, "type");
        if (type == TrackType.Text && trackInfo == null) {
            AmlogicSubtitleManager amlogicSubtitleManager = this.subtitleConfig;
            if (amlogicSubtitleManager != null) {
                amlogicSubtitleManager.setEnabled(false);
            }
        } else if (trackInfo instanceof AmlogicTrack) {
            AmlogicSubtitleManager amlogicSubtitleManager = this.subtitleConfig;
            if (amlogicSubtitleManager != null) {
                amlogicSubtitleManager.setEnabled(true);
            }
        } else if (trackInfo instanceof MediaPlayerTrack) {
            // The type is mapped to the MediaPlayer track type (Audio 2, Text 3) and only 2
            // passes. Example: an Audio MediaPlayerTrack with index 1 on a prepared player calls
            // selectTrack(1) and stores 1, which getAudioTracks then marks as selected.
            if ((type == TrackType.Audio ? 2 : type == TrackType.Text ? 3 : 0) == 2 && this.prepared) {
                int trackIndex = ((MediaPlayerTrack) trackInfo).index;
                if (this.prepared) {
                    ((MediaPlayer) this.player).selectTrack(trackIndex);
                    this.selectedTrackIndex = trackIndex;
                }
            }
        }
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public String getExtraMetadata() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Reports whether subtitles are switched on, read from the manager's enabled flag; false
        // without a manager.
        AmlogicSubtitleManager amlogicSubtitleManager = this.subtitleConfig;
        if (amlogicSubtitleManager != null) {
            return amlogicSubtitleManager.enabled;
        }
        return false;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    /**
     * onInfo calls this with true when buffering starts and false when it ends.
     */
    public abstract void setBuffering(boolean buffering);

    /**
     * Registers the same object for all four MediaPlayer events; passing null unregisters them,
     * which onDetachedFromHost relies on.
     */
    public final void setListeners(SurfaceListener surfaceListener) {
        ((MediaPlayer) this.player).setOnErrorListener(surfaceListener);
        ((MediaPlayer) this.player).setOnInfoListener(surfaceListener);
        ((MediaPlayer) this.player).setOnPreparedListener(surfaceListener);
        ((MediaPlayer) this.player).setOnVideoSizeChangedListener(surfaceListener);
    }

    @Override
    public long getSupportedActions() {
        // Without a prepared player no action is offered and getTrackInfo is not called.
        if (!this.prepared) {
            return 0L;
        }
        MediaPlayer.TrackInfo[] trackInfo = ((MediaPlayer) this.player).getTrackInfo();
        Intrinsics.checkNotNullExpressionValue(trackInfo, "player.trackInfo");
        int length = trackInfo.length;
        int index = 0;
        boolean hasMultipleAudioTracks = false;
        int audioTrackCount = 0;
        // Counts audio tracks (type 2) and stops at the second, since only "more than one"
        // matters.
        while (true) {
            if (index >= length) {
                break;
            }
            MediaPlayer.TrackInfo info = trackInfo[index];
            Intrinsics.checkNotNullExpressionValue(info, "");
            if (info.getTrackType() == 2) {
                audioTrackCount++;
            }
            if (audioTrackCount >= 2) {
                hasMultipleAudioTracks = true;
                break;
            }
            index++;
        }
        // 2 is offered with more than one audio track, 4 when subtitle tracks exist
        long actions = hasMultipleAudioTracks ? 2L : 0L;
        // Example: two audio tracks and a subtitle manager give 2 + 4 = 6; one audio track and no
        // manager give 0. getSelectedTracks is non-empty exactly when subtitleConfig is set.
        return !getSelectedTracks().isEmpty() ? actions + 4 : actions;
    }

    @Override
    public boolean isPlaying() {
        // prepared is checked first so MediaPlayer.isPlaying is not asked before onPrepared.
        return this.prepared && ((MediaPlayer) this.player).isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost output) {
        // Listeners are wired only while attached to a host, so events before attach or after
        // detach reach nobody.
        setListeners(this.listener2);
    }

    @Override
    public void onDetachedFromHost() {
        setListeners(null);
    }

    @Override
    public String getSelectedTrackLanguage() {
        if (!this.prepared) {
            return null;
        }
        // 2 asks for the selected audio track; a negative index means none is selected and null is
        // returned.
        int selectedTrack = ((MediaPlayer) this.player).getSelectedTrack(2);
        if (selectedTrack >= 0) {
            MediaPlayer.TrackInfo trackInfo = ((MediaPlayer) this.player).getTrackInfo()[selectedTrack];
            Intrinsics.checkNotNullExpressionValue(trackInfo, "player.trackInfo[it]");
            return trackInfo.getLanguage();
        }
        return null;
    }

    @Override
    public List<TrackInfo> getAudioTracks() {
        // Builds one MediaPlayerTrack per audio entry, keeping its position in the full track list
        // as its index, so non-audio entries leave gaps: with tracks video, audio, audio the
        // indexes are 1 and 2.
        MediaPlayer.TrackInfo[] trackInfo = ((MediaPlayer) this.player).getTrackInfo();
        Intrinsics.checkNotNullExpressionValue(trackInfo, "player.trackInfo");
        ArrayList<TrackInfo> arrayList = new ArrayList<>();
        int position = 0;
        int index = 0;
        while (position < trackInfo.length) {
            MediaPlayer.TrackInfo info = trackInfo[position];
            int nextIndex = index + 1;
            Intrinsics.checkNotNullExpressionValue(info, "trackInfo");
            MediaPlayerTrack mediaPlayerTrack = null;
            if (info.getTrackType() == 2) {
                TrackType trackType = TrackType.Audio;
                // Marked selected when its index equals selectedTrackIndex; the label is the
                // display name formatLanguageName makes from the language tag.
                mediaPlayerTrack = new MediaPlayerTrack(null, index, index == this.selectedTrackIndex, formatLanguageName(info.getLanguage()), info.getLanguage(), index, trackType, 1);
            }
            if (mediaPlayerTrack != null) {
                arrayList.add(mediaPlayerTrack);
            }
            position++;
            index = nextIndex;
        }
        return arrayList;
    }

    @Override
    public long getPlaybackPosition() {
        if (!this.prepared) {
            return -1L;
        }
        Date date = this.startTime;
        if (date != null) {
            // Example: startTime at 1,000,000 ms and the player 5,000 ms in give 1,005,000.
            return date.getTime() + ((MediaPlayer) this.player).getCurrentPosition();
        }
        return -1L;
    }

    @Override
    public SurfaceHolder.Callback getSurfaceCallback() {
        return this.listener2;
    }

    @Override
    public List<TrackInfo> getSelectedTracks() {
        // A single AmlogicTrack whose selected flag mirrors the manager's enabled state; with no
        // manager the list is empty.
        return this.subtitleConfig != null ? CollectionsKt.listOf(new AmlogicTrack(null, this.subtitleConfig.enabled, null, null, 0, null, 61)) : EmptyList.INSTANCE;
    }

    @Override
    public List<TrackInfo> getAvailableTracks() {
        // No tracks are offered here; audio tracks come from getAudioTracks.
        return EmptyList.INSTANCE;
    }

    /**
     * Receives every MediaPlayer and surface event for the outer source and reads and writes its
     * fields directly.
     */
    public final class SurfaceListener implements MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
        public SurfaceListener() {
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Every error is recorded with Crashlytics before deciding how to react.
            MediaPlayerException mediaPlayerException = new MediaPlayerException(extra, what);
            FirebaseCrashlytics.getInstance().recordException(mediaPlayerException);
            // The outer object must be a MediaPlayerSession, whose stream, handler and
            // streamRequestRunnable the recovery path uses.
            MediaPlayerSession session = (MediaPlayerSession) MediaPlayerSource.this;
            Stream stream = session.stream;
            DeliveryType deliveryType = stream != null ? stream.streamType : null;
            Long channelId;
            // A missing stream or unicast id counts as 0, which sends the error to the callback.
            long channelIdValue = stream != null && (channelId = stream.remoteChannelUnicastId) != null ? channelId : 0L;
            // Live broadcast and multicast streams are restarted instead of reporting the error
            if (deliveryType != DeliveryType.Broadcast && deliveryType != DeliveryType.Multicast || channelIdValue <= 0L) {
                Pair pair = session.errorMapper.getErrorMessage(mediaPlayerException);
                Callback eventSourceListener = session.getCallback();
                if (eventSourceListener != null) {
                    Object first = pair.first;
                    eventSourceListener.onError(session, ((Number) first).intValue(), (String) pair.second);
                }
            } else {
                // Example: a Multicast stream with remoteChannelUnicastId 7 lands here; a Unicast
                // stream, or any stream with that id null or 0, reports the mapped error instead.
                session.handler.post(session.streamRequestRunnable);
            }
            // Returning true tells MediaPlayer the error was handled, so it does not go on to call
            // its completion listener.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            // 3, 701, 702 and 802 are the MediaPlayer info codes for video rendering start,
            // buffering start, buffering end and metadata update; any other code returns false as
            // unhandled.
            if (what == 3) {
                PlayerAdapter.Listener listener = MediaPlayerSource.this.listener;
                if (listener != null) {
                    listener.onRenderingStarted(MediaPlayerSource.this);
                }
            } else if (what == 701) {
                MediaPlayerSource.this.setBuffering(true);
            } else if (what == 702) {
                MediaPlayerSource.this.setBuffering(false);
            } else if (what != 802) {
                return false;
            } else {
                PlayerAdapter.Listener listener = MediaPlayerSource.this.listener;
                if (listener != null) {
                    listener.onMetadataUpdated(MediaPlayerSource.this);
                }
            }
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // prepared is set before start() so the callbacks fired below already see a prepared,
            // playing player.
            MediaPlayerSource.this.prepared = true;
            ((MediaPlayer) MediaPlayerSource.this.player).start();
            MediaPlayerSource source = MediaPlayerSource.this;
            // Reads the audio track the player chose by default, so getAudioTracks can mark it
            // before any selectTrack.
            source.selectedTrackIndex = ((MediaPlayer) source.player).getSelectedTrack(2);
            // Play state is reported before prepared state; each callback is fetched fresh and
            // skipped when unset.
            Callback playStateListener = source.getCallback();
            if (playStateListener != null) {
                playStateListener.onPlayStateChanged(source);
            }
            Callback preparedStateListener = source.getCallback();
            if (preparedStateListener != null) {
                preparedStateListener.onPreparedStateChanged(source);
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            MediaPlayerSource source = MediaPlayerSource.this;
            Callback eventSourceListener = source.getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onVideoSizeChanged(source, width, height);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Size and format changes need no action; the player keeps drawing to the same holder.
            Intrinsics.checkNotNullParameter(holder, "holder");
        }

        /**
         * Gives the player the new surface to draw on; surfaceDestroyed clears it so the player
         * does not keep a destroyed surface.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ((MediaPlayer) MediaPlayerSource.this.player).setDisplay(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            ((MediaPlayer) MediaPlayerSource.this.player).setDisplay(null);
        }
    }
}
