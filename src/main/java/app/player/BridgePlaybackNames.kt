package app.player

/** The player fragment behind an ExoPlayerBridge host, under the name PlayerControlsGlue uses. */
internal val ExoPlayerBridge.playback: app.ui.bindings.PlaybackBaseFragment get() = fragment
