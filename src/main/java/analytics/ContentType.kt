package analytics

import app.device.AnalyticsEvent

/** The kind of content a click on a related item opens, with the selection it is logged as. */
enum class ContentType(val event: AnalyticsEvent) {
    Category(AnalyticsEvent.CategoryDetailEvent),
    Recording(AnalyticsEvent.RecordingDetailEvent),
    Tv(AnalyticsEvent.EventDetailEvent),
    Vod(AnalyticsEvent.VodDetailEvent),
    Youtube(AnalyticsEvent.YoutubePlaybackEvent)
}
