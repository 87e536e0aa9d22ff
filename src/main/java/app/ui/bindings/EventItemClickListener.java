/*
 * Opens the event detail screen when an event card is clicked: it first logs an event-detail
 * analytics record through BaseAnalyticsFragment, then navigates with the event id and a
 * transparent flag.
 */
package app.ui.bindings;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.EventCardModel;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.TvEventsFragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;
import support.NavigationUtils;

public final class EventItemClickListener implements OnItemViewClickedListener {

    public final TvEventsFragment eventsFragment;

    public EventItemClickListener(TvEventsFragment fragment) {
        this.eventsFragment = fragment;
    }

    @Override
    public void onItemClicked(
            androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object item,
            androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Row row
    ) {
        if (item instanceof EventCardModel) {
            BaseAnalyticsFragment.openContentWithType(eventsFragment, RecommendationType.TV, ((EventCardModel) item).eventId, AnalyticsEvent.EventDetailEvent.INSTANCE, null, null, 24, null);
            // The argument keys must match what the event detail destination reads; isTransparent
            // is always true from this screen, while RecommendationClickListener forwards its own
            // fragment's flag.
            NavigationUtils.findNavControllerForFragment(eventsFragment).navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", ((EventCardModel) item).eventId, "isTransparent", true), null);
        }
    }
}
