/*
 * A closed set of singleton event values, each carrying one fixed lowercase snake_case name
 * string.
 */
package app.device

/**
 * Because the class is sealed, a when over these objects can be exhaustive without an else branch;
 * name is the only data each carries, and no two objects share a name.
 */
sealed class AnalyticsEvent(val name: String) {

    object AppLaunchEvent : AnalyticsEvent("app_launch")
    object CategoryDetailEvent : AnalyticsEvent("category_detail")
    object ChannelPlaybackEvent : AnalyticsEvent("channel_playback")
    object EventDetailEvent : AnalyticsEvent("event_detail")
    object EventPlaybackEvent : AnalyticsEvent("event_playback")
    object ImageDetailEvent : AnalyticsEvent("image_detail")
    object RecordingDetailEvent : AnalyticsEvent("recording_detail")
    object RecordingPlaybackEvent : AnalyticsEvent("recording_playback")
    object VodDetailEvent : AnalyticsEvent("vod_detail")
    object VodPlaybackEvent : AnalyticsEvent("vod_playback")
    object WebDetailEvent : AnalyticsEvent("web_detail")
    object YoutubePlaybackEvent : AnalyticsEvent("youtube_playback")
}
