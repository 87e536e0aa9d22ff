package app.player

import androidx.leanback.media.PlaybackGlue
import androidx.leanback.media.PlaybackGlueHost

/**
 * The glue's host (PlaybackGlue.getHost()) under the name the playback glues use for it; null
 * while the glue is not attached to a host.
 */
internal val PlaybackGlue.b: PlaybackGlueHost? get() = host
