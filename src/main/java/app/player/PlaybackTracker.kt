package app.player

import app.ui.bindings.PlaybackBaseFragment

/**
 * Follows the playback of seekable (non-live) content for the player fragment that holds it
 * (PlaybackBaseFragment.playbackTracker, null when nothing is followed). PlaybackControlsGlue
 * drives it: [start] once the tracks of a non-live item are known, [setPlaying] on every
 * play/pause change, [stop] when the host pauses or live playback begins.
 */
interface PlaybackTracker {
    /** A non-live item is ready: following begins. */
    fun start()

    /** The host paused or playback turned live: following ends. */
    fun stop()

    /** Playback was resumed (true) or paused (false). */
    fun setPlaying(isPlaying: Boolean)
}

/**
 * Live playback began: live content is not followed, so a running tracker is stopped (the glue
 * starts it only for non-live content).
 */
internal fun PlaybackBaseFragment.onLivePlaybackStarted() {
    playbackTracker?.stop()
}
