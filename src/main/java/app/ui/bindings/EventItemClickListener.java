package app.ui.bindings;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.EventCardModel;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.TvEventsFragment;
import rows.ItemClickListener;
import support.NavigationUtils;

/**
 * Opens the event detail screen for a clicked event card; clicks on anything else are ignored.
 */
public final class EventItemClickListener implements ItemClickListener {

    public final TvEventsFragment eventsFragment;

    public EventItemClickListener(TvEventsFragment fragment) {
        this.eventsFragment = fragment;
    }

    @Override
    public void onItemClicked(
            androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object item,
            androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object row
    ) {
        if (item instanceof EventCardModel) {
            // Logs the content open first, then navigates; the detail screen is always opened
            // transparent from here.
            BaseContentFragment.openContentWithType(eventsFragment, RecommendationType.TV, ((EventCardModel) item).eventId, AnalyticsEvent.EventDetailEvent.INSTANCE, null, null, 24, null);
            NavigationUtils.findNavControllerForFragment(eventsFragment).h(R.id.action_event_detail, BundleArgs.createArgs("eventId", ((EventCardModel) item).eventId, "isTransparent", true), null);
        }
    }
}
