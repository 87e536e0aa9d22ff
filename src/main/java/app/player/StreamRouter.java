/*
 * Dispatches each player operation to one of three PlayerAdapter instances, picked by the delivery
 * of the inherited stream field: CLOUD goes to multicast, TRANSMITTER to broadcast and
 * MEDIA_SERVER to unicast. setStream is where the switch happens. It records the new stream,
 * detaches the adapter used before, then wires the chosen adapter's callback and listener to the
 * router's two forwarding objects, so that adapter events reach listeners with the router as their
 * source. Offset and timestamp are kept in fields and passed to adapters that implement
 * CastListener, both when they are set and when an adapter becomes active. A Handler on the main
 * thread runs a one-second position ticker while playback runs. Host attach and detach go to all
 * three adapters, and a host that implements PlayerControls is given the surface callbacks and
 * told which view to show.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.route.DeliveryType;
import eu.obvano.data.model.Stream;
import eu.obvano.tv.player.TrackType;
import app.player.EventSource;
import androidx.leanback.media.PlaybackGlueHost;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Routes every player call to the broadcast, multicast or unicast adapter,
 * depending on how the current stream is delivered.
 */
public final class StreamRouter extends BasePlayer {

    /**
     * The three adapters are fixed for the router's life; at most one is wired to the router at a
     * time, but attach, detach and release always reach all three.
     */
    public final PlayerAdapter<?> broadcast;
    public final PlayerAdapter<?> multicast;
    public final PlayerAdapter<?> unicast;
    /**
     * Bound to the main looper, so the ticker always runs on the main thread, whichever thread
     * built the router.
     */
    public final Handler handler;

    /**
     * Set only in onAttachedToHost when the host implements PlayerControls, and cleared in
     * onDetachedFromHost; while null, setStream skips every show and hide call.
     */
    @Nullable
    public PlayerControls controller;

    /**
     * Last value given to setOffset; it is kept when the stream is cleared and is passed again to
     * each adapter that setStream activates.
     */
    @Nullable
    public Long offset;

    /**
     * Last value given to setTimestamp; like offset, it survives setStream(null) and is passed on
     * whenever an adapter is activated.
     */
    @Nullable
    public Date timestamp;

    /**
     * Only stores the adapters; none of them is wired to the router until setStream or
     * onAttachedToHost runs.
     */
    public StreamRouter(
            PlayerAdapter<?> broadcastAdapter,
            PlayerAdapter<?> multicastAdapter,
            PlayerAdapter<?> unicastAdapter
    ) {
        broadcast = broadcastAdapter;
        multicast = multicastAdapter;
        unicast = unicastAdapter;

        handler = new Handler(Looper.getMainLooper());
    }

    // Reports the playback position once a second while playing.
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Each listener call is guarded on its own, and the ticker reposts itself even when no
            // listener is set.
            if (playerListener != null) {
                playerListener.onCurrentPositionChanged(StreamRouter.this);
            }

            if (playerListener != null) {
                playerListener.onBufferedPositionChanged(StreamRouter.this);
            }

