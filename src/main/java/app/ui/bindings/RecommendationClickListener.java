/*
 * Routes clicks on recommendation cards in a recording detail screen. The recommendation's type
 * chooses which detail analytics event is logged and which destination is opened: event,
 * recording, VOD or category detail. When the clicked row is an ActionViewHolder, its item is
 * passed along as the analytics owner. The current screen's isTransparent argument is forwarded
 * unchanged to the next destination.
 */
package app.ui.bindings;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.RecordingDetailFragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import support.NavigationUtils;

public final class RecommendationClickListener implements OnItemViewClickedListener {

    public final RecordingDetailFragment recordingFragment;

    public RecommendationClickListener(RecordingDetailFragment fragment) {
        this.recordingFragment = fragment;
    }

    @Override
    public void onItemClicked(
            Presenter.ViewHolder itemViewHolder, Object item,
            RowPresenter.ViewHolder rowViewHolder, Row row
    ) {
        // Rows of any other kind give a null owner, and the analytics call receives that null.
        RecommendationOwner owner = row instanceof ActionViewHolder ? ((ActionViewHolder) row).item : null;
        if (item instanceof Recommendation) {
            // Every handled case logs first and then navigates, using the recommendation's id as
            // the content id.
            switch (((Recommendation) item).type) {
                case TV:
                    BaseAnalyticsFragment.openContentWithType(recordingFragment, ((Recommendation) item).type, ((Recommendation) item).id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                    // TV and recording destinations both read the id under eventId, while VOD uses
                    // vodId and category uses categoryId; these keys must match each destination's
                    // argument names, for example VodDetailFragmentArgs.fromBundle, which throws
                    // when vodId is missing.
                    NavigationUtils.findNavControllerForFragment(recordingFragment).navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", ((Recommendation) item).id, "isTransparent", recordingFragment.getArgs().isTransparent), null);
                    break;
                case Recording:
                    BaseAnalyticsFragment.openContentWithType(recordingFragment, ((Recommendation) item).type, ((Recommendation) item).id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                    NavigationUtils.findNavControllerForFragment(recordingFragment).navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", ((Recommendation) item).id, "isTransparent", recordingFragment.getArgs().isTransparent), null);
                    break;
                case VOD:
                    BaseAnalyticsFragment.openContentWithType(recordingFragment, ((Recommendation) item).type, ((Recommendation) item).id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                    NavigationUtils.findNavControllerForFragment(recordingFragment).navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", ((Recommendation) item).id, "isTransparent", recordingFragment.getArgs().isTransparent), null);
                    break;
                case Category:
                    BaseAnalyticsFragment.openContentWithType(recordingFragment, ((Recommendation) item).type, ((Recommendation) item).id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                    NavigationUtils.findNavControllerForFragment(recordingFragment).navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", ((Recommendation) item).id, "isTransparent", recordingFragment.getArgs().isTransparent), null);
                    break;
                // Any other recommendation type neither logs nor navigates.
                default:
                    break;
            }

        }
    }
}
