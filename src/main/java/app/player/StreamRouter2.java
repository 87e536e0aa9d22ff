/*
 * Presents two PlayerAdapters as one player and routes each call to whichever adapter suits the
 * current stream. A stream whose streamType is Broadcast uses broadcastPlayer; any other delivery
 * type uses multicastPlayer. With no stream or a null type, queries return fixed defaults and
 * commands do nothing. setStream rewires the adapters: the chosen one gets this router's event
 * listener, adapter listener and stored start time and date, and the other loses its listeners and
 * its stream. Events from the active adapter are passed on with the router as their source. While
 * playing, a main-thread tick reports position once a second.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.player.EventSource;
import androidx.leanback.media.PlaybackGlueHost;
import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.TrackType;

import java.util.Date;
import java.util.List;

import kotlin.collections.EmptyList;

public final class StreamRouter2 extends BasePlayer {

    /**
     * Last values given through setStartTime/setStartDate or onTimestamp/onDate. They live here as
     * well as in the adapter, so each setStream can push them into the newly chosen adapter.
     * Clearing the stream leaves them untouched.
     */
    public Long startTime;
    public Date startDate;

    /**
     * Set only when the output passed to onAttachedToHost is a PlayerControls, and cleared
     * by onDetachedFromHost.
     */
    public PlayerControls controller;

    /**
     * Fixed for the router's life; both are released together in release() and both are attached
     * to the same host.
     */
    public final PlayerAdapter<?> broadcastPlayer;
    public final PlayerAdapter<?> multicastPlayer;

    /**
     * Bound to the main looper, so tickTask and its listener calls always run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Re-posts itself every second while playing so the listener gets position updates.
    public final Runnable tickTask = new Runnable() {

        @Override
        public void run() {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onCurrentPositionChanged(StreamRouter2.this);
            }
            EventSource.EventSourceListener listener2 = StreamRouter2.this.eventListener;
            if (listener2 != null) {
                listener2.onBufferedPositionChanged(StreamRouter2.this);
            }
            // The task has no end condition of its own; it stops only when removeCallbacks runs in
            // onPlayStateChanged, in setStream with no stream, or in release.
            StreamRouter2.this.handler.postDelayed(this, 1000L);
        }
    };

    // Forwards the events of the active adapter to this player's own listener.
    public final EventSource.EventSourceListener listener = new EventSource.EventSourceListener() {

        @Override
        public void onBufferedPositionChanged(EventSource eventSource) {
            // Each callback in this object reads eventListener afresh, skips it when null, and
            // passes this router rather than the reporting adapter as the source, so listeners see
            // one player whichever adapter is active.
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onBufferedPositionChanged(StreamRouter2.this);
            }
        }

        @Override
        public void onBufferingStateChanged(EventSource eventSource, boolean z) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onBufferingStateChanged(StreamRouter2.this, z);
            }
        }

        @Override
        public void onCurrentPositionChanged(EventSource eventSource) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onCurrentPositionChanged(StreamRouter2.this);
            }
        }

        @Override
        public void onDurationChanged(EventSource eventSource) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onDurationChanged(StreamRouter2.this);
            }
        }

        @Override
        public void onError(EventSource eventSource, int what, String extra) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onError(StreamRouter2.this, what, extra);
            }
        }

        @Override
        public void onPlayCompleted(EventSource eventSource) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onPlayCompleted(StreamRouter2.this);
            }
        }

        @Override
        public void onPreparedStateChanged(EventSource eventSource) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onPreparedStateChanged(StreamRouter2.this);
            }
        }

        @Override
        public void onPlayStateChanged(EventSource eventSource) {
            // isPlaying asks the adapter chosen by the current stream, so the tick follows that
            // adapter's state; the first tick comes one second after the play event, not at once.
            if (StreamRouter2.this.isPlaying()) {
                // A second play event while already playing restarts the single tick.
                StreamRouter2.this.handler.removeCallbacks(StreamRouter2.this.tickTask);
                StreamRouter2.this.handler.postDelayed(StreamRouter2.this.tickTask, 1000);
            } else {
                // Pause, stop or any other non-playing state ends the periodic position updates.
                StreamRouter2.this.handler.removeCallbacks(StreamRouter2.this.tickTask);
            }

            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onPlayStateChanged(StreamRouter2.this);
            }
        }

        @Override
        public void onVideoSizeChanged(EventSource eventSource, int width, int height) {
            EventSource.EventSourceListener listener = StreamRouter2.this.eventListener;
            if (listener != null) {
                listener.onVideoSizeChanged(StreamRouter2.this, width, height);
            }
        }
    };

    /**
     * Passes adapter lifecycle callbacks up through AdapterListener.of applied to the BasePlayer's
     * listener. When that gives null, the event is dropped.
     */
    public final PlayerAdapter.AdapterListener adapterListener = new PlayerAdapter.AdapterListener() {
        @Override
        public void onStreamStarted(PlayerAdapter<?> adapter) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
            // super.listener is BasePlayer's field, not this class's listener field of the same
            // name, which holds the EventSourceListener above.
            PlayerAdapter.AdapterListener adapterListener = PlayerAdapter.AdapterListener.of(StreamRouter2.super.listener);
            if (adapterListener != null) {
                adapterListener.onStreamStarted(StreamRouter2.this);
            }
        }

        @Override
        public void onStreamEnded(PlayerAdapter<?> adapter) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
            PlayerAdapter.AdapterListener adapterListener = PlayerAdapter.AdapterListener.of(StreamRouter2.super.listener);
            if (adapterListener != null) {
                adapterListener.onStreamEnded(StreamRouter2.this);
            }
        }

        @Override
        public void onTracksChanged(PlayerAdapter<?> adapter) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
            PlayerAdapter.AdapterListener adapterListener = PlayerAdapter.AdapterListener.of(StreamRouter2.super.listener);
            if (adapterListener != null) {
                // Passes on the inner adapter, not this router.
                adapterListener.onTracksChanged(adapter);
            }
        }

        @Override
        public void onStreamUpdated(PlayerAdapter<?> adapter) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");

            PlayerAdapter.AdapterListener adapterListener = PlayerAdapter.AdapterListener.of(StreamRouter2.super.listener);
            if (adapterListener != null) {
                adapterListener.onStreamUpdated(StreamRouter2.this);
            }
        }

        // The adapters report under the Listener's own names; these reach the ones above.
        @Override
        public void onRenderingStarted(PlayerAdapter<?> adapter) {
            // Routed through onStreamStarted, so this event also reaches the outer listener with
            // the router as its source.
            onStreamStarted(adapter);
        }

        @Override
        public void onPlaybackEnded(PlayerAdapter<?> adapter) {
            onStreamEnded(adapter);
        }

        @Override
        public void onMetadataUpdated(PlayerAdapter<?> adapter) {
            onStreamUpdated(adapter);
        }
    };

    /**
     * Both adapters must be non-null or checkNotNullParameter throws. No listeners are wired here;
     * that happens only in setStream.
     */
    public StreamRouter2(PlayerAdapter<?> broadcastAdapter, PlayerAdapter<?> multicastUnicastAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(broadcastAdapter, "broadcastAdapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multicastUnicastAdapter, "multicastUnicastAdapter");

        this.broadcastPlayer = broadcastAdapter;
        this.multicastPlayer = multicastUnicastAdapter;
    }

    @Override
    public void release() {
        // The tick is removed first so no pending tick fires after release. Both adapters are
        // released whichever one is active.
        this.handler.removeCallbacks(this.tickTask);

        this.broadcastPlayer.release();
        this.multicastPlayer.release();
    }

    @Override
    public void selectTrack(TrackType type, TrackInfo info) {
        // type must be non-null, while info is not checked. With no stream or a null stream type,
        // the call is dropped silently.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");

        DeliveryType streamType = null;

        if (this.stream != null) {
            // This read-then-switch pattern recurs in most methods below: a null stream or null
            // type selects no adapter, Broadcast selects broadcastPlayer, and every other
            // DeliveryType selects multicastPlayer.
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    this.broadcastPlayer.selectTrack(type, info);
                    return;
                default:
                    this.multicastPlayer.selectTrack(type, info);
                    return;
            }
        }
    }

    @Override
    public void setStream(Stream stream) {
        // Stored first, so every routed call made from here on, including those from listeners
        // fired during rewiring, picks the adapter for the new stream.
        this.stream = stream;

        // A null stream or a null type tears everything down: the controller is told, ticks stop,
        // and both adapters lose their stream, callbacks and listeners. Any CastListener adapter
        // also has its start values cleared.
        if (stream == null || stream.streamType == null) {
            if (this.controller != null) {
                this.controller.onStreamCleared();
            }

            this.handler.removeCallbacks(tickTask);

            // An adapter's stream is cleared only when it has one, so an idle adapter receives no
            // extra call.
            if (this.broadcastPlayer.getStream() != null) {
                this.broadcastPlayer.setStreamNoCompose(null);
            }

            if (this.multicastPlayer.getStream() != null) {
                this.multicastPlayer.setStreamNoCompose(null);
            }

            this.broadcastPlayer.setCallback(null);
            this.broadcastPlayer.listener = null;

            if (this.broadcastPlayer instanceof CastListener) {
                ((CastListener) this.broadcastPlayer).setStartTime(null);
            }

            if (this.broadcastPlayer instanceof CastListener) {
                ((CastListener) this.broadcastPlayer).setStartDate(null);
            }

            this.multicastPlayer.setCallback(null);
            this.multicastPlayer.listener = null;

            if (this.multicastPlayer instanceof CastListener) {
                ((CastListener) this.multicastPlayer).setStartTime(null);
            }

            if (this.multicastPlayer instanceof CastListener) {
                ((CastListener) this.multicastPlayer).setStartDate(null);
            }
        } else {
            // The adapter not chosen loses its listeners and stream; only the selected adapter is
            // rewired here.
            switch (stream.streamType) {
                case Broadcast:
                    // Order matters here. The other adapter is detached first, so its events
                    // cannot reach this router during the switch. Start values and listeners are
                    // set before setStreamNoCompose, so the adapter already holds them when it
                    // gets the stream. The controller is told last.
                    this.multicastPlayer.setCallback(null);
                    this.multicastPlayer.listener = null;
                    if (this.multicastPlayer.getStream() != null) {
                        this.multicastPlayer.setStreamNoCompose(null);
                    }

                    if (this.broadcastPlayer instanceof CastListener) {
                        ((CastListener) this.broadcastPlayer).setStartTime(this.startTime);
                    }

                    if (this.broadcastPlayer instanceof CastListener) {
                        ((CastListener) this.broadcastPlayer).setStartDate(this.startDate);
                    }

                    this.broadcastPlayer.setCallback(this.listener);
                    this.broadcastPlayer.listener = this.adapterListener;

                    // No check is made that the stream differs; the same stream or a new Broadcast
                    // stream is handed over again each time.
                    this.broadcastPlayer.setStreamNoCompose(stream);

                    if (this.controller != null) {
                        this.controller.onBroadcastStreamSet();
                    }
                    break;
                // Reached by every non-Broadcast delivery type, with the same ordering as the
                // Broadcast case but with the adapter roles swapped.
                default:
                    this.broadcastPlayer.setCallback(null);
                    this.broadcastPlayer.listener = null;
                    if (this.broadcastPlayer.getStream() != null) {
                        this.broadcastPlayer.setStreamNoCompose(null);
                    }

                    if (this.multicastPlayer instanceof CastListener) {
                        ((CastListener) this.multicastPlayer).setStartTime(this.startTime);
                    }

                    if (this.multicastPlayer instanceof CastListener) {
                        ((CastListener) this.multicastPlayer).setStartDate(this.startDate);
                    }

                    this.multicastPlayer.setCallback(this.listener);
                    this.multicastPlayer.listener = this.adapterListener;

                    this.multicastPlayer.setStreamNoCompose(stream);
                    if (this.controller != null) {
                        this.controller.onMulticastStreamSet();
                    }
                    break;
            }
        }
    }

    /**
     * Always stored for later streams; passed on at once only when a stream is active and its
     * adapter is a CastListener.
     */
    @Override
    public void setStartDate(Date startDate) {
        // Example: setStartDate(d) with no stream only stores d; a later setStream with a
        // Broadcast stream pushes d into broadcastPlayer if it is a CastListener.
        this.startDate = startDate;

        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    if (this.broadcastPlayer instanceof CastListener) {
                        ((CastListener) this.broadcastPlayer).setStartDate(startDate);
                    }
                    return;
                default:
                    if (this.multicastPlayer instanceof CastListener) {
                        ((CastListener) this.multicastPlayer).setStartDate(startDate);
                    }
                    return;
            }
        }
    }

    /**
     * Same rule as setStartDate: stored always, forwarded only to an active CastListener adapter.
     */
    @Override
    public void setStartTime(Long startTime) {
        // Passing null clears the stored value and, for an active CastListener adapter, forwards
        // the null as well.
        this.startTime = startTime;

        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    if (this.broadcastPlayer instanceof CastListener) {
                        ((CastListener) this.broadcastPlayer).setStartTime(startTime);
                    }
                    return;
                default:
                    if (this.multicastPlayer instanceof CastListener) {
                        ((CastListener) this.multicastPlayer).setStartTime(startTime);
                    }
                    return;
            }
        }
    }

    @Override
    public void play() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    this.broadcastPlayer.play();
                    return;
                default:
                    this.multicastPlayer.play();
                    return;
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    // The adapter's getPosition backs this router's getCurrentPosition.
                    return this.broadcastPlayer.getPosition();
                default:
                    return this.multicastPlayer.getPosition();
            }
        }

        // -1 stands for "no active stream" here, as in getDuration, getBufferedPosition and
        // getTimeShift.
        return -1;
    }

    @Override
    public long getDuration() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getDuration();
                default:
                    return this.multicastPlayer.getDuration();
            }
        }

        return -1;
    }

    @Override
    public long getBufferedPosition() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getBufferedPosition();
                default:
                    return this.multicastPlayer.getBufferedPosition();
            }
        }

        return -1;
    }

    @Override
    public long getStartTimeMs() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getStartTimeMs();
                default:
                    return this.multicastPlayer.getStartTimeMs();
            }
        }

        // Unlike the position getters, the default here is 0, not -1.
        return 0;
    }

    @Override
    public boolean isLive() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.isLive();
                default:
                    return this.multicastPlayer.isLive();
            }
        }

        // With no stream, the router reports a non-live, non-playing player.
        return false;
    }

    @Override
    public boolean isPlaying() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.isPlaying();
                default:
                    return this.multicastPlayer.isPlaying();
            }
        }

        return false;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost output) {
        // Both adapters are attached to the same host, not only the active one, so a later
        // setStream can switch adapters without reattaching.
        this.broadcastPlayer.attachSurfaceAndControls(output);
        this.multicastPlayer.attachSurfaceAndControls(output);

        if (output instanceof PlayerControls) {
            this.controller = (PlayerControls) output;
            // The controller always gets multicastPlayer's surface callback, whichever stream is
            // active; the router's own getSurfaceCallback returns null.
            this.controller.setSurfaceHolderCallback(this.multicastPlayer.getSurfaceCallback());
        }
    }

    @Override
    public void onDetachedFromHost() {
        if (this.controller != null) {
            // The callback is removed before the reference is dropped, then both adapters are
            // detached whichever one was active.
            this.controller.setSurfaceHolderCallback(null);
        }

        this.controller = null;
        this.broadcastPlayer.detachController();
        this.multicastPlayer.detachController();
    }

    @Override
    public void pause() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    this.broadcastPlayer.pause();
                    return;
                default:
                    this.multicastPlayer.pause();
                    return;
            }
        }
    }

    @Override
    public void stop() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    this.broadcastPlayer.stop();
                    return;
                default:
                    this.multicastPlayer.stop();
                    return;
            }
        }
    }

    @Override
    public void reset() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    this.broadcastPlayer.reset();
                    return;
                default:
                    this.multicastPlayer.reset();
                    return;
            }
        }
    }

    @Override
    public void seekTo(long position) {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    // Position is passed through unchanged to the active adapter; with no stream
                    // the seek is ignored.
                    this.broadcastPlayer.seekTo(position);
                    return;
                default:
                    this.multicastPlayer.seekTo(position);
                    return;
            }
        }
    }

    @Override
    public String getTitle() {
        DeliveryType streamType = null;
        // Stays null when there is no stream or stream type, and is also null if the adapter
        // itself returns null.
        String title = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    title = this.broadcastPlayer.getTitle();
                    break;
                default:
                    title = this.multicastPlayer.getTitle();
                    break;
            }
        }

        return title;
    }

    @Override
    public List<TrackInfo> getTracks() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getTracks();
                default:
                    return this.multicastPlayer.getTracks();
            }
        }

        // Kotlin's shared read-only empty list, returned with no stream; callers cannot add to it.
        return EmptyList.INSTANCE;
    }

    @Override
    public long getTimeShift() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getTimeShift();
                default:
                    return this.multicastPlayer.getTimeShift();
            }
        }

        return -1;
    }

    @Override
    public Stream getStream() {
        // Returned as stored, so a stream with a null streamType is still reported even though no
        // adapter handles it.
        return this.stream;
    }

    @Override
    public String getTrackLabel() {
        DeliveryType streamType = null;
        String title = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    title = this.broadcastPlayer.getTrackLabel();
                    break;
                default:
                    title = this.multicastPlayer.getTrackLabel();
                    break;
            }
        }

        return title;
    }

    @Override
    public List<? extends TrackInfo> getAudioTracks() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getAudioTracks();
                default:
                    return this.multicastPlayer.getAudioTracks();
            }
        }

        // Same empty default as getTracks and getSubtitleTracks.
        return EmptyList.INSTANCE;
    }

    @Override
    public List<TrackInfo> getSubtitleTracks() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.getSubtitleTracks();
                default:
                    return this.multicastPlayer.getSubtitleTracks();
            }
        }

        return EmptyList.INSTANCE;
    }

    @Override
    public boolean hasAudio() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.hasAudio();
                default:
                    return this.multicastPlayer.hasAudio();
            }
        }

        return false;
    }

    @Override
    public boolean hasSubtitles() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.hasSubtitles();
                default:
                    return this.multicastPlayer.hasSubtitles();
            }
        }

        return false;
    }

    /** The adapter for the current stream: broadcast for a broadcast stream, else multicast; null without a stream. */
    @Override
    protected PlayerAdapter<?> active() {
        // Uses the same routing rule as the switches above, returning the adapter itself for
        // BasePlayer code that needs it.
        if (this.stream == null || this.stream.streamType == null) {
            return null;
        }
        return this.stream.streamType == DeliveryType.Broadcast ? this.broadcastPlayer : this.multicastPlayer;
    }

    @Override
    public void onTimestamp(Long value) {
        // Goes through setStartTime so the value is both stored for later streams and forwarded to
        // the active CastListener adapter.
        setStartTime(value);
    }

    @Override
    public void onDate(Date value) {
        // Goes through setStartDate, with the same store-and-forward effect.
        setStartDate(value);
    }

    @Override
    public SurfaceHolder.Callback getSurfaceCallback() {
        // The router has no surface of its own; the surface callback reaches the controller in
        // onAttachedToHost.
        return null;
    }

    @Override
    public boolean isMuted() {
        DeliveryType streamType = null;

        if (this.stream != null) {
            streamType = this.stream.streamType;
        }

        if (streamType != null) {
            switch (streamType) {
                case Broadcast:
                    return this.broadcastPlayer.isMuted();
                default:
                    return this.multicastPlayer.isMuted();
            }
        }

        // With no stream, the router reports itself as not muted.
        return false;
    }
}
