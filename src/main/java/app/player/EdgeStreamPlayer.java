/*
 * Plays a Stream model through the ExoPlayer-based adapter and reshapes its track lists with the
 * stream's metadata. setStream sets video size and default audio and subtitle languages, then
 * prepares the stream URL with its manifest type, Widevine data and ad VMAP URL, seeks to a follow
 * or offset position and starts playback. While the player is prepared, a main-thread ticker
 * reports position and buffered position every second; it stops when the player leaves the
 * prepared state or on release. Audio and subtitle tracks take the order of the stream entry with
 * the same normalized language and are sorted by it, and video tracks are kept only if an eligible
 * profile has their bitrate. Errors touch the edge session with the stream's edge id.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSource;

import app.device.EdgeSession;

import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;
import eu.obvano.data.model.VideoProfile;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;
import eu.obvano.tv.player.WidevineProxyCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.leanback.media.PlaybackGlueHost;

public final class EdgeStreamPlayer extends ExoPlayerAdapter {
    public final EdgeSession edgeSession;
    /**
     * Holds the host only while attached and only when it is an ExoPlayerBridge; null otherwise.
     */
    public ExoPlayerBridge youTubeAdapter;

    public EdgeStreamPlayer(
            AdViewProvider adViewProvider,
            DataSource.Factory dataSourceFactory,
            EdgeSession edgeSession,
            com.google.android.exoplayer2.util.ErrorMessageProvider<ExoPlaybackException> errorMessageProvider,
            com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder adsLoaderBuilder,
            MarlinRuntime marlinHelper,
            com.google.android.exoplayer2.SimpleExoPlayer player,
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector,
            WidevineProxyCallback widevineProxyCallback
    ) {
        super(adViewProvider, dataSourceFactory, errorMessageProvider, adsLoaderBuilder, marlinHelper, player, trackSelector, widevineProxyCallback);
        Intrinsics.checkNotNullParameter(adViewProvider, "adViewProvider");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        Intrinsics.checkNotNullParameter(edgeSession, "edgeSession");
        Intrinsics.checkNotNullParameter(errorMessageProvider, "errorMessageProvider");
        Intrinsics.checkNotNullParameter(marlinHelper, "marlinHelper");
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(trackSelector, "trackSelector");
        Intrinsics.checkNotNullParameter(widevineProxyCallback, "widevineProxyCallback");
        this.edgeSession = edgeSession;
    }

    @Override
    public long getLivePosition() {
        // Always 0, whatever the stream.
        return 0;
    }

    @Override
    public void setStream(Stream stream) {
        // The superclass runs first; a null stream ends here with no preparation, seek or
        // playback.
        super.setStream(stream);
        if (stream != null) {
            setVideoSize(stream.maxResolution);
            Track defaultAudio = stream.defaultAudio;
            setAudioLanguage(defaultAudio != null ? defaultAudio.language : null);
            Track defaultSubtitle = stream.defaultSubtitle;
            setTextLanguage(defaultSubtitle != null ? defaultSubtitle.language : null);
            String str = stream.url;
            // Throws NullPointerException when the stream has no URL, before anything is prepared.
            Intrinsics.checkNotNull(str);
            // Prepared from position 0; any start position is applied by the seek below.
            prepareMediaSource(str, stream.manifestType, stream.widevineDrm, stream.adVmapUrl, 0L);
            // A positive follow position wins; otherwise a positive offset is used.
            Integer follow = stream.follow;
            // A follow of 90 seeks to 90000 ms; a follow of 0 or null falls back to offset, and
            // with neither positive, playback starts at 0.
            if (follow != null && follow.intValue() > 0) {
                seekTo(TimeUnit.SECONDS.toMillis(follow.intValue()));
            } else {
                Integer offset = stream.offset;
                if (offset != null && offset.intValue() > 0) {
                    seekTo(TimeUnit.SECONDS.toMillis(offset.intValue()));
                }
            }
            // Playback starts whether or not a seek was made.
            play();
        }
    }

    @Override
    public void reportError(ExoPlaybackException error) {
        // The superclass handles the error first; then the edge session is touched with the
        // stream's edgeId, skipped when the stream or edgeId is null.
        super.reportError(error);
        Stream stream = this.stream;
        if (stream != null) {
            Number number = stream.edgeId;
            if (number != null) {
                edgeSession.touch(number.longValue());
            }
        }
    }

    /**
     * In this class it carries only positionTicker, so removeCallbacks on it clears just the
     * ticker.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    // Reports position and buffer progress once per second while prepared.
    public final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            // The callback is read and null-checked separately for each report, so a missing
            // callback skips both reports but the loop still continues.
            PlayerAdapter.Callback listener = EdgeStreamPlayer.this.getCallback();
            if (listener != null) {
                listener.onCurrentPositionChanged(EdgeStreamPlayer.this);
            }
            PlayerAdapter.Callback eventSourceListener = EdgeStreamPlayer.this.getCallback();
            if (eventSourceListener != null) {
                eventSourceListener.onBufferedPositionChanged(EdgeStreamPlayer.this);
            }
            // Reposts itself every 1000 ms; the loop ends only when the callback is removed in
            // onPlaybackStateUpdated or release.
            mainHandler2.postDelayed(this, 1000L);
        }
    };

    @Override
    public void onPlaybackStateUpdated() {
        super.onPlaybackStateUpdated();
        // Becoming prepared starts the loop after 1 s; any non-prepared update removes every
        // pending tick, stopping it.
        if (isPrepared()) {
            mainHandler2.postDelayed(positionTicker, 1000L);
        } else {
            mainHandler2.removeCallbacks(positionTicker);
        }
    }

    @Override
    public void release() {
        // Removed before the superclass releases the player so no tick reports on a released
        // adapter.
        mainHandler2.removeCallbacks(positionTicker);
        super.release();
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost output) {
        super.onAttachedToHost(output);
        // Any host that is not an ExoPlayerBridge yields null, and both bridge calls below are
        // skipped.
        ExoPlayerBridge adapter = (ExoPlayerBridge) (!(output instanceof ExoPlayerBridge) ? null : output);
        youTubeAdapter = adapter;
        if (adapter != null) {
            // Registers the inherited surfaceListener with the bridge; onDetachedFromHost clears
            // it with null before dropping the reference.
            adapter.attachSurfaceCallback(surfaceListener);
        }
        ExoPlayerBridge adapter1 = youTubeAdapter;
        if (adapter1 != null) {
            adapter1.showUnicastView();
        }
    }

    @Override
    public void onDetachedFromHost() {
        super.onDetachedFromHost();
        ExoPlayerBridge adapter = youTubeAdapter;
        if (adapter != null) {
            adapter.attachSurfaceCallback(null);
        }
        youTubeAdapter = null;
    }

    @Override
    public List<ExoPlayerTrack> getAudioTracks() {
        // Without a stream the superclass list is returned as is.
        List<ExoPlayerTrack> audioTracks = super.getAudioTracks();
        Stream stream = this.stream;
        if (stream != null) {
            List<ExoPlayerTrack> copy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(audioTracks, 10));
            for (ExoPlayerTrack track : audioTracks) {
                // Linear search for the first stream audio entry whose normalized language equals
                // the track's language.
                Iterator<Track> it = stream.audios.iterator();
                Track track2;
                while (true) {
                    if (!it.hasNext()) {
                        track2 = null;
                        break;
                    }
                    track2 = it.next();
                    if (Intrinsics.areEqual(PlayerFlows.normalizeLanguage(track2.language), track.language)) {
                        break;
                    }
                }
                if (track2 != null) {
                    // Copies the track with only its order replaced by the stream's order.
                    track = ExoPlayerTrack.copy$default(track, null, 0, null, false, null, null, track2.order, null, null, 0, null, 1983);
                }
                // Unmatched tracks are kept with their own order value.
                copy.add(track);
            }
            // Stable ascending sort by order: de with stream order 1 comes before en with order 2,
            // and equal orders keep their input order.
            return CollectionsKt.sortedWith(copy, new AudioTrackOrderComparator());
        }
        return audioTracks;
    }

    @Override
    public List<ExoPlayerTrack> getTextTracks() {
        // Same matching and sorting as getAudioTracks, but against the stream's subtitles and with
        // TextTrackOrderComparator.
        List<ExoPlayerTrack> textTracks = super.getTextTracks();
        Stream stream = this.stream;
        if (stream != null) {
            List<ExoPlayerTrack> copy = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(textTracks, 10));
            for (ExoPlayerTrack track : textTracks) {
                Iterator<Track> it = stream.subtitles.iterator();
                Track track2;
                while (true) {
                    if (!it.hasNext()) {
                        track2 = null;
                        break;
                    }
                    track2 = it.next();
                    if (Intrinsics.areEqual(PlayerFlows.normalizeLanguage(track2.language), track.language)) {
                        break;
                    }
                }
                if (track2 != null) {
                    // As for audio, only the order is taken from the matched stream entry.
                    track = ExoPlayerTrack.copy$default(track, null, 0, null, false, null, null, track2.order, null, null, 0, null, 1983);
                }
                copy.add(track);
            }
            return CollectionsKt.sortedWith(copy, new TextTrackOrderComparator());
        }
        return textTracks;
    }

    @Override
    public List<ExoPlayerTrack> getVideoTracks() {
        List<ExoPlayerTrack> videoProfiles = super.getVideoTracks();
        Stream stream = this.stream;
        if (stream == null) {
            return videoProfiles;
        }
        // Keeps only tracks whose bitrate (in kbps) matches an eligible profile, labelled by that profile.
        ArrayList arrayList = new ArrayList();
        // A 2500000 track bitrate divided by 1000 gives 2500 and matches a profile with bitrate
        // 2500; integer division truncates, so 2500999 also matches, and a null bitrate counts as
        // 0.
        for (ExoPlayerTrack track : videoProfiles) {
            Iterator<VideoProfile> it = stream.eligibleVideoProfiles.iterator();
            VideoProfile videoProfile;
            while (true) {
                if (!it.hasNext()) {
                    videoProfile = null;
                    break;
                }
                videoProfile = it.next();
                VideoProfile videoProfile2 = videoProfile;
                int i = videoProfile2.bitrate;
                Integer bitrate = track.bitrate;
                if (i == (bitrate != null ? bitrate.intValue() : 0) / 1000) {
                    break;
                }
            }
            VideoProfile videoProfile3 = videoProfile;
            // Matched tracks are copied with the profile's label; unmatched ones are dropped, so
            // an empty eligibleVideoProfiles list yields an empty result.
            ExoPlayerTrack copy = videoProfile3 != null ? ExoPlayerTrack.copy$default(track, null, 0, null, false, videoProfile3.label, null, 0, null, null, 0, null, 2031) : null;
            if (copy != null) {
                arrayList.add(copy);
            }
        }
        return arrayList;
    }

    @Override
    public Stream getStream() {
        return this.stream;
    }
}
