package app.player

import android.view.View
import app.ui.bindings.PlaybackBaseFragment

/**
 * The player fragment's members under the names the playback glues use for them.
 */

/** The black view that covers the video until its first frame renders (shown again on stop). */
internal val PlaybackBaseFragment.shutterView: View? get() = blackBackgroundView

/** Lets the playback controls seek (off for live playback). */
internal fun PlaybackBaseFragment.setSeekingEnabled(enabled: Boolean) {
    playbackControls?.setSeekable(enabled)
}

