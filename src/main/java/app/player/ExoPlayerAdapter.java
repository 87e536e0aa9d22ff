/*
 * Drives a SimpleExoPlayer behind the PlayerAdapter interface. It builds HLS or DASH media
 * sources, and DASH sources can add Widevine DRM and IMA ads. Track lists and track choices go
 * through the DefaultTrackSelector, and player, video, ad and surface events become PlayerAdapter
 * callbacks and listener calls. The inner PlayerEventListener is registered on attach and keeps
 * the event-side state. The outer class keeps timeline measurements, and while the player is
 * prepared a main-thread runnable copies language, bitrate and position into the shared
 * WidevineProxyCallback every second. setStream(null) stops playback and resets track parameters,
 * and playback starts only through prepareMediaSource.
 */
package app.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.leanback.media.PlaybackGlueHost;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import eu.obvano.data.model.Stream;
import eu.obvano.data.model.StreamFormat;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;
import eu.obvano.tv.player.TrackType;
import eu.obvano.tv.player.WidevineProxyCallback;
import timber.log.Timber;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * Subclasses must supply getLivePosition, which the progress loop samples each second and
 * getPlaybackPosition returns.
 */
public abstract class ExoPlayerAdapter extends PlayerAdapter<SimpleExoPlayer> {

    public final DataSource.Factory dataSourceFactory;
    public final ImaAdsLoader.Builder adsLoaderBuilder;
    public final AdViewProvider adViewProvider;
    public final MarlinRuntime marlinRuntime;
    public final DefaultTrackSelector trackSelector;
    /**
     * Receives the per-second playback fields and the edge id. For DASH streams with a license URL
     * it also serves as the DRM callback handed to the session manager, after updateBaseUrl has
     * given it that URL.
     */
    public final WidevineProxyCallback playbackState;
    public final ErrorMessageProvider<ExoPlaybackException> playbackErrors;
    /**
     * Self-reposting progress loop. onPlaybackStateUpdated starts it when the player becomes
     * prepared, and onPlaybackStateUpdated, setStream(null) and release remove it.
     */
    public final Runnable progressRunnable;
    public final Handler mainHandler;

    /**
     * Duration of the first window in the latest timeline, in ms, set once after each reset by
     * reasons 0 or 1; 0 means not yet set.
     */
    public long firstWindowDurationMs;
    /**
     * Duration of the last window seen in the most recent timeline pass, in ms.
     */
    public long lastWindowDurationMs;

    /**
     * Holds the content position at the moment of measurement, not a buffer length; 0 means the
     * timeline has not been measured since the last reset.
     */
    public long contentBufferedMs;
    /**
     * Estimated wall-clock start of the live window; null means not yet measured.
     * onTimelineChanged measures again while this is null or contentBufferedMs is 0.
     */
    public Date liveWindowStart;

    /**
     * One object serves as player listener, video listener, IMA ad listener and surface callback,
     * so the same instance must be added and removed in every role.
     */
    public final PlayerEventListener surfaceListener = new PlayerEventListener();
    /**
     * Set by prepareMediaSource, so the next onTracksChanged applies the preferred video bitrate.
     * It stays true until that choice succeeds.
     */
    public boolean needsVideoSelection;

    /**
     * Parent job of scope. Cancelling the scope's context cancels it, and coroutines launched in a
     * cancelled scope are cancelled at once.
     */
    public final Job job;
    public final CoroutineScope scope;

    /**
     * Evaluated at most once, on first getValue, and reused by every later setStream(null).
     */
    public final Lazy<Boolean> isAmlogicDevice = LazyKt.lazy(AmlogicDeviceCheck.INSTANCE);

