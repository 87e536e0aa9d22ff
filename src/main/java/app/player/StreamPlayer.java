/*
 * Plays a channel's streams on top of an ExoPlayer adapter and adapts playback to how each stream
 * is delivered: multicast streams get computed buffer sizes, PID-based track mapping and ad
 * wrapping, while unicast streams get fixed buffers, language-based track ordering and start
 * offsets. Pausing, rewinding and seeking a multicast stream do not move the player; they record a
 * wall-clock time and ask the stream listener for a new stream starting there. Event boundaries
 * come back through onDate and onTimestamp, which fill eventStart and eventDuration and clear the
 * in-process flag set by getEventPosition. A player listener registered in onAttachedToHost picks
 * the default audio PID once per multicast stream. The same listener schedules a fallback stream
 * request when buffering lasts too long.
 */
package app.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import app.player2.BufferLoadControl;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import app.device.EdgeSession;

import com.google.android.exoplayer2.util.ErrorMessageProvider;

import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.Stream;
import eu.obvano.data.model.StreamType;
import eu.obvano.data.model.Track;
import eu.obvano.data.model.VideoProfile;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.PlayerFlows;
import eu.obvano.tv.player.WidevineProxyCallback;

import timber.log.Timber;

import com.google.android.exoplayer2.Format;

import androidx.leanback.media.PlaybackGlueHost;

