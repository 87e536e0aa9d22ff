package app.ui.bindings

import analytics.ContentType
import androidx.leanback.widget.BrowseFrameLayout
import app.model2.RecommendationOwner
import br.umtelecom.playtv.R
import eu.obvano.data.model.RecommendationType
import eu.obvano.tv.fragments.YouTubePlayerFragment

/*
 * Names YouTubePlayerFragment uses for its view and its analytics call.
 */

/** The screen's root (layout fragment_youtube), which holds focus inside the overlays. */
internal val YouTubePlayerFragment.browseFrameLayout: BrowseFrameLayout
    get() = requireView().findViewById(R.id.browseFrameLayout)

/** Logs a click on a related item as [BaseAnalyticsFragment.openContentWithType] does. */
internal fun BaseAnalyticsFragment.logRecommendationClick(
    type: RecommendationType, id: Long, contentType: ContentType, rowType: RecommendationOwner?
) = BaseAnalyticsFragment.openContentWithType(this, type, id, contentType.event, null, rowType, 0, null)
