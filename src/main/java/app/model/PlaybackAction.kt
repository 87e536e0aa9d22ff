/*
 * Chooses play, resume or no action; play and resume may carry optional episode text.
 */
package app.model

sealed class PlaybackAction {
    data class PlayAction(val episodeInfo: String? = null) : PlaybackAction()

    data class ResumeAction(val episodeInfo: String? = null) : PlaybackAction()

    object NoPlaybackAction : PlaybackAction()
}
