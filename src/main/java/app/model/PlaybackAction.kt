package app.model

sealed class PlaybackAction {
    /**
     * Null episodeInfo means no episode label is attached.
     */
    data class Play(val episodeInfo: String? = null) : PlaybackAction()

    data class Resume(val episodeInfo: String? = null) : PlaybackAction()

    object NoPlaybackAction : PlaybackAction()
}