    public ExoPlayerAdapter(
        AdViewProvider adViewProvider,
        DataSource.Factory dataSourceFactory,
        ErrorMessageProvider<ExoPlaybackException> playbackErrors,
        ImaAdsLoader.Builder adsLoaderBuilder,
        MarlinRuntime marlinRuntime,
        SimpleExoPlayer exoPlayer,
        DefaultTrackSelector trackSelector,
        WidevineProxyCallback playbackState
    ) {
        super(exoPlayer);

        this.adViewProvider = adViewProvider;
        this.dataSourceFactory = dataSourceFactory;
        this.playbackErrors = playbackErrors;
        this.adsLoaderBuilder = adsLoaderBuilder;
        this.marlinRuntime = marlinRuntime;
        this.trackSelector = trackSelector;
        this.playbackState = playbackState;

        // Period of the progress loop in ms.
        final int timeDelta = 1000;
        this.progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Languages come from the active formats. getAudioLanguage reads the player's
                // audio format, and getTextLanguage reads the selected text format.
                ExoPlayerAdapter.this.playbackState.audioLanguage = getAudioLanguage();
                Format videoFormat = player.getVideoFormat();
                // A null bitrate means no video format is active, for example during audio-only
                // playback.
                ExoPlayerAdapter.this.playbackState.videoBitrate = videoFormat != null ? Integer.valueOf(videoFormat.bitrate) : null;
                ExoPlayerAdapter.this.playbackState.textLanguage = getTextLanguage();
                // Positions are in ms and are truncated to whole seconds, e.g. 12 999 ms gives 12.
                ExoPlayerAdapter.this.playbackState.setStreamPosition(TimeUnit.MILLISECONDS.toSeconds(getPositionMs()));
                ExoPlayerAdapter.this.playbackState.setClientTimestamp(TimeUnit.MILLISECONDS.toSeconds(getLivePosition()));
                // Reads mainHandler when it runs, not at construction, so assigning the handler
                // after the runnable is fine.
                ExoPlayerAdapter.this.mainHandler.postDelayed(this, timeDelta);
            }
        };
        this.mainHandler = new Handler(Looper.getMainLooper());

        this.job = PlayerExtensions.newJob(null, 1);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.job));
    }

    @Override
    public void release() {
        // Cancels coroutines first, then stops the progress loop, so neither runs against the
        // player that is released next.
        kotlinx.coroutines.JobKt.cancel(this.scope.getCoroutineContext(), null);
        this.mainHandler.removeCallbacks(this.progressRunnable);
        this.player.release();
    }

    @Override
    public void selectTrack(TrackType type, TrackInfo track) {
        // Holds the renderer's mapped groups; an override is applied only when mapped track info
        // exists.
        TrackGroupArray selectedGroups = null;

        switch (type) {
            case Text: {
                // 3 is ExoPlayer's text track type, mapped to this player's renderer index.
                int rendererIndex = PlayerExtensions.getRendererIndex(this.player, 3);
                // A null text track turns subtitles off: overrides are cleared and the text
                // renderer is disabled, not just left on automatic selection.
                if (track == null) {
                    ParametersBuilder builder = this.trackSelector.buildUponParameters();
                    builder.clearSelectionOverrides(rendererIndex);
                    builder.setRendererDisabled(rendererIndex, true);
                    this.trackSelector.setParameters(builder);
                } else if (track instanceof ExoPlayerTrack) {
                    // Group and track indices come from buildTrackList, so they are valid only for
                    // the mapping that list was built from.
                    SelectionOverride override = new SelectionOverride(((ExoPlayerTrack) track).groupIndex, ((ExoPlayerTrack) track).trackIndex);
                    MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
                    selectedGroups = trackInfo != null ? trackInfo.getTrackGroups(rendererIndex) : null;
                    if (selectedGroups != null) {
                        ParametersBuilder builder = this.trackSelector.buildUponParameters();
                        // Re-enables the text renderer in case an earlier null choice disabled it.
                        builder.setRendererDisabled(rendererIndex, false);
                        builder.setSelectionOverride(rendererIndex, selectedGroups, override);
                        this.trackSelector.setParameters(builder);
                    }
                }
                break;
            }

            case Audio: {
                // Audio has no null case: passing null or a non-ExoPlayerTrack leaves audio
                // selection unchanged.
                int rendererIndex = PlayerExtensions.getRendererIndex(this.player, 1);
                if (track instanceof ExoPlayerTrack) {
                    SelectionOverride override = new SelectionOverride(((ExoPlayerTrack) track).groupIndex, ((ExoPlayerTrack) track).trackIndex);
                    MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
                    selectedGroups = trackInfo != null ? trackInfo.getTrackGroups(rendererIndex) : null;
                    if (selectedGroups != null) {
                        ParametersBuilder builder = this.trackSelector.buildUponParameters();
                        builder.setSelectionOverride(rendererIndex, selectedGroups, override);
                        this.trackSelector.setParameters(builder);
                    }
                }
                break;
            }

            case Video: {
                int rendererIndex = PlayerExtensions.getRendererIndex(this.player, 2);
                // A null video track returns to adaptive selection by dropping the override;
                // isAutoVideoQuality then reports true.
                if (track == null) {
                    DefaultTrackSelector trackSelector = this.trackSelector;
                    ParametersBuilder builder = trackSelector.buildUponParameters();
                    builder.clearSelectionOverrides(rendererIndex);
                    trackSelector.setParameters(builder);
                } else if (track instanceof ExoPlayerTrack) {
                    SelectionOverride override = new SelectionOverride(((ExoPlayerTrack) track).groupIndex, ((ExoPlayerTrack) track).trackIndex);
                    MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
                    selectedGroups = trackInfo != null ? trackInfo.getTrackGroups(rendererIndex) : null;
                    if (selectedGroups != null) {
                        ParametersBuilder builder = this.trackSelector.buildUponParameters();
                        builder.setSelectionOverride(rendererIndex, selectedGroups, override);
                        this.trackSelector.setParameters(builder);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void setStream(Stream value) {
        // A non-null stream only records the stream and its edge id here; playback starts in
        // prepareMediaSource.
        this.stream = value;
        this.playbackState.edgeId = value != null ? value.edgeId : null;

        if (value == null) {
            // Teardown order: stop coroutines and the progress loop, then blank every reported
            // field so stale values from the old stream are not sent.
            kotlinx.coroutines.JobKt.cancel(this.scope.getCoroutineContext(), null);
            this.mainHandler.removeCallbacks(this.progressRunnable);
            this.playbackState.audioLanguage = null;
            this.playbackState.videoBitrate = null;
            this.playbackState.setStreamPosition(null);
            this.playbackState.textLanguage = null;
            this.playbackState.setClientTimestamp(null);

            // stop(true) also resets the player, dropping its media source and position.
            this.player.stop(true);
            DefaultTrackSelector trackSelector = this.trackSelector;
            ParametersBuilder builder = trackSelector.buildUponParameters();
            // Clears overrides on every renderer and both language preferences, and re-enables
            // text so the next stream starts from defaults.
            builder.clearSelectionOverrides();
            builder.setPreferredAudioLanguage(null);
            builder.setPreferredTextLanguage(null);
            builder.setRendererDisabled(PlayerExtensions.getRendererIndex(this.player, 3), false);
            trackSelector.setParameters(builder);

            // On the matching device, two media properties are written with "0" through the
            // reflected setter; the calls are skipped if the setter was not found.
            if (isAmlogicDevice.getValue()) {
                try {
                    Method method = MediaSettingsService.setMediaPropertyMethod;
                    if (method != null) {
                        method.invoke(MediaSettingsService.service, "media.omx.display_mode", "0");
                    }
                    Timber.d("Switched to OSD layer");

                    if (method != null) {
                        method.invoke(MediaSettingsService.service, "/sys/class/video/screen_mode", "0");
                    }
                    Timber.d("Video aspect ratio set");
                } catch (Throwable e) {
                    Timber.e("Unable to switch to OSD layer");
                    e.printStackTrace();
                }
            }

            // Removes views the IMA ad player added to the ad container.
            this.adViewProvider.getAdViewGroup().removeAllViews();
        }
    }

    public long getPositionMs() {
        // -1 while the player is idle, as getCurrentPosition returns.
        return getCurrentPosition();
    }

    public final void setVideoSize(Size size) {
        DefaultTrackSelector trackSelector = this.trackSelector;
        ParametersBuilder builder = trackSelector.buildUponParameters();
        // Caps adaptive video selection. maxVideoHeight, set here, also filters buildTrackList and
        // the preferred-bitrate match in onTracksChanged.
        builder.setMaxVideoSize(size.getWidth(),
                size.getHeight());
        trackSelector.setParameters(builder);
    }

    public final List<ExoPlayerTrack> buildTrackList(TrackType type) {
        List<ExoPlayerTrack> list;
        // Without mapped track info, for example before tracks are known, the list is empty.
        MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo != null) {
            int rendererIndex;
            // Maps the track type to ExoPlayer's constants: audio 1, video 2, text 3.
            switch (type) {
                case Text:
                    rendererIndex = 3;
                    break;
                case Audio:
                    rendererIndex = 1;
                    break;
                case Video:
                    rendererIndex = 2;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            rendererIndex = PlayerExtensions.getRendererIndex(this.player, rendererIndex);

            TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);
            ArrayList<ExoPlayerTrack> trackList = new ArrayList<>();
            int groupCount = trackGroups.length;
            // Walks every group and track, so indices stored on each entry match the mapped
            // TrackGroupArray used by selectTrack.
            for (int groupIndex = 0; groupIndex < groupCount; ++groupIndex) {
                TrackGroup group = trackGroups.get(groupIndex);
                int trackCount = group.length;
                for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                    Format format = group.getFormat(trackIndex);
                    String trackId;
                    String displayLanguage;
                    String language;
                    switch (type) {
                        case Text: {
                            trackId = format.id;
                            Format selectedTextFormat = PlayerExtensions.getSelectedTextFormat(this.player, this.trackSelector);
                            // Marked selected when its id equals the id of the text format
                            // currently chosen by the selector.
                            boolean isTrackSelected = Objects.equals(trackId, selectedTextFormat != null ? selectedTextFormat.id : null);
                            displayLanguage = PlayerAdapter.formatLanguageName(format.language);
                            language = format.language;
                            String description = PlayerFlows.getDescription(format);
                            String mediaType = format.sampleMimeType;
                            // order is the list size at insertion, so sorting keeps text and audio
                            // tracks in discovery order.
                            trackList.add(new ExoPlayerTrack((Integer) null, groupIndex, trackId, isTrackSelected, displayLanguage, language, trackList.size(), description, mediaType, trackIndex, TrackType.Text, 1));
                            break;
                        }
                        case Audio: {
                            displayLanguage = PlayerAdapter.formatLanguageName(format.language);
                            language = format.language;
                            trackId = format.id;
                            Format audioFormat = this.player.getAudioFormat();
                            boolean isTrackSelected = Objects.equals(trackId, audioFormat != null ? audioFormat.id : null);
                            String description = PlayerFlows.getDescription(format);
                            String mediaType = format.sampleMimeType;
                            trackList.add(new ExoPlayerTrack((Integer) null, groupIndex, trackId, isTrackSelected, displayLanguage, language, trackList.size(), description, mediaType, trackIndex, TrackType.Audio, 1));
                            break;
                        }
                        case Video: {
                            // Tracks taller than the selector's maxVideoHeight are left out, so
                            // the list matches what setVideoSize allows.
                            if (format.height <= this.trackSelector.getParameters().maxVideoHeight) {
                                Integer bitrate = format.bitrate;
                                trackId = format.id;
                                Format videoFormat = this.player.getVideoFormat();
                                boolean isTrackSelected = Objects.equals(trackId, videoFormat != null ? videoFormat.id : null);
                                // Integer division, e.g. a bitrate of 2 500 000 gives "2500 kbps".
                                String title = String.valueOf(format.bitrate / 1000) + " kbps";
                                // Negated bitrate sorts higher bitrates first: 3 000 000 gives -3
                                // 000 000, which comes before -1 500 000.
                                int order = -format.bitrate;
                                String description = PlayerFlows.getDescription(format);
                                String mediaType = format.sampleMimeType;
                                trackList.add(new ExoPlayerTrack(bitrate, groupIndex, trackId, isTrackSelected, title, (String) null, order, description, mediaType, trackIndex, TrackType.Video, 32));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            // Sorting by order returns a new list, leaving trackList as built.
            list = CollectionsKt.sortedWith(trackList, new TrackBitrateComparator<ExoPlayerTrack>());
        } else {
            list = CollectionsKt.emptyList();
        }

        return list;
    }

    public final void setAudioLanguage(String lang) {
        DefaultTrackSelector trackSelector = this.trackSelector;
        ParametersBuilder builder = trackSelector.buildUponParameters();
        // A preference only; an override set by selectTrack on the same renderer still wins.
        builder.setPreferredAudioLanguage(lang);
        trackSelector.setParameters(builder);
    }

    public final void setTextLanguage(String lang) {
        DefaultTrackSelector trackSelector = this.trackSelector;
        ParametersBuilder builder = trackSelector.buildUponParameters();
        builder.setPreferredTextLanguage(lang);
        trackSelector.setParameters(builder);
    }

    @Override
    public void fastForward() {
        if (isPlayingAd()) return;
        // Jumps 10 s ahead; ignored while an ad plays, so ads cannot be skipped this way.
        this.player.seekTo(this.player.getCurrentPosition() + 10000L);
    }

    @Override
    public long getBufferedPosition() {
        // -1 while idle; otherwise the player's buffered position in ms.
        return isPrepared() ? this.player.getBufferedPosition() : -1L;
    }

    @Override
    public long getCurrentPosition() {
        return isPrepared() ? this.player.getCurrentPosition() : -1L;
    }

    @Override
    public long getDuration() {
        // Maps the library's unset duration to -1, the same value used while idle.
        return isPrepared() && this.player.getDuration() != -9223372036854775807L ? this.player.getDuration() : -1L;
    }

    @Override
    public long getSupportedActions() {
        // Builds a bit mask: 2 when there are two or more audio tracks, 4 when any text track
        // exists, 1 when there are two or more video tracks. An idle player or missing mapping
        // gives 0.
        if (isPrepared() == false) return 0L; else {
            long capabilities = 0L;
            MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                int rendererIndex = PlayerExtensions.getRendererIndex(this.player, 1);
                TrackGroupArray audioGroups = trackInfo.getTrackGroups(rendererIndex);
                // A single audio track gives nothing to switch to, so the bit needs at least two.
                if (TrackGroupArrays.countTracks(audioGroups) >= 2) {
                    capabilities |= 2L;
                }

                rendererIndex = PlayerExtensions.getRendererIndex(this.player, 3);
                TrackGroupArray textGroups = trackInfo.getTrackGroups(rendererIndex);
                // A single text track is enough, since it can be switched on or off.
                if (TrackGroupArrays.countTracks(textGroups) >= 1) {
                    capabilities |= 4L;
                }

                rendererIndex = PlayerExtensions.getRendererIndex(this.player, 2);
                TrackGroupArray videoGroups = trackInfo.getTrackGroups(rendererIndex);
                if (TrackGroupArrays.countTracks(videoGroups) >= 2) {
                    capabilities |= 1L;
                }
            }

            return capabilities;
        }
    }

    @Override
    public boolean isPlaying() {
        // State 1 is idle and 4 is ended, so buffering with playWhenReady true still counts as
        // playing.
        return this.player.getPlaybackState() != 1 && this.player.getPlaybackState() != 4 && this.player.getPlayWhenReady();
    }

    @Override
    public boolean isPrepared() {
        // Every state except idle counts as prepared, including buffering and ended.
        return this.player.getPlaybackState() != 1;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        // Registers the listener for both player events and video events; onDetachedFromHost
        // removes the same object from both.
        this.player.addListener(this.surfaceListener);
        SimpleExoPlayer exoPlayer = this.player;
        PlayerEventListener listener = this.surfaceListener;
        exoPlayer.addVideoListener(listener);
    }

    @Override
    public void onDetachedFromHost() {
        this.player.removeListener(this.surfaceListener);
        SimpleExoPlayer exoPlayer = this.player;
        PlayerEventListener listener = this.surfaceListener;
        exoPlayer.removeVideoListener(listener);
    }

    @Override
    public void pause() {
        // Only clears playWhenReady, so the player keeps its buffer and position.
        this.player.setPlayWhenReady(false);
    }

    @Override
    public void play() {
        this.player.setPlayWhenReady(true);
    }

    @Override
    public void rewind() {
        if (isPlayingAd()) {
            return;
        }

        // Steps back 10 s, ignored during ads.
        this.player.seekTo(this.player.getCurrentPosition() - 10000L);
    }

    @Override
    public void seekTo(long position) {
        if (isPlayingAd()) return;
        // Seeks within the current window, not across the timeline; ignored during ads.
        this.player.seekTo(this.player.getCurrentWindowIndex(), position);
    }

    @Override
    public String getAudioLanguage() {
        Format audioFormat = this.player.getAudioFormat();
        // Language of the format the player is using now, which can differ from the preferred
        // language.
        return audioFormat != null ? audioFormat.language : null;
    }

    @Override
    public List<ExoPlayerTrack> getAudioTracks() {
        return this.buildTrackList(TrackType.Audio);
    }

    @Override
    public abstract long getLivePosition();

    @Override
    public String getTextLanguage() {
        // PlayerExtensions reads the text format the selector chose; null when subtitles are off.
        Format textFormat = PlayerExtensions.getSelectedTextFormat(this.player, this.trackSelector);
        return textFormat != null ? textFormat.language : null;
    }

    @Override
    public SurfaceHolder.Callback getSurfaceCallback() {
        return this.surfaceListener;
    }

    @Override
    public List<ExoPlayerTrack> getTextTracks() {
        return this.buildTrackList(TrackType.Text);
    }

    @Override
    public List<ExoPlayerTrack> getVideoTracks() {
        return this.buildTrackList(TrackType.Video);
    }

    @Override
    public boolean isPlayingAd() {
        return this.player.isPlayingAd();
    }

    @Override
    public boolean isTextTrackSelected() {
        // True exactly when a text format is selected, so it follows the renderer disabling done
        // in selectTrack.
        return PlayerExtensions.getSelectedTextFormat(this.player, this.trackSelector) != null;
    }

    @Override
    public boolean isAutoVideoQuality() {
        int rendererIndex = PlayerExtensions.getRendererIndex(this.player, 2);
        MappedTrackInfo trackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        TrackGroupArray selectedGroups = trackInfo != null ? trackInfo.getTrackGroups(rendererIndex) : null;
        // Auto means mapped info exists and no override is set on the video renderer; missing
        // mapping reports false.
        return selectedGroups != null && !this.trackSelector.getParameters().hasSelectionOverride(rendererIndex, selectedGroups);
    }

    // PlayerAdapter's names for the members above.
    @Override
    public String getSelectedTrackLanguage() {
        return getAudioLanguage();
    }

    @Override
    public String getExtraMetadata() {
        return getTextLanguage();
    }

    @Override
    public long getPlaybackPosition() {
        return getLivePosition();
    }

    @Override
    public List<TrackInfo> getSelectedTracks() {
        return new ArrayList<TrackInfo>(getTextTracks());
    }

    @Override
    public List<TrackInfo> getAvailableTracks() {
        return new ArrayList<TrackInfo>(getVideoTracks());
    }

    @Override
    public boolean isEnabled() {
        return isTextTrackSelected();
    }

    @Override
    public boolean isSeekable() {
        return isCurrentWindowSeekable();
    }

    /** A live stream: the current window is dynamic (still pending, or its start moves with the wall clock). */
    @Override
    public boolean isLive() {
        return this.player.isCurrentWindowDynamic();
    }

    public boolean isCurrentWindowSeekable() {
        SimpleExoPlayer player = this.player;
        Timeline currentTimeline = player.getCurrentTimeline();
        // An empty timeline, as before preparation, is never seekable.
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(player.getCurrentWindowIndex(), new Timeline.Window()).isSeekable;
    }

    public void reportError(ExoPlaybackException error) {
        // The provider turns the exception into a numeric code and a message, passed on as they
        // are.
        Pair<Integer, String> errorMessage = playbackErrors.getErrorMessage(error);
        PlayerAdapter.Callback callback = getCallback();
        if (callback != null) {
            callback.onError(this, errorMessage.first, errorMessage.second);
        }
    }

    public void onPlaybackStateUpdated() {
        if (isPrepared()) {
            // Starts the progress loop on entering a prepared state and stops it on leaving one.
            // Callers invoke this only on transitions, so one loop runs at a time.
            mainHandler.post(progressRunnable);
        } else {
            mainHandler.removeCallbacks(progressRunnable);
        }

        PlayerAdapter.Callback callback = getCallback();
        if (callback != null) {
            callback.onPreparedStateChanged(this);
        }
    }

    public final void prepareMediaSource(String url, StreamFormat format, String licenseServerUrl, String adTagUrl, long livePresentationDelayMs) {
        // A null format, or one other than HLS or DASH, returns without preparing, so the player
        // keeps its previous state.
        if (format == null) {
            return;
        }

        MediaSource mediaSource;
        switch (format) {
            case HLS: {
                // HLS uses only the shared data source factory, with no DRM, live-delay or ad
                // handling.
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(this.dataSourceFactory);
                Uri parse = Uri.parse(url);
                mediaSource = factory.createMediaSource(parse);
                break;
            }
            case DASH: {
                DashMediaSource.Factory factory = new DashMediaSource.Factory(this.dataSourceFactory);
                // With a license URL, Widevine DRM is set up. Clear samples are not played before
                // keys arrive, and load errors use the default retry policy.
                if (licenseServerUrl != null) {
                    this.playbackState.updateBaseUrl(licenseServerUrl);
                    HashMap<String, String> drmCustomData = new HashMap<>();
                    DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(drmCustomData).setMultiSession(true).setUseDrmSessionsForClearContent().setPlayClearSamplesWithoutKeys(false).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).build(this.playbackState);
                    factory.setDrmSessionManager(drmSessionManager);
                }

                // Only positive delays are applied, and they override any delay the manifest
                // gives.
                if (livePresentationDelayMs > 0L) {
                    factory.setLivePresentationDelayMs(livePresentationDelayMs, true);
                }

                Uri parse = Uri.parse(url);
                mediaSource = factory.createMediaSource(parse);
                // With an ad tag, the content source is wrapped so IMA ads play around it. The
                // loader must be bound to this player before prepare, and ad events reach
                // surfaceListener.
                if (adTagUrl != null) {
                    ImaAdsLoader.Builder builder = this.adsLoaderBuilder;
                    builder.setAdEventListener(this.surfaceListener);
                    Uri adTagUri = Uri.parse(adTagUrl);
                    ImaAdsLoader adsLoader = builder.buildForAdTag(adTagUri);
                    adsLoader.setPlayer(this.player);
                    mediaSource = new AdsMediaSource(mediaSource, new DataSpec(adTagUri), adTagUri, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory), adsLoader, this.adViewProvider);
                }
                break;
            }
            default:
                return;
        }

        // Resets and prepares with the new source; the flag makes the next track change apply the
        // preferred video bitrate.
        this.player.prepare(mediaSource);
        this.needsVideoSelection = true;
    }

    // MARK: - PlayerEventListener

    public final class PlayerEventListener implements Player.EventListener, VideoListener, AdEvent.AdEventListener, SurfaceHolder.Callback {
        /**
         * Ad state from the last notifyAdStateChanged, used to report only transitions.
         */
        public boolean wasAdPlaying;
        /**
         * Holds the last isPrepared value, not the play/pause state; a change starts or stops the
         * progress loop.
         */
        public boolean wasPlaying;
        /**
         * Set on entering the prepared state; cleared on READY once a video format exists.
         */
        public boolean startPending;

        /**
         * Wall-clock time stamped on timeline change reason 0 and cleared on reason 1; used to
         * estimate the live window start.
         */
        public Date timelineDate;

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            // Runs only after prepareMediaSource; a positive preference in PlaybackPreferences
            // picks a video override once.
            if (ExoPlayerAdapter.this.needsVideoSelection) {
                int bitrate = PlaybackPreferences.videoBitrate;
                boolean selected = false;
                if (bitrate > 0) {
                    // Pick the video track with the highest bitrate not above the preferred one
                    DefaultTrackSelector trackSelector = ExoPlayerAdapter.this.trackSelector;
                    int rendererIndex = PlayerExtensions.getRendererIndex(ExoPlayerAdapter.this.player, 2);
                    MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (trackInfo != null) {
                        TrackGroupArray videoGroups = trackInfo.getTrackGroups(rendererIndex);
                        int closestDistance = Integer.MAX_VALUE;
                        int groupCount = videoGroups.length;
                        int closestGroupIndex = -1;
                        int closestTrackIndex = -1;
                        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                            TrackGroup group = videoGroups.get(groupIndex);
                            int trackCount = group.length;
                            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                                Format format = group.getFormat(trackIndex);
                                if (MimeTypes.isVideo(format.sampleMimeType) && format.height <= trackSelector.getParameters().maxVideoHeight) {
                                    int distance = Math.abs(format.bitrate - bitrate);
                                    // Keeps the highest bitrate not above the preference. With 2
                                    // 000 000 preferred and tracks at 1 000 000, 1 800 000 and 2
                                    // 500 000, the last is over the limit and 1 800 000, at
                                    // distance 200 000, wins.
                                    if (distance < closestDistance && format.bitrate <= bitrate) {
                                        closestTrackIndex = trackIndex;
                                        closestDistance = distance;
                                        closestGroupIndex = groupIndex;
                                    }
                                }
                            }
                        }
                        // If every track is above the preference or filtered out, no override is
                        // set and the selector chooses.
                        if (closestGroupIndex >= 0 && closestTrackIndex >= 0) {
                            Timber.d("setting video with groupIndex: %d trackIndex: %d", closestGroupIndex, closestTrackIndex);
                            SelectionOverride override = new SelectionOverride(closestGroupIndex, closestTrackIndex);
                            ParametersBuilder builder = trackSelector.buildUponParameters();
                            builder.setSelectionOverride(rendererIndex, videoGroups, override);
                            trackSelector.setParameters(builder);
                            selected = true;
                        }
                    }
                }
                // Stays true when nothing was chosen, including a zero preference, so later track
                // changes try again.
                ExoPlayerAdapter.this.needsVideoSelection = !selected;
            }

            // The listener is told on every track change, whether or not a video override was
            // applied.
            PlayerAdapter.Listener listener = ExoPlayerAdapter.this.listener;
            if (listener != null) {
                listener.onTracksChanged(ExoPlayerAdapter.this);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            PlayerAdapter.Callback callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                // Reports only width and height; rotation and pixel aspect ratio are dropped.
                callback.onVideoSizeChanged(ExoPlayerAdapter.this, width, height);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // output is ready
            PlayerAdapter.Listener listener = ExoPlayerAdapter.this.listener;
            if (listener != null) {
                // With video, the first rendered frame marks output ready.
                listener.onOutputReady(ExoPlayerAdapter.this);
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Play state and buffering flags go out on every state change; state 2 means
            // buffering.
            PlayerAdapter.Callback callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                callback.onPlayStateChanged(ExoPlayerAdapter.this);
            }

            callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                callback.onBufferingStateChanged(ExoPlayerAdapter.this, playbackState == 2);
            }

            // State 4 is ended, so completion is reported each time the player reaches the end.
            if (playbackState == 4) {
                callback = ExoPlayerAdapter.this.getCallback();
                if (callback != null) {
                    callback.onPlayCompleted(ExoPlayerAdapter.this);
                }
            }

            // Audio-only streams never render a video frame, so READY while pending signals output
            // ready; this repeats on each READY until a video format appears.
            if (playbackState == 3 && this.startPending) {
                if (ExoPlayerAdapter.this.player.getVideoFormat() == null) {
                    PlayerAdapter.Listener listener = ExoPlayerAdapter.this.listener;
                    if (listener != null) {
                        listener.onOutputReady(ExoPlayerAdapter.this);
                    }
                } else {
                    this.startPending = false;
                }
            }

            // Compares prepared-ness, so the progress loop and onPreparedStateChanged run only on
            // transitions into or out of idle.
            boolean isPlaying = ExoPlayerAdapter.this.isPrepared();
            if (this.wasPlaying != isPlaying) {
                this.wasPlaying = isPlaying;
                this.startPending = isPlaying;
                ExoPlayerAdapter.this.onPlaybackStateUpdated();
            }

            // State changes can begin or end an ad, so ad state is checked after every event.
            this.notifyAdStateChanged();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            this.notifyAdStateChanged();
        }

        @Override
        public void onTimelineChanged(final Timeline timeline, final int reason) {
            // Reasons 0 and 1 reset all measurements; only reason 0 stamps a time, and reason 1
            // clears it.
            if (reason == 0 || reason == 1) {
                ExoPlayerAdapter.this.firstWindowDurationMs = 0L;
                ExoPlayerAdapter.this.lastWindowDurationMs = 0L;
                ExoPlayerAdapter.this.contentBufferedMs = 0L;
                ExoPlayerAdapter.this.liveWindowStart = null;
                this.timelineDate = reason == 0 ? new Date() : null;
            }

            // Measures once per reset, skipping reason 1 and ad playback, so the window start
            // reflects content rather than an ad.
            if (reason != 1 && (ExoPlayerAdapter.this.contentBufferedMs == 0L || ExoPlayerAdapter.this.liveWindowStart == null) && !ExoPlayerAdapter.this.isPlayingAd()) {
                SimpleExoPlayer player = ExoPlayerAdapter.this.player;
                Timeline currentTimeline = player.getCurrentTimeline();
                boolean isDynamic = !currentTimeline.isEmpty() && currentTimeline.getWindow(player.getCurrentWindowIndex(), new Timeline.Window()).isDynamic;

                if (isDynamic) {
                    Date date = this.timelineDate;
                    // Seek back by the time elapsed since the timeline was created
                    if (ExoPlayerAdapter.this.isCurrentWindowSeekable() && date != null && PlayerExtensions.isOlderThan(date, 1000L)) {
                        SimpleExoPlayer exoPlayer = ExoPlayerAdapter.this.player;
                        exoPlayer.seekTo(exoPlayer.getContentPosition() - (System.currentTimeMillis() - date.getTime()));
                    }

                    // Position read after any seek above.
                    ExoPlayerAdapter.this.contentBufferedMs = ExoPlayerAdapter.this.player.getContentPosition();
                    long duration = ExoPlayerAdapter.this.player.getDuration();
                    if (duration == -9223372036854775807L) {
                        if (date == null) {
                            date = new Date();
                        }
                    } else {
                        // The estimate is the stamp, or now, minus the time left in the window.
                        // With duration 3 600 000 ms and position 3 570 000 ms, the start is 30
                        // 000 ms before the stamp.
                        date = new Date((date != null ? date.getTime() : System.currentTimeMillis()) - (duration - ExoPlayerAdapter.this.contentBufferedMs));
                    }
                    ExoPlayerAdapter.this.liveWindowStart = date;
                } else {
                    // Non-live content uses the current position and the present time.
                    ExoPlayerAdapter.this.contentBufferedMs = ExoPlayerAdapter.this.player.getContentPosition();
                    ExoPlayerAdapter.this.liveWindowStart = new Date();
                }
            }

            // Reason 1 timelines are not walked, so window durations stay as last set.
            if (reason != 1) {
                int windowCount = timeline.getWindowCount();

                for (int i = 0; i < windowCount; ++i) {
                    Timeline.Window w = new Timeline.Window();
                    timeline.getWindow(i, w);
                    // Left holding the final window's duration after the loop.
                    ExoPlayerAdapter.this.lastWindowDurationMs = C.usToMs(w.durationUs);
                    // Set from the first window whose converted duration is nonzero, and kept
                    // until the next reset.
                    if (ExoPlayerAdapter.this.firstWindowDurationMs == 0L) {
                        ExoPlayerAdapter.this.firstWindowDurationMs = C.usToMs(w.durationUs);
                    }
                }
            }

            // Duration, position and buffered position are all reported after every timeline
            // change, whatever the reason.
            PlayerAdapter.Callback callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                callback.onDurationChanged(ExoPlayerAdapter.this);
            }

            callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(ExoPlayerAdapter.this);
            }

            callback = ExoPlayerAdapter.this.getCallback();
            if (callback != null) {
                callback.onBufferedPositionChanged(ExoPlayerAdapter.this);
            }

            this.notifyAdStateChanged();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // The error is recorded with Crashlytics before the callback, so it is logged even if
            // the callback fails.
            FirebaseCrashlytics.getInstance().recordException(error);
            ExoPlayerAdapter.this.reportError(error);
        }

        @Override
        public void onAdEvent(AdEvent event) {
            AdEvent.AdEventType type = event.getType();

            // Only changes in skippable state are forwarded; other IMA events are ignored here.
            if (type == AdEvent.AdEventType.SKIPPABLE_STATE_CHANGED) {
                PlayerAdapter.Listener listener = ExoPlayerAdapter.this.listener;
                if (listener != null) {
                    listener.onAdSkippableStateChanged(ExoPlayerAdapter.this);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            SimpleExoPlayer exoPlayer = ExoPlayerAdapter.this.player;
            // Rendering starts only once a surface exists.
            exoPlayer.setVideoSurface(holder.getSurface());
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            SimpleExoPlayer exoPlayer = ExoPlayerAdapter.this.player;
            // Detaches the surface before it is destroyed, so the player does not draw into a
            // released surface.
            exoPlayer.setVideoSurface((Surface) null);
        }

        public final void notifyAdStateChanged() {
            boolean adPlaying = ExoPlayerAdapter.this.isPlayingAd();
            // Edge-triggered, so a listener hears each ad start or end once even though several
            // events call this.
            if (this.wasAdPlaying != adPlaying) {
                this.wasAdPlaying = adPlaying;
                PlayerAdapter.Listener listener = ExoPlayerAdapter.this.listener;
                if (listener != null) {
                    listener.onAdStateChanged(ExoPlayerAdapter.this);
                }
            }
        }
    }
}