import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import kotlin.comparisons.ComparisonsKt;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import kotlinx.coroutines.BuildersKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public final class StreamPlayer extends ExoPlayerAdapter implements CastListener {
    /**
     * Wall-clock time that the next resume asks the stream listener to start from; set by a
     * multicast pause or seek, and cleared once resume has used it.
     */
    public Date pausedAt;
    /**
     * Keeps getEventPosition from asking for the current event again while one request is still
     * waiting for onDate or onTimestamp.
     */
    public boolean eventRequestInProcess;
    public boolean streamRequestInProcess;
    /**
     * Event length in milliseconds, compared directly with event positions; null until onTimestamp
     * delivers it, and getEventDuration then reports -1.
     */
    public Long eventDuration;
    /**
     * Start of the current event; its epoch milliseconds are the zero point that live timestamps
     * are measured from.
     */
    public Date eventStart;
    /**
     * Set by every multicast setStream and cleared on the next track change, so the default audio
     * PID is selected once per stream.
     */
    public boolean pidSelectionPending;
    public final EdgeSession edgeSession;
    public final DateListener eventRequestListener;
    public final DateCallback streamRequestListener;
    public final BufferLoadControl loadControl;
    public final WidevineProxyCallback widevineProxy;
    /**
     * Fallback request for a fresh stream with the udp flag set; it is posted from reportError,
     * delayed from the buffering check, and removed on each player state change.
     */
    public final Runnable streamRequestTask;
    public final StreamPlayerListener playerListener;
    /**
     * Posts to the main looper, so fallback requests run on the main thread.
     */
    public final Handler handler;
    /**
     * Ads loader of the current multicast stream; it is kept so it can be released when a new one
     * is built or when the player is released.
     */
    ImaAdsLoader multicastAdsLoader;

    public StreamPlayer(com.google.android.exoplayer2.ui.AdViewProvider adViewProvider,
            com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, EdgeSession edgeSession,
            ErrorMessageProvider<ExoPlaybackException> errorMessageProvider, DateListener onEventRequestedListener,
            DateCallback onStreamRequestedListener, ImaAdsLoader.Builder adsLoaderFactory,
            BufferLoadControl loadControl, MarlinRuntime marlinHelper, com.google.android.exoplayer2.SimpleExoPlayer player,
            DefaultTrackSelector trackSelector, WidevineProxyCallback widevineProxyCallback) {
        super(adViewProvider, dataSourceFactory, errorMessageProvider, adsLoaderFactory, marlinHelper, player,
                trackSelector, widevineProxyCallback);
        this.edgeSession = edgeSession;
        eventRequestListener = onEventRequestedListener;
        streamRequestListener = onStreamRequestedListener;
        this.loadControl = loadControl;
        widevineProxy = widevineProxyCallback;
        streamRequestTask = () -> requestStream(
                null,
                true
        );
        playerListener = new StreamPlayerListener();
        handler = new Handler(
                Looper.getMainLooper()
        );
    }

    public void requestStream(Date at, boolean udp) {
        // The flag is raised only after the listener call returns; setStream clears it when the
        // answer arrives, and while it is set buffering does not schedule another fallback.
        streamRequestListener.request(
                at,
                udp
        );
        streamRequestInProcess = true;
        Timber.d(
                "streamRequestInProcess -> %b",
                true
        );
    }

    @Override
    public void setStream(Stream stream) {
        // Clearing the flag here marks the outstanding stream request as answered, even when the
        // new stream is null.
        super.setStream(stream);
        streamRequestInProcess = false;
        Timber.d(
                "streamRequestInProcess -> %b",
                false
        );
        // The Widevine proxy gets the stream's unicast channel id, or null when there is no
        // stream.
        widevineProxy.subscriptionId = stream != null ? stream.remoteChannelUnicastId : null;

        if (stream != null) {
            switch (stream.streamType) {
                case Broadcast:
                    Timber.e(
                            "Broadcast not supported"
                    );
                    break;

                case Multicast: {
                    // Buffer sizes come from the playback buffer, 2500 ms when the stream gives
                    // none: minimum is five times it clamped to 3000..10000 and maximum is twice
                    // the minimum clamped to 6000..20000. With 2500, 12500 clamps to 10000 and
                    // 20000 stays 20000; with 400, 2000 becomes 3000 and 6000 stays 6000.
                    Integer bufferForPlayback = stream.bufferForMulticastPlaybackMs;
                    int bufferForPlaybackMs = bufferForPlayback != null ? bufferForPlayback : 2500;
                    int minBufferMs = Math.max(3000, Math.min(10000, bufferForPlaybackMs * 5));
                    // The playback buffer value is passed both as the third and the fourth buffer
                    // setting.
                    loadControl.sendBufferSettings(
                            player,
                            minBufferMs,
                            Math.max(6000, Math.min(20000, minBufferMs * 2)),
                            bufferForPlaybackMs,
                            bufferForPlaybackMs
                    );
                    // Multicast passes the largest possible size, where unicast passes the
                    // stream's maxResolution.
                    setVideoSize(
                            new Size(
                                    Integer.MAX_VALUE,
                                    Integer.MAX_VALUE
                            )
                    );
                    // Interlaced video on Amlogic devices has two system properties written
                    // through a reflected setter; any failure in those calls is logged and
                    // swallowed, so playback continues without the switch.
                    if (isAmlogicDevice.getValue() && stream.isInterlaced) { // INTERLACED VIDEO
                        try {
                            Method setProperty = VideoLayerSettings.setProperty;
                            // switch to video layer
                            if (setProperty != null) {
                                setProperty.invoke(VideoLayerSettings.target, "media.omx.display_mode", "1");
                            }
                            Timber.d("Switched to video layer");
                            // set full screen aspect ratio
                            if (setProperty != null) {
                                setProperty.invoke(VideoLayerSettings.target, "/sys/class/video/screen_mode", "1");
                            }
                            Timber.d("Full screen aspect ratio set");
                        } catch (Throwable e) {
                            Timber.w("Unable to switch to video layer");
                            e.printStackTrace();
                        }
                    }
                    // Marlin streams are prepared by a coroutine on the adapter's scope and need
                    // both the BB token and the content id; without them nothing is prepared and
                    // only a warning is logged.
                    if (stream.isMarlin) {
                        if (stream.bbToken != null && stream.marlinContentId != null) {
                            // prepare marlin bb stream
                            String url = Objects.requireNonNull(stream.url);
                            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrepareMarlinTask(
                                    this,
                                    stream.marlinContentId,
                                    stream.bbToken,
                                    url,
                                    stream.adVmapUrl,
                                    stream.hasCeaCaptions,
                                    null
                            ));
                        } else {
                            Timber.w(
                                    "Unable to prepare marlin bb stream because bbToken or marlinContentId is null"
                            );
                        }
                    } else {
                        // prepare media source
                        String url = Objects.requireNonNull(stream.url);
                        String adVmapUrl = stream.adVmapUrl;
                        // Non-Marlin multicast is played as a progressive source without DRM,
                        // rechecking whether to continue loading every 1 MiB (1048576 bytes).
                        ExtractorFactory multicastDataSourceFactory = ExtractorFactory.instance;
                        MarlinDrmSessionFactory extractors = new MarlinDrmSessionFactory(
                                stream.hasCeaCaptions
                        );
                        DrmSessionManager drmSessionFactory =
                                DrmSessionManager.DRM_UNSUPPORTED;
                        com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy =
                                new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
                        com.google.android.exoplayer2.source.MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(multicastDataSourceFactory, extractors).setDrmSessionManager(drmSessionFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(
                                Uri.parse(
                                        url
                                )
                                )
                        );
                        // When the stream has a VMAP URL, the previous multicast ads loader is
                        // released first, a new one is built for the tag and bound to the player,
                        // and the media source is wrapped so the ads play around the content.
                        if (adVmapUrl != null) {
                            if (multicastAdsLoader != null) {
                                multicastAdsLoader.release();
                            }
                            adsLoaderBuilder.setAdEventListener(surfaceListener);
                            ImaAdsLoader adsFactory = adsLoaderBuilder
                                    .buildForAdTag(
                                            Uri.parse(
                                                    adVmapUrl
                                            )
                                    );
                            adsFactory.setPlayer(
                                    player
                            );
                            multicastAdsLoader = adsFactory;
                            mediaSource = new AdsMediaSource(
                                    mediaSource,
                                    new com.google.android.exoplayer2.upstream.DataSpec(Uri.parse(adVmapUrl)), adVmapUrl, new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory),
                                    adsFactory,
                                    adViewProvider
                            );
                        }
                        player.prepare(
                                mediaSource
                        );
                    }
                    // Set on both the Marlin and the progressive path, so the next track change on
                    // the player selects the default audio PID.
                    pidSelectionPending = true;
                    break;
                }

                case Unicast: {
                    // Unicast uses fixed buffer settings instead of the multicast formula.
                    loadControl.sendBufferSettings(
                            player,
                            15000,
                            50000,
                            2500,
                            5000
                    );
                    Track defaultAudio = stream.defaultAudio;
                    setAudioLanguage(defaultAudio != null ? defaultAudio.language : null);
                    Track defaultSubtitle = stream.defaultSubtitle;
                    setTextLanguage(defaultSubtitle != null ? defaultSubtitle.language : null);
                    setVideoSize(
                            stream.maxResolution
                    );
                    long startPositionMs;
                    // A live stream starts at the follow point in seconds when it is positive,
                    // otherwise at offset, which must then be non-null or requireNonNull throws.
                    // Other types start at 0; for example follow 90 gives a start of 90000 ms.
                    if (stream.type == StreamType.Live) {
                        if (stream.follow != null && stream.follow > 0) {
                            startPositionMs = TimeUnit.SECONDS.toMillis(
                                    stream.follow
                            );
                        } else {
                            startPositionMs = TimeUnit.SECONDS.toMillis(
                                    Objects.requireNonNull(stream.offset)
                            );
                        }
                    } else {
                        startPositionMs = 0;
                    }
                    this.prepareMediaSource(
                            Objects.requireNonNull(stream.url),
                            stream.manifestType,
                            stream.widevineDrm,
                            stream.adVmapUrl,
                            startPositionMs
                    );
                    // Recordings are positioned after prepare through this class's own seekTo, so
                    // a unicast recording goes through its event-relative conversion; follow wins
                    // over offset, and when neither is positive no seek is made.
                    if (stream.type == StreamType.Recording) {
                        if (stream.follow != null && stream.follow > 0) {
                            this.seekTo(
                                    TimeUnit.SECONDS.toMillis(
                                            stream.follow
                                    )
                            );
                        } else if (stream.offset != null && stream.offset > 0) {
                            this.seekTo(
                                    TimeUnit.SECONDS.toMillis(
                                            stream.offset
                                    )
                            );
                        }
                    }
                    break;
                }

                default:
                    break;
            }
            // Calls the adapter's resume directly, because this class's resume would request a new
            // multicast stream instead of starting the one just prepared.
            super.resume();
        } else {
            // Without a stream, any fallback request still pending is dropped.
            handler.removeCallbacks(
                    streamRequestTask
            );
        }
    }

    @Override
    public long getPositionMs() {
        Stream stream = this.stream;
        // For live streams the position is the live wall-clock timestamp minus the event start, or
        // -1 when either one is unknown; other types use the event position.
        if ((stream != null ? stream.type : null) == StreamType.Live) {
            long liveTimestamp = this.getLiveTimestamp();
            Long eventStart = this.eventStart != null ? this.eventStart.getTime() : null;
            return liveTimestamp > 0 && eventStart != null ? liveTimestamp - eventStart : -1;
        } else {
            return this.getEventPosition();
        }
    }

    @Override
    public void reportError(ExoPlaybackException error) {
        Stream stream = this.stream;
        DeliveryType deliveryType = stream != null ? stream.streamType : null;
        Long fallbackMs = stream != null ? stream.fallbackToUnicastDurationMs : null;
        long fallbackDuration = fallbackMs != null ? fallbackMs : 0;
        // Only broadcast or multicast streams with a positive fallback duration avoid reporting
        // the error. Every other case reports it and touches the edge session with the stream's
        // edge id when there is one.
        if ((deliveryType != DeliveryType.Broadcast && deliveryType != DeliveryType.Multicast)
                || fallbackDuration <= 0) {
            super.reportError(
                    error
            );
            Stream current = this.stream;
            if (current != null) {
                Number edgeId = current.edgeId;
                if (edgeId != null) {
                    edgeSession.touch(
                            edgeId.longValue()
                    );
                }
            }
        } else {
            // request another stream instead of reporting the multicast error
            handler.post(
                    streamRequestTask
            );
        }
    }

    /**
     * Sets and logs the flag that guards the event request in getEventPosition.
     */
    public final void setEventRequestInProcess(boolean process) {
        eventRequestInProcess = process;
        Timber.d(
                "eventRequestInProcess -> %b",
                process
        );
    }

    @Override
    public void onDate(Date date) {
        // Clears the pending event request, so a later position outside this event can trigger the
        // next one; listeners hear onEventUpdated before onEventStarted.
        eventStart = date;
        Timber.d(
                "eventStart: %s",
                date
        );
        setEventRequestInProcess(
                false
        );
        if (eventListener != null) {
            eventListener.onEventUpdated(
                    this
            );
        }
        if (eventListener != null) {
            eventListener.onEventStarted(
                    this
            );
        }
    }

    @Override
    public void onTimestamp(Long timestamp) {
        // The value delivered here becomes the event length that getEventPosition compares
        // positions against.
        eventDuration = timestamp;
        Timber.d(
                "eventDuration: %s",
                timestamp
        );
        setEventRequestInProcess(
                false
        );
        if (eventListener != null) {
            eventListener.onEventDurationChanged(
                    this
            );
        }
    }

    @Override
    public void skipToNext() {
        // Multicast streams ignore skip. Others skip normally while more than 10 s of content
        // remains; within the last 10 s they pause and request a new non-udp stream.
        Stream stream = this.stream;
        if ((stream != null ? stream.streamType : null) != DeliveryType.Multicast) {
            if (player.getCurrentPosition() + 10000L < player.getDuration()) {
                super.skipToNext();
            } else {
                super.pause();
                requestStream(null, false);
            }
        }
    }

    @Override
    public long getContentPosition() {
        // Returns -1 until the player is ready. Unseekable windows and ads use the adapter's
        // value; otherwise the value is the live wall-clock time minus the event start, computed
        // the same way as getLiveTimestamp.
        long position = -1;
        if (isReady()) {
            if (!isCurrentWindowSeekable() || isPlayingAd()) {
                position = super.getContentPosition();
            } else {
                long windowStart = eventStart != null ? eventStart.getTime() : 0;
                if (windowStart > 0) {
                    Stream stream = this.stream;
                    if ((stream != null ? stream.type : null) == StreamType.Live) {
                        Date liveWindowStart = this.liveWindowStart;
                        if (liveWindowStart != null) {
                            long windowStartTime = liveWindowStart.getTime();
                            long liveOffset = player.getContentPosition();
                            // This constant is ExoPlayer's C.TIME_UNSET; when the position is
                            // unset the window offset is left out of the sum.
                            if (liveOffset != -9223372036854775807L) {
                                // The window offset is the last window length minus the first
                                // window length minus the buffered content, plus the player
                                // position. For example 3660000 - 3600000 - 30000 + 120000 gives
                                // 150000 ms after the live window start.
                                position = lastWindowDurationMs - firstWindowDurationMs - contentBufferedMs + liveOffset;
                            }
                            position += windowStartTime;
                        }
                    }
                    position -= windowStart;
                }
            }
        }
        return position;
    }

    @Override
    public long getEventPosition() {
        // Returns -1 until ready. On seekable content outside ads, the value is the live timestamp
        // minus the event start, and both must be positive.
        long position = -1;
        if (isReady()) {
            if (!isCurrentWindowSeekable() || isPlayingAd()) {
                position = super.getEventPosition();
            } else {
                long contentPosition = this.getLiveTimestamp();
                long windowStart = eventStart != null ? eventStart.getTime() : 0;
                if (contentPosition > 0 && windowStart > 0) {
                    position = contentPosition - windowStart;
                    // When the position falls before the event or at or past its end, the event at
                    // the current live time is requested once, and the flag blocks repeats until
                    // onDate or onTimestamp. For example, an event that starts at 20:00 and lasts
                    // 3600000 ms, with a live time of 21:00:05, gives 3605000 and asks for the
                    // event at 21:00:05. While eventDuration is unknown the duration is -1, so any
                    // position triggers a request.
                    if ((position < 0 || this.getEventDuration() <= position) && isReady() && !eventRequestInProcess) {
                        // position is outside the current event, fetch the event for it once
                        setEventRequestInProcess(true);
                        eventRequestListener.onDateChanged(
                                new Date(
                                        contentPosition
                                )
                        );
                    }
                }
            }
        }
        return position;
    }

    @Override
    public long getEventDuration() {
        // Seekable non-ad content reports the duration delivered through onTimestamp, or -1 until
        // it arrives; otherwise the adapter's value is used.
        long duration = -1;
        if (isReady()) {
            if (!isCurrentWindowSeekable() || isPlayingAd()) {
                duration = super.getEventDuration();
            } else {
                if (eventDuration != null) {
                    duration = eventDuration;
                }
            }
        }
        return duration;
    }

    @Override
    public long getSupportedActions() {
        // Each bit is tested before it is subtracted, so the subtraction only clears a bit that is
        // set and never borrows into other bits.
        long trackTypes = super.getSupportedActions();
        if ((trackTypes & 2L) == 2L && getAudioTracks().isEmpty()) { // remove audio tracks if audio is not present
            trackTypes -= 2L;
        }
        if ((trackTypes & 4L) == 4L && getTextTracks().isEmpty()) { // remove text (cc) tracks if cc is not present
            trackTypes -= 4L;
        }
        return trackTypes;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost host) {
        super.onAttachedToHost(
                host
        );
        // Registers the listener that handles PID selection and buffering fallback; release
        // removes it again.
        player.addListener(
                playerListener
        );
    }

    @Override
    public void release() {
        // Releases the multicast ads loader and nulls it, so a later setStream does not release it
        // a second time.
        super.release();
        player.removeListener(
                playerListener
        );
        if (multicastAdsLoader != null) {
            multicastAdsLoader.release();
            multicastAdsLoader = null;
        }
    }

    @Override
    public void pause() {
        // A multicast pause records the current time so resume can request a stream from that
        // moment, and it tells the listener the event ended.
        super.pause();
        Stream stream = this.stream;
        if ((stream != null ? stream.streamType : null) == DeliveryType.Multicast) {
            pausedAt = new Date();
            if (eventListener != null) {
                eventListener.onEventEnded(
                        this
                );
            }
        }
    }

    @Override
    public void resume() {
        Stream stream = this.stream;
        // Requests a new non-udp stream from pausedAt whenever the stream is multicast or a time
        // is pending, even if pausedAt is null. Clearing pausedAt afterwards stops the next resume
        // from reusing it.
        if ((stream != null ? stream.streamType : null) == DeliveryType.Multicast
                || pausedAt != null) {
            requestStream(
                    pausedAt,
                    false
            );
            pausedAt = null;
        } else {
            super.resume();
        }
    }

    @Override
    public void rewind() {
        Stream stream = this.stream;
        // A multicast rewind pauses and asks for a stream starting 10 s before now. The local date
        // shadows the field, so pausedAt itself stays unchanged.
        if ((stream != null ? stream.streamType : null) == DeliveryType.Multicast) {
            super.pause();
            Date pausedAt = new Date();
            pausedAt.setTime(
                    pausedAt.getTime() - 10 * 1000
            );
            requestStream(/* at = */pausedAt, /* udp = */false);
        } else {
            super.rewind();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        Stream stream = this.stream;
        DeliveryType streamType = stream != null ? stream.streamType : null;
        if (streamType != null) {
            switch (streamType) {
                case Multicast: {
                    // A multicast seek only stores a start time for the next resume. Backward
                    // seeks subtract the distance from now; for example, from event position
                    // 600000 to 540000 the offset is -60000, giving now minus 60 s. Forward seeks
                    // are capped at now.
                    long offset = positionMs - this.getEventPosition();
                    Date date;
                    if (offset < 0) {
                        // backward
                        date = new Date();
                        date.setTime(date.getTime() + offset);
                    } else {
                        // forward
                        date = new Date();
                    }
                    pausedAt = date;
                    break;
                }

                case Unicast:
                    // The event-relative target becomes a player position clamped to 0..duration.
                    // For example, current 900000, event position 300000 and target 360000 give an
                    // offset of 60000 and a seek to 960000. Unseekable windows receive the value
                    // unchanged, and broadcast streams or a null stream are not seeked at all.
                    if (isCurrentWindowSeekable()) {
                        long offset = positionMs - this.getEventPosition();
                        long seekPosition = Math.max(
                                0L,
                                Math.min(
                                        player.getCurrentPosition() + offset,
                                        player.getDuration()
                                )
                        );
                        super.seekTo(
                                seekPosition
                        );
                    } else {
                        super.seekTo(
                                positionMs
                        );
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public List<ExoPlayerTrack> getAudioTracks() {
        List<ExoPlayerTrack> tracks = super.getAudioTracks();
        Stream stream = this.stream;
        if (stream != null) {
            switch (stream.streamType) {
                // For multicast the list follows the stream's audio entries. Each entry keeps the
                // first player track whose PID equals its normalized PID, copied with the entry's
                // order, and player tracks matched by no entry are dropped.
                case Multicast: {
                    List<ExoPlayerTrack> multicastTracks = new ArrayList<>();
                    for (Track audio : stream.audios) {
                        ExoPlayerTrack existingTrack = null;
                        for (ExoPlayerTrack track : tracks) {
                            if (Objects.equals(track.pid, audio.normalizedPid)) {
                                existingTrack = track;
                                break;
                            }
                        }
                        if (existingTrack != null) {
                            multicastTracks.add(ExoPlayerTrack.copy(
                                    existingTrack, null, 0, null, false, null, null, audio.order, null, null, 0,
                                    null, 1983
                            ));
                        }
                    }
                    tracks = multicastTracks;
                    break;
                }

                // For unicast all player tracks are kept. A track whose language equals an entry's
                // normalized language takes that entry's order; the others keep the order they
                // already had.
                case Unicast: {
                    List<ExoPlayerTrack> unicastTracks = new ArrayList<>(tracks.size());
                    for (ExoPlayerTrack track : tracks) {
                        Track existingTrack = null;
                        for (Track audio : stream.audios) {
                            if (Objects.equals(PlayerFlows.normalizeLanguage(audio.language), track.language)) {
                                existingTrack = audio;
                                break;
                            }
                        }
                        if (existingTrack != null) {
                            track = ExoPlayerTrack.copy(
                                    track, null, 0, null, false, null, null, /* order = */existingTrack.order, null,
                                    null, 0, null, 1983
                            );
                        }
                        unicastTracks.add(track);
                    }
                    tracks = unicastTracks;
                    break;
                }

                default:
                    break;
            }

            // Sorting by order uses Kotlin's compareValues, which puts null orders first; the
            // stream sort is stable, so equal orders keep the list's order.
            tracks = tracks.stream()
                    .sorted((first, second) -> ComparisonsKt.compareValues(first.order, second.order))
                    .collect(Collectors.toList());
        }
        return tracks;
    }

    @Override
    public long getLiveTimestamp() {
        Stream stream = this.stream;
        // Returns -1 unless the stream is live and the live window start is known. Otherwise it is
        // the window start in epoch milliseconds plus the window offset described in
        // getContentPosition.
        long contentPosition = -1;
        if ((stream != null ? stream.type : null) == StreamType.Live) {
            Date liveWindowStart = this.liveWindowStart;
            if (liveWindowStart != null) {
                long windowStartTime = liveWindowStart.getTime();
                long currentPosition = player.getCurrentPosition();
                if (currentPosition != -9223372036854775807L) {
                    contentPosition = lastWindowDurationMs - firstWindowDurationMs - contentBufferedMs + currentPosition;
                }
                contentPosition += windowStartTime;
            }
        }
        return contentPosition;
    }

    @Override
    public Stream getStream() {
        return stream;
    }

    /** The live position is the wall-clock time being played (see getLiveTimestamp()). */
    @Override
    public long getLivePosition() {
        return getLiveTimestamp();
    }

    @Override
    public List<ExoPlayerTrack> getTextTracks() {
        List<ExoPlayerTrack> tracks = super.getTextTracks();
        Stream stream = this.stream;
        if (stream != null) {
            switch (stream.streamType) {
                // For multicast, a player track is kept when a subtitle entry has its PID, and it
                // then takes that entry's order. CEA-608 and CEA-708 tracks are also kept without
                // a matching entry, and all other unmatched tracks are dropped.
                case Multicast: {
                    List<ExoPlayerTrack> multicastTracks = new ArrayList<>();
                    for (ExoPlayerTrack track : tracks) {
                        Track existingTrack = null;
                        for (Track subtitle : stream.subtitles) {
                            if (Objects.equals(subtitle.normalizedPid, track.pid)) {
                                existingTrack = subtitle;
                                break;
                            }
                        }
                        if (existingTrack != null) {
                            track = ExoPlayerTrack.copy(
                                    track, null, 0, null, false, null, null, /* order = */existingTrack.order, null,
                                    null, 0, null, 1983
                            );
                        } else if (!Objects.equals(track.sampleMimeType, "application/cea-608")
                                && !Objects.equals(track.sampleMimeType, "application/cea-708")) {
                            track = null;
                        }
                        if (track != null) {
                            multicastTracks.add(track);
                        }
                    }
                    tracks = multicastTracks;
                    break;
                }

                // For unicast every track is kept, and a track takes a subtitle entry's order when
                // the entry's normalized language equals the track's language.
                case Unicast: {
                    List<ExoPlayerTrack> unicastTracks = new ArrayList<>(tracks.size());
                    for (ExoPlayerTrack track : tracks) {
                        Track existingTrack = null;
                        for (Track subtitle : stream.subtitles) {
                            if (Objects.equals(PlayerFlows.normalizeLanguage(subtitle.language), track.language)) {
                                existingTrack = subtitle;
                                break;
                            }
                        }
                        if (existingTrack != null) {
                            track = ExoPlayerTrack.copy(
                                    track, null, 0, null, false, null, null, /* order = */existingTrack.order, null,
                                    null, 0, null, 1983
                            );
                        }
                        unicastTracks.add(track);
                    }
                    tracks = unicastTracks;
                    break;
                }

                default:
                    break;
            }
            tracks = tracks.stream()
                    .sorted((first, second) -> ComparisonsKt.compareValues(first.order, second.order))
                    .collect(Collectors.toList());
        }
        return tracks;
    }

    @Override
    public List<ExoPlayerTrack> getVideoTracks() {
        List<ExoPlayerTrack> tracks = super.getVideoTracks();
        Stream stream = this.stream;
        if (stream != null) {
            switch (stream.streamType) {
                // For multicast a track is kept only when its bitrate in kbps equals an eligible
                // profile's bitrate, with integer division and a null bitrate counted as 0; for
                // example 4500999 bps matches a 4500 profile. The kept track takes the profile's
                // label. Other delivery types return the adapter's list unchanged and unsorted.
                case Multicast: {
                    List<ExoPlayerTrack> multicastTracks = new ArrayList<>();
                    for (ExoPlayerTrack track : tracks) {
                        VideoProfile existingProfile = null;
                        for (VideoProfile profile : stream.eligibleVideoProfiles) {
                            if (profile.bitrate == (track.bitrate != null ? track.bitrate : 0) / 1000) {
                                existingProfile = profile;
                                break;
                            }
                        }
                        if (existingProfile != null) {
                            // copy profile label
                            multicastTracks.add(ExoPlayerTrack.copy(
                                    track, null, 0, null, false, /* label = */existingProfile.label, null, 0, null,
                                    null, 0, null, 2031
                            ));
                        }
                    }
                    tracks = multicastTracks;
                    break;
                }

                default:
                    break;
            }
        }
        return tracks;
    }

    /**
     * Player callbacks that work on the outer player's state: track changes apply the pending
     * default-PID selection and state changes manage the delayed fallback request.
     */
    public final class StreamPlayerListener implements com.google.android.exoplayer2.Player.EventListener {
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if (pidSelectionPending) {
                // Cleared before any checks, so a missing PID, a failed parse or missing track
                // info gives up for this stream rather than retrying.
                pidSelectionPending = false; // execute only once per stream

                // select default audio pid
                Stream stream = StreamPlayer.this.stream;
                Track defaultAudio = stream != null ? stream.defaultAudio : null;
                String pid = defaultAudio != null ? defaultAudio.normalizedPid : null;

                int radix = 16;
                String radixString = "0x";
                // A PID with a 0x prefix is turned from hex into a decimal string, for example
                // 0x1F into 31, so it can be compared with the format's PID. An unparsable value
                // leaves pid null, which skips the selection; PIDs without the prefix are compared
                // as they are.
                if (pid != null && pid.startsWith(
                        radixString
                )) {
                    String hexPid = pid.replaceFirst(
                            radixString,
                            ""
                    );
                    pid = null;
                    try {
                        pid = String.valueOf(Integer.parseInt(
                                hexPid,
                                radix
                        ));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                if (pid != null) {
                    DefaultTrackSelector trackSelector = StreamPlayer.this.trackSelector;
                    int rendererIndex = PlayerExtensions.getRendererIndex(
                            player, 1 // audio
                    );
                    MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
                    if (trackInfo != null) {
                        TrackGroupArray tracks = trackInfo.getTrackGroups(rendererIndex);
                        // The first format in the audio renderer's groups whose PID matches
                        // becomes a selection override for that group and track, and the search
                        // stops there.
                        for (int i = 0; i < tracks.length; i++) {
                            TrackGroup trackGroup = tracks.get(i);
                            for (int j = 0; j < trackGroup.length; j++) {
                                Format format = trackGroup.getFormat(j);
                                if (Objects.equals(PlayerFlows.formatPid(
                                        format
                                ), pid)) {
                                    // select specified track
                                    DefaultTrackSelector.SelectionOverride selectionOverride =
                                            new DefaultTrackSelector.SelectionOverride(
                                                    i,
                                                    j
                                            );
                                    DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
                                    parameters.setSelectionOverride(
                                            rendererIndex, tracks, selectionOverride
                                    );
                                    trackSelector.setParameters(
                                            parameters
                                    );
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Each state change cancels the pending fallback, so it only fires when buffering
            // lasts the full delay without another state change.
            handler.removeCallbacks(
                    streamRequestTask
            );
            // For non-unicast streams with a positive fallback duration, a fresh stream with the
            // udp flag is requested after that many milliseconds. For example, 5000 fires five
            // seconds into uninterrupted buffering. No request is scheduled while one is already
            // in process.
            if (playbackState == 2 && !streamRequestInProcess) { // buffering
                Stream stream = StreamPlayer.this.stream;
                if (stream != null) {
                    Long fallbackMs = stream.streamType != DeliveryType.Unicast
                            ? stream.fallbackToUnicastDurationMs
                            : null;
                    if (fallbackMs != null) {
                        long fallbackDuration = fallbackMs;
                        if (fallbackDuration > 0) {
                            handler.postDelayed(
                                    streamRequestTask,
                                    fallbackDuration
                            );
                        }
                    }
                }
            }
        }
    }
}
