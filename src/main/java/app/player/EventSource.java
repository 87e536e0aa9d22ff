package app.player;

import androidx.leanback.media.PlayerAdapter.Callback;

/**
 * A player that reports its events (the leanback PlayerAdapter seen from the routers). Every
 * app PlayerAdapter is one; its listener is the leanback Callback the player calls. A class, so
 * that a call with a player picks the EventSource overloads below.
 */
public abstract class EventSource extends androidx.leanback.media.PlayerAdapter {

    /**
     * The leanback Callback under the names the routers use. Each leanback callback reaches the
     * method of the same name taking the EventSource, which by default reaches StreamRouter's name
     * for the same event.
     */
    public abstract static class EventSourceListener extends Callback {

        /** A listener passing every event on to the callback the player has at the time. */
        public static EventSourceListener forward(final androidx.leanback.media.PlayerAdapter player) {
            return new EventSourceListener() {
                @Override public void onPlayStateChanged(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onPlayStateChanged(adapter(source)); }
                @Override public void onPreparedStateChanged(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onPreparedStateChanged(adapter(source)); }
                @Override public void onPlayCompleted(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onPlayCompleted(adapter(source)); }
                @Override public void onCurrentPositionChanged(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onCurrentPositionChanged(adapter(source)); }
                @Override public void onBufferedPositionChanged(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onBufferedPositionChanged(adapter(source)); }
                @Override public void onDurationChanged(EventSource source) { Callback c = player.getCallback(); if (c != null) c.onDurationChanged(adapter(source)); }
                @Override public void onVideoSizeChanged(EventSource source, int width, int height) { Callback c = player.getCallback(); if (c != null) c.onVideoSizeChanged(adapter(source), width, height); }
                @Override public void onError(EventSource source, int errorCode, String errorMessage) { Callback c = player.getCallback(); if (c != null) c.onError(adapter(source), errorCode, errorMessage); }
                @Override public void onBufferingStateChanged(EventSource source, boolean start) { Callback c = player.getCallback(); if (c != null) c.onBufferingStateChanged(adapter(source), start); }
                @Override public void onMetadataChanged(androidx.leanback.media.PlayerAdapter source) { Callback c = player.getCallback(); if (c != null) c.onMetadataChanged(source); }
                @Override public void onStateChanged(EventSource source) { onPlayStateChanged(source); }
                @Override public void onPrepared(EventSource source) { onPreparedStateChanged(source); }
                @Override public void onCompleted(EventSource source) { onPlayCompleted(source); }
                @Override public void onSizeChanged(EventSource source, int width, int height) { onVideoSizeChanged(source, width, height); }
                @Override public void onPlayingChanged(EventSource source, boolean isPlaying) { onPlayStateChanged(source); }
                @Override public void onEventUpdated(EventSource source) { onMetadataChanged(adapter(source)); }
                @Override public void onEventStarted(EventSource source) { onCurrentPositionChanged(source); }
                @Override public void onEventDurationChanged(EventSource source) { onDurationChanged(source); }
                @Override public void onEventEnded(EventSource source) { onPlayStateChanged(source); }
            };
        }

        public static androidx.leanback.media.PlayerAdapter adapter(EventSource source) {
            return (androidx.leanback.media.PlayerAdapter) source;
        }

        // leanback's callbacks, passed on under the EventSource

        @Override public void onPlayStateChanged(androidx.leanback.media.PlayerAdapter adapter) { onPlayStateChanged((EventSource) adapter); }
        @Override public void onPreparedStateChanged(androidx.leanback.media.PlayerAdapter adapter) { onPreparedStateChanged((EventSource) adapter); }
        @Override public void onPlayCompleted(androidx.leanback.media.PlayerAdapter adapter) { onPlayCompleted((EventSource) adapter); }
        @Override public void onCurrentPositionChanged(androidx.leanback.media.PlayerAdapter adapter) { onCurrentPositionChanged((EventSource) adapter); }
        @Override public void onBufferedPositionChanged(androidx.leanback.media.PlayerAdapter adapter) { onBufferedPositionChanged((EventSource) adapter); }
        @Override public void onDurationChanged(androidx.leanback.media.PlayerAdapter adapter) { onDurationChanged((EventSource) adapter); }
        @Override public void onVideoSizeChanged(androidx.leanback.media.PlayerAdapter adapter, int width, int height) { onVideoSizeChanged((EventSource) adapter, width, height); }
        @Override public void onError(androidx.leanback.media.PlayerAdapter adapter, int errorCode, String errorMessage) { onError((EventSource) adapter, errorCode, errorMessage); }
        @Override public void onBufferingStateChanged(androidx.leanback.media.PlayerAdapter adapter, boolean start) { onBufferingStateChanged((EventSource) adapter, start); }

        // the same events with the EventSource (StreamRouter2's names)

        public void onPlayStateChanged(EventSource source) { onStateChanged(source); }
        public void onPreparedStateChanged(EventSource source) { onPrepared(source); }
        public void onPlayCompleted(EventSource source) { onCompleted(source); }
        public void onCurrentPositionChanged(EventSource source) { }
        public void onBufferedPositionChanged(EventSource source) { }
        public void onDurationChanged(EventSource source) { }
        public void onVideoSizeChanged(EventSource source, int width, int height) { onSizeChanged(source, width, height); }
        public void onError(EventSource source, int errorCode, String errorMessage) { }
        public void onBufferingStateChanged(EventSource source, boolean start) { }

        // StreamRouter's names

        public void onStateChanged(EventSource source) { }
        public void onPrepared(EventSource source) { }
        public void onCompleted(EventSource source) { }
        public void onSizeChanged(EventSource source, int width, int height) { }
        /** Playing started or stopped; players report it as a play state change. */
        public void onPlayingChanged(EventSource source, boolean isPlaying) { }

        // StreamPlayer's names for the programme (event) being played

        /** The event's data changed (metadata). */
        public void onEventUpdated(EventSource source) { }
        /** A new event started: the position in it changed. */
        public void onEventStarted(EventSource source) { }
        /** The event's duration became known or changed. */
        public void onEventDurationChanged(EventSource source) { }
        /** Playback of the event stopped (paused). */
        public void onEventEnded(EventSource source) { }
    }
}
