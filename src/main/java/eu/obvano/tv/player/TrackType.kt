package eu.obvano.tv.player

/**
 * Kind of a selectable player track. The order matters: TV input sessions map the ordinal to the
 * TvTrackInfo types (Audio 0, Video 1, Text 2).
 */
enum class TrackType {
    Audio,
    Video,
    Text
}