            // The self-repost keeps the chain alive until removeCallbacks runs in onStateChanged,
            // in setStream(null) or in release; setStream with a real delivery does not stop it.
            handler.postDelayed(this, 1000);
        }
    };

    // Forwards the active adapter's events as if they came from this router.
    public final EventSource.EventSourceListener sourceListener = new EventSource.EventSourceListener() {

        // Installed as the active adapter's callback by setStream; isPlaying below is the router's
        // routed check, so it asks the adapter for the current delivery, not the source argument.
        @Override
        public void onStateChanged(@NonNull EventSource source) {
            // A state change while already playing restarts the single ticker.
            if (isPlaying()) {
                // Removing before posting keeps at most one pending ticker; without it, every
                // state change during playback would queue another self-reposting chain and
                // multiply the tick rate.
                handler.removeCallbacks(ticker);
                // The first tick after a state change comes one second later, not at once.
                handler.postDelayed(ticker, 1000);
            } else {
                // Any state that is not playing, including paused, stops position reports until
                // playback resumes.
                handler.removeCallbacks(ticker);
            }

            // The source argument is dropped; listeners only ever see the router.
            if (playerListener != null) {
                playerListener.onStateChanged(StreamRouter.this);
            }
        }

        @Override
        public void onCompleted(@NonNull EventSource source) {
            if (playerListener != null) {
                playerListener.onCompleted(StreamRouter.this);
            }
        }

        @Override
        public void onPrepared(@NonNull EventSource source) {
            if (playerListener != null) {
                playerListener.onPrepared(StreamRouter.this);
            }
        }

        @Override
        public void onError(@NonNull EventSource source, int code, @NonNull String error) {
            if (playerListener != null) {
                playerListener.onError(StreamRouter.this, code, error);
            }
        }

        @Override
        public void onDurationChanged(@NonNull EventSource source) {
            if (playerListener != null) {
                playerListener.onDurationChanged(StreamRouter.this);
            }
        }

        @Override
        public void onCurrentPositionChanged(@NonNull EventSource source) {
            if (playerListener != null) {
                playerListener.onCurrentPositionChanged(StreamRouter.this);
            }
        }

        @Override
        public void onPlayingChanged(@NonNull EventSource source, boolean isPlaying) {
            if (playerListener != null) {
                playerListener.onPlayingChanged(StreamRouter.this, isPlaying);
            }
        }

        @Override
        public void onSizeChanged(@NonNull EventSource source, int width, int height) {
            if (playerListener != null) {
                playerListener.onSizeChanged(StreamRouter.this, width, height);
            }
        }

        @Override
        public void onBufferedPositionChanged(@NonNull EventSource source) {
            if (playerListener != null) {
                playerListener.onBufferedPositionChanged(StreamRouter.this);
            }
        }
    };

    /**
     * Assigned to the active adapter's listener field by setStream; it reports lifecycle events
     * through the inherited listener, with the router as subject except for onFailed.
     */
    public final PlayerAdapter.Listener adapterListener = new PlayerAdapter.Listener() {

        @Override
        public void onStarted(@NonNull PlayerAdapter<?> adapter) {
            if (listener != null) {
                listener.onStarted(StreamRouter.this);
            }
        }

        @Override
        public void onStopped(@NonNull PlayerAdapter<?> adapter) {
            if (listener != null) {
                listener.onStopped(StreamRouter.this);
            }
        }

        @Override
        public void onFailed(@NonNull PlayerAdapter<?> adapter) {
            // Passes on the adapter that reported it, not the router.
            if (listener != null) {
                listener.onFailed(adapter);
            }
        }

        @Override
        public void onFinished(@NonNull PlayerAdapter<?> adapter) {
            if (listener != null) {
                listener.onFinished(StreamRouter.this);
            }
        }

        // The adapters report under the Listener's own names; these reach the four above.
        @Override
        public void onRenderingStarted(PlayerAdapter<?> adapter) {
            // Calls onStarted on this same object, so a rendering start arrives at listeners as
            // onStarted(router).
            onStarted(adapter);
        }

        @Override
        public void onPlaybackEnded(PlayerAdapter<?> adapter) {
            // Goes through onFinished, so listeners see onFinished(router).
            onFinished(adapter);
        }

        @Override
        public void onMetadataUpdated(PlayerAdapter<?> adapter) {
            if (listener != null) {
                listener.onMetadataUpdated(StreamRouter.this);
            }
        }

        @Override
        public void onTracksChanged(PlayerAdapter<?> adapter) {
            if (listener != null) {
                listener.onTracksChanged(StreamRouter.this);
            }
        }
    };

    @Override
    public void play() {
        // With a null stream or a null delivery the call is dropped silently; the default branch
        // drops any other delivery value the same way, and every routed method below follows this
        // pattern.
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.play();
                    break;
                case TRANSMITTER:
                    broadcast.play();
                    break;
                case MEDIA_SERVER:
                    unicast.play();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void pause() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.pause();
                    break;
                case TRANSMITTER:
                    broadcast.pause();
                    break;
                case MEDIA_SERVER:
                    unicast.pause();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void stop() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.stop();
                    break;
                case TRANSMITTER:
                    broadcast.stop();
                    break;
                case MEDIA_SERVER:
                    unicast.stop();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void reset() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.reset();
                    break;
                case TRANSMITTER:
                    broadcast.reset();
                    break;
                case MEDIA_SERVER:
                    unicast.reset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unlike the routed calls, this runs whatever the delivery is or even without a stream.
     */
    @Override
    public void release() {
        // The pending tick is removed before the adapters are released, so no queued tick fires on
        // released adapters.
        handler.removeCallbacks(ticker);

        broadcast.release();
        multicast.release();
        unicast.release();
    }

    @Override
    public void seekTo(long position) {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.seekTo(position);
                    break;
                case TRANSMITTER:
                    broadcast.seekTo(position);
                    break;
                case MEDIA_SERVER:
                    unicast.seekTo(position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without a routable delivery this returns -1, as getDuration, getBufferedDuration and
     * getLatency do.
     */
    @Override
    public long getCurrentPosition() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getCurrentPosition();
                case TRANSMITTER:
                    return broadcast.getCurrentPosition();
                case MEDIA_SERVER:
                    return unicast.getCurrentPosition();
                default:
                    break;
            }
        }

        return -1;
    }

    @Override
    public long getDuration() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getDuration();
                case TRANSMITTER:
                    return broadcast.getDuration();
                case MEDIA_SERVER:
                    return unicast.getDuration();
                default:
                    break;
            }
        }

        return -1;
    }

    @Override
    public long getBufferedDuration() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getBufferedDuration();
                case TRANSMITTER:
                    return broadcast.getBufferedDuration();
                case MEDIA_SERVER:
                    return unicast.getBufferedDuration();
                default:
                    break;
            }
        }

        return -1;
    }

    /**
     * The no-delivery fallback here is 0, not the -1 the time-based getters use.
     */
    @Override
    public long getBitrate() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getBitrate();
                case TRANSMITTER:
                    return broadcast.getBitrate();
                case MEDIA_SERVER:
                    return unicast.getBitrate();
                default:
                    break;
            }
        }

        return 0;
    }

    /**
     * Both the default branch and a missing delivery give null.
     */
    @Nullable
    @Override
    public String getSessionId() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getSessionId();
                case TRANSMITTER:
                    return broadcast.getSessionId();
                case MEDIA_SERVER:
                    return unicast.getSessionId();
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public boolean isPlaying() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.isPlaying();
                case TRANSMITTER:
                    return broadcast.isPlaying();
                case MEDIA_SERVER:
                    return unicast.isPlaying();
                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public boolean isPaused() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.isPaused();
                case TRANSMITTER:
                    return broadcast.isPaused();
                case MEDIA_SERVER:
                    return unicast.isPaused();
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * The fallback comes from Collections.emptyList, which is immutable, so callers must not add
     * to it.
     */
    @NonNull
    @Override
    public List<TrackInfo> getTracks() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getTracks();
                case TRANSMITTER:
                    return broadcast.getTracks();
                case MEDIA_SERVER:
                    return unicast.getTracks();
                default:
                    break;
            }
        }

        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<? extends TrackInfo> getAudioTracks() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getAudioTracks();
                case TRANSMITTER:
                    return broadcast.getAudioTracks();
                case MEDIA_SERVER:
                    return unicast.getAudioTracks();
                default:
                    break;
            }
        }

        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<TrackInfo> getSubtitleTracks() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getSubtitleTracks();
                case TRANSMITTER:
                    return broadcast.getSubtitleTracks();
                case MEDIA_SERVER:
                    return unicast.getSubtitleTracks();
                default:
                    break;
            }
        }

        return Collections.emptyList();
    }

    /**
     * A null info is passed through unchanged to the active adapter; without a delivery nothing is
     * selected.
     */
    @Override
    public void selectTrack(@NonNull TrackType type, @Nullable TrackInfo info) {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    multicast.selectTrack(type, info);
                    break;
                case TRANSMITTER:
                    broadcast.selectTrack(type, info);
                    break;
                case MEDIA_SERVER:
                    unicast.selectTrack(type, info);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Not routed: this returns the router's own field exactly as setStream last stored it.
     */
    @Nullable
    @Override
    public Stream getStream() {
        return stream;
    }

    @Override
    public long getLatency() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getLatency();
                case TRANSMITTER:
                    return broadcast.getLatency();
                case MEDIA_SERVER:
                    return unicast.getLatency();
                default:
                    break;
            }
        }

        return -1;
    }

    @Nullable
    @Override
    public String getCodec() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.getCodec();
                case TRANSMITTER:
                    return broadcast.getCodec();
                case MEDIA_SERVER:
                    return unicast.getCodec();
                default:
                    return null;
            }
        }

        return null;
    }

    @Override
    public boolean isLive() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.isLive();
                case TRANSMITTER:
                    return broadcast.isLive();
                case MEDIA_SERVER:
                    return unicast.isLive();
                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public boolean isMuted() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.isMuted();
                case TRANSMITTER:
                    return broadcast.isMuted();
                case MEDIA_SERVER:
                    return unicast.isMuted();
                default:
                    break;
            }
        }

        return false;
    }

    @Override
    public boolean hasVideo() {
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery != null) {
            switch (delivery) {
                case CLOUD:
                    return multicast.hasVideo();
                case TRANSMITTER:
                    return broadcast.hasVideo();
                case MEDIA_SERVER:
                    return unicast.hasVideo();
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * The value is stored and then passed to every adapter that implements CastListener, active or
     * not, so inactive adapters also hold the latest offset.
     */
    @Override
    public void setOffset(@Nullable Long value) {
        offset = value;

        // Each check is an instanceof test, so adapters without CastListener are skipped with no
        // error.
        if (broadcast instanceof CastListener) {
            ((CastListener) broadcast).onTimestamp(offset);
        }

        if (multicast instanceof CastListener) {
            ((CastListener) multicast).onTimestamp(offset);
        }

        if (unicast instanceof CastListener) {
            ((CastListener) unicast).onTimestamp(offset);
        }
    }

    /**
     * Mirrors setOffset: it stores the date and passes it to all three adapters that implement
     * CastListener.
     */
    @Override
    public void setTimestamp(@Nullable Date value) {
        timestamp = value;

        if (broadcast instanceof CastListener) {
            ((CastListener) broadcast).onDate(timestamp);
        }

        if (multicast instanceof CastListener) {
            ((CastListener) multicast).onDate(timestamp);
        }

        if (unicast instanceof CastListener) {
            ((CastListener) unicast).onDate(timestamp);
        }
    }

    /**
     * Example: switching from CLOUD to MEDIA_SERVER gives previous = multicast and next = unicast.
     * Multicast loses its callback, listener and stream; unicast gains sourceListener,
     * adapterListener, the stream, offset and timestamp; then controller.showUnicast runs.
     */
    @Override
    public void setStream(@Nullable Stream stream) {
        // This must be read before the field changes, because active() reads the stream field;
        // read afterwards it would return the new adapter, and the old one would never be
        // detached.
        PlayerAdapter<?> previous = active();
        // The field is set before any adapter is touched, so every routed call from here on
        // targets the new delivery.
        this.stream = stream;

        DeliveryType delivery = stream == null ? null : stream.delivery;
        // A null stream and a stream with null delivery both take this branch.
        if (delivery == null) {
            // No stream: detach every adapter from this router.
            if (controller != null) {
                // Hides every player view, since no adapter is about to show anything.
                controller.hideAll();
            }

            // Nothing plays after this, so no further position ticks should be sent.
            handler.removeCallbacks(ticker);

            // setStream(null) goes only to adapters that still hold a stream.
            if (broadcast.getStream() != null) {
                broadcast.setStream(null);
            }

            if (multicast.getStream() != null) {
                multicast.setStream(null);
            }

            if (unicast.getStream() != null) {
                unicast.setStream(null);
            }

            // Clearing the callback and listener cuts off late events from this adapter, so they
            // cannot reach the router's listeners.
            broadcast.setCallback(null);
            broadcast.listener = null;

            // Only the adapters' copies are cleared; the router's offset and timestamp fields stay
            // set for the next activation.
            if (broadcast instanceof CastListener) {
                ((CastListener) broadcast).onTimestamp(null);
            }

            if (broadcast instanceof CastListener) {
                ((CastListener) broadcast).onDate(null);
            }

            multicast.setCallback(null);
            multicast.listener = null;

            if (multicast instanceof CastListener) {
                ((CastListener) multicast).onTimestamp(null);
            }

            if (multicast instanceof CastListener) {
                ((CastListener) multicast).onDate(null);
            }

            unicast.setCallback(null);
            unicast.listener = null;

            if (unicast instanceof CastListener) {
                ((CastListener) unicast).onTimestamp(null);
            }

            if (unicast instanceof CastListener) {
                ((CastListener) unicast).onDate(null);
            }

            // Returning here skips the switch below, so no adapter is rewired.
            return;
        }

        // Switching from one delivery to another detaches the adapter used before and clears its
        // stream, so its events no longer reach the router.
        PlayerAdapter<?> next = active();
        // If the same delivery is set again, the adapter stays attached, and the switch below
        // rewires it and gives it the new stream.
        if (previous != null && previous != next) {
            previous.setCallback(null);
            previous.listener = null;

            // The guard avoids a redundant setStream(null) on an adapter that already has no
            // stream.
            if (previous.getStream() != null) {
                previous.setStream(null);
            }
        }

        // Only the adapter matching the delivery is wired; the other two keep whatever state the
        // code above left them in.
        switch (delivery) {
            case CLOUD:
                // Callback and listener are set before setStream, so any event the adapter raises
                // while taking the stream is already forwarded.
                multicast.setCallback(sourceListener);
                multicast.listener = adapterListener;
                multicast.setStream(stream);

                // The stored offset and timestamp, possibly null, are passed to the adapter now
                // active.
                if (multicast instanceof CastListener) {
                    ((CastListener) multicast).onTimestamp(offset);
                }

                if (multicast instanceof CastListener) {
                    ((CastListener) multicast).onDate(timestamp);
                }

                // Tells the host which player view to show for this delivery; the other branches
                // call showBroadcast or showUnicast.
                if (controller != null) {
                    controller.showMulticast();
                }
                break;
            case TRANSMITTER:
                broadcast.setCallback(sourceListener);
                broadcast.listener = adapterListener;
                broadcast.setStream(stream);

                if (broadcast instanceof CastListener) {
                    ((CastListener) broadcast).onTimestamp(offset);
                }

                if (broadcast instanceof CastListener) {
                    ((CastListener) broadcast).onDate(timestamp);
                }

                if (controller != null) {
                    controller.showBroadcast();
                }
                break;
            case MEDIA_SERVER:
                unicast.setCallback(sourceListener);
                unicast.listener = adapterListener;
                unicast.setStream(stream);

                if (unicast instanceof CastListener) {
                    ((CastListener) unicast).onTimestamp(offset);
                }

                if (unicast instanceof CastListener) {
                    ((CastListener) unicast).onDate(timestamp);
                }

                if (controller != null) {
                    controller.showUnicast();
                }
                break;
            // An unmatched delivery stores the stream but wires no adapter, and active() then
            // returns null as well.
            default:
                break;
        }
    }

    /**
     * All three adapters attach to the same host, whatever the current delivery is.
     */
    @Override
    public void onAttachedToHost(@NonNull PlaybackGlueHost output) {
        broadcast.attach(output);
        multicast.attach(output);
        unicast.attach(output);

        // Only a PlayerControls host becomes the controller; any other host gets no show or hide
        // calls.
        if (output instanceof PlayerControls) {
            PlayerControls pc = (PlayerControls) output;
            controller = pc;

            // Only the multicast and unicast surface callbacks are handed to the controller here.
            pc.setMulticastCallback(multicast.getSurfaceCallback());
            pc.setUnicastCallback(unicast.getSurfaceCallback());
        }
    }

    /**
     * Reverses onAttachedToHost: surface callbacks are cleared first, while the controller
     * reference still exists.
     */
    @Override
    public void onDetachedFromHost() {
        if (controller != null) {
            controller.setUnicastCallback(null);
        }

        if (controller != null) {
            controller.setMulticastCallback(null);
        }

        // Dropping the reference makes later setStream calls skip every show and hide call.
        controller = null;

        // All three adapters are detached, whichever one is active.
        broadcast.detach();
        multicast.detach();
        unicast.detach();
    }

    /** The adapter for the current stream's delivery; null without a stream or delivery. */
    @Nullable
    @Override
    protected PlayerAdapter<?> active() {
        // setStream calls this both before and after storing the new stream, which is how it finds
        // the adapter to detach and the one to wire.
        DeliveryType delivery = stream == null ? null : stream.delivery;
        if (delivery == null) {
            return null;
        }
        switch (delivery) {
            case CLOUD:
                return multicast;
            case TRANSMITTER:
                return broadcast;
            case MEDIA_SERVER:
                return unicast;
            default:
                return null;
        }
    }

    /**
     * A value that reaches the router this way is stored and passed on to the adapters through
     * setOffset.
     */
    @Override
    public void onTimestamp(Long value) {
        setOffset(value);
    }

    /**
     * Routed through setTimestamp, so the date is stored as well as passed to the adapters.
     */
    @Override
    public void onDate(Date value) {
        setTimestamp(value);
    }

    /**
     * The router has no surface callback of its own; surfaces come from the adapters' callbacks
     * that onAttachedToHost hands to the controller.
     */
    @Override
    public SurfaceHolder.Callback getSurfaceCallback() {
        return null;
    }
}
