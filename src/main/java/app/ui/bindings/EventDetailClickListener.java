/*
 * Turns a click on a recommendation card in the event detail screen into an analytics record
 * followed by a navigation. Each click checks the item's type and reports the matching detail
 * event through BaseAnalyticsFragment.openContentWithType. It then navigates to that type's detail
 * destination with the item's id and the fragment's current isTransparent flag. Clicks on anything
 * that is not a Recommendation, or on a type other than Category, Recording, TV or VOD, do
 * nothing.
 */
package app.ui.bindings;

import app.device.AnalyticsEvent;
import br.umtelecom.playtv.R;
import app.model2.RecommendationOwner;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.EventDetailFragment;
import app.model.ActionViewHolder;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import support.NavigationUtils;

public final class EventDetailClickListener implements OnItemViewClickedListener {
    public final EventDetailFragment fragment;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row obj2) {
        Row recordingRowDescriptor = (Row) obj2;
        RecommendationOwner recommendationOwner = null;
        // When the row passed in is an ActionViewHolder, its item becomes the recommendation owner
        // reported with the analytics event; for any other row the owner stays null.
        ActionViewHolder actionViewHolder = (ActionViewHolder) (!(recordingRowDescriptor instanceof ActionViewHolder) ? null : recordingRowDescriptor);
        if (actionViewHolder != null) {
            recommendationOwner = actionViewHolder.item;
        }
        if (obj instanceof Recommendation) {
            Recommendation recommendation = (Recommendation) obj;
            // The argument key depends on the type: "categoryId" for categories, "eventId" for
            // recordings and TV events, and "vodId" for VOD. For example, a VOD item with id 42
            // navigates with vodId=42.
            switch (recommendation.type) {
                case Category:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    // isTransparent is copied from this fragment's own arguments, so the detail
                    // screen opened from here gets the same value this screen was opened with.
                    NavigationUtils.findNavControllerForFragment(this.fragment).navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent), null);
                    break;
                case Recording:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavigationUtils.findNavControllerForFragment(this.fragment).navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent), null);
                    break;
                case TV:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavigationUtils.findNavControllerForFragment(this.fragment).navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent), null);
                    break;
                case VOD:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavigationUtils.findNavControllerForFragment(this.fragment).navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent), null);
                    break;
                default:
                    break;
            }
        }
    }

    public EventDetailClickListener(EventDetailFragment eventDetailFragment) {
        this.fragment = eventDetailFragment;
    }
}
