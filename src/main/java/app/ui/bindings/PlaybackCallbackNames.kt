package app.ui.bindings

import app.player2.PlayerViewCallbacks

/**
 * The buffering report PlaybackBaseFragment passes on to its playback controls, under the name it
 * calls: while buffering (paused) the content is not playing.
 */
internal fun PlayerViewCallbacks.setPlaybackPaused(paused: Boolean) = setPlaying(!paused)

/** The error report PlaybackBaseFragment passes on to its playback controls. */
internal fun PlayerViewCallbacks.showErrorMessage(errorFlags: Int, errorMessage: CharSequence) =
    setErrorMessage(errorFlags, errorMessage)
