/*
 * Routes clicks on recommendation cards in the recordings screen to detail screens. For Category,
 * Recording, TV and VOD items it first reports the matching detail analytics event with the row's
 * owner. It then looks up the navigation controller of the activity's navHostFragment and
 * navigates to the type's detail destination with the item id and isTransparent=false. Other items
 * and types are ignored.
 */
package app.ui.bindings;

import app.device.AnalyticsEvent;
import br.umtelecom.playtv.R;
import app.model2.RecommendationOwner;
import eu.obvano.data.model.Recommendation;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.RecordingsFragment;
import app.model.ActionViewHolder;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import support.NavigationUtils;

import java.util.Objects;

public final class RecordingsClickListener implements BaseOnItemViewClickedListener {
    public final RecordingsFragment fragment;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Object obj2) {
        Row recordingRowDescriptor = (Row) obj2;
        RecommendationOwner recommendationOwner = null;
        // The owner reported to analytics comes from the row only when that row is an
        // ActionViewHolder; otherwise analytics receives null.
        ActionViewHolder actionViewHolder = (ActionViewHolder) (!(recordingRowDescriptor instanceof ActionViewHolder) ? null : recordingRowDescriptor);
        if (actionViewHolder != null) {
            recommendationOwner = actionViewHolder.item;
        }
        if (obj instanceof Recommendation) {
            Recommendation recommendation = (Recommendation) obj;
            switch (recommendation.type) {
                case Category: {
                    RecordingsFragment recordingsFragment4 = this.fragment;
                    long j4 = recommendation.id;
                    int i4 = RecordingsFragment.INITIAL_POSITION;
                    // Objects.requireNonNull throws NullPointerException if the fragment field is
                    // null, before any analytics is sent.
                    Objects.requireNonNull(recordingsFragment4);
                    // The type passed is the constant matching this case, not read again from the
                    // recommendation. The id comes from recommendation.id.
                    BaseAnalyticsFragment.openContentWithType(recordingsFragment4, RecommendationType.Category, j4, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    // getActivity returns null when the fragment is detached. In that case
                    // analytics has already been logged but no navigation happens.
                    FragmentActivity s4 = recordingsFragment4.getActivity();
                    if (s4 != null) {
                        // Navigation goes through the activity's nav host, not the fragment's own
                        // controller, and isTransparent is always false here. For example, a
                        // category with id 7 navigates with categoryId=7 and isTransparent=false.
                        NavigationUtils.findNavControllerForActivity(s4, R.id.navHostFragment).navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", j4, "isTransparent", false), null);
                    }
                    break;
                }
                case Recording: {
                    RecordingsFragment recordingsFragment3 = this.fragment;
                    long j3 = recommendation.id;
                    int i3 = RecordingsFragment.INITIAL_POSITION;
                    Objects.requireNonNull(recordingsFragment3);
                    BaseAnalyticsFragment.openContentWithType(recordingsFragment3, RecommendationType.Recording, j3, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    FragmentActivity s3 = recordingsFragment3.getActivity();
                    if (s3 != null) {
                        // Recordings and TV events share the "eventId" key but lead to different
                        // destinations.
                        NavigationUtils.findNavControllerForActivity(s3, R.id.navHostFragment).navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", j3, "isTransparent", false), null);
                    }
                    break;
                }
                case TV: {
                    RecordingsFragment recordingsFragment = this.fragment;
                    long j = recommendation.id;
                    int i = RecordingsFragment.INITIAL_POSITION;
                    Objects.requireNonNull(recordingsFragment);
                    BaseAnalyticsFragment.openContentWithType(recordingsFragment, RecommendationType.TV, j, AnalyticsEvent.EventDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    FragmentActivity s = recordingsFragment.getActivity();
                    if (s != null) {
                        NavigationUtils.findNavControllerForActivity(s, R.id.navHostFragment).navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", j, "isTransparent", false), null);
                    }
                    break;
                }
                case VOD: {
                    RecordingsFragment recordingsFragment2 = this.fragment;
                    long j2 = recommendation.id;
                    int i2 = RecordingsFragment.INITIAL_POSITION;
                    Objects.requireNonNull(recordingsFragment2);
                    BaseAnalyticsFragment.openContentWithType(recordingsFragment2, RecommendationType.VOD, j2, AnalyticsEvent.VodDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                    FragmentActivity s2 = recordingsFragment2.getActivity();
                    if (s2 != null) {
                        // VOD items use the "vodId" key.
                        NavigationUtils.findNavControllerForActivity(s2, R.id.navHostFragment).navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", j2, "isTransparent", false), null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public RecordingsClickListener(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }
}
