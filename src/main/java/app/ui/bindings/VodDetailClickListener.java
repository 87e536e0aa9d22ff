/*
 * Handles clicks on recommendations shown on a VOD detail screen. Recording, VOD, TV and Category
 * items each record an analytics detail event and then navigate to their detail destination,
 * carrying the recommendation id and this screen's isTransparent flag. If the clicked row is an
 * ActionViewHolder, its owner goes into the analytics call. Other item classes and types are
 * ignored.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;

import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.VodDetailFragment;

import app.model.ActionViewHolder;

import app.model2.RecommendationOwner;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Row;

import support.NavigationUtils;

public final class VodDetailClickListener implements BaseOnItemViewClickedListener<Object> {
    public final VodDetailFragment fragment;

    public VodDetailClickListener(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object object) {
        // The row argument is cast to Row without a check, so any other non-null class there would
        // throw ClassCastException.
        Row row = (Row) object;
        ActionViewHolder actionRow = (ActionViewHolder) (!(row instanceof ActionViewHolder) ? null : row);
        // A null owner is passed through unchanged to the analytics call.
        RecommendationOwner owner = actionRow != null ? actionRow.item : null;
        if (item instanceof Recommendation) {
            Recommendation recommendation = (Recommendation) item;
            switch (recommendation.type) {
                case Recording: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                    // The analytics event is sent before the controller is looked up, so it is
                    // recorded even if navigation later throws.
                    NavController controller = NavigationUtils.findNavControllerForFragment(this.fragment);
                    // isTransparent comes from this fragment's getArgs(), so the recording detail
                    // opens with the same transparency as the current VOD detail.
                    Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent);
                    controller.navigate(R.id.action_recording_detail, args, null);
                    break;
                }
                case VOD: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                    NavController controller = NavigationUtils.findNavControllerForFragment(this.fragment);
                    // A VOD click here opens another VOD detail screen with the new vodId.
                    Bundle args = BundleArgs.createArgs("vodId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent);
                    controller.navigate(R.id.action_vod_detail, args, null);
                    break;
                }
                case TV: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                    NavController controller = NavigationUtils.findNavControllerForFragment(this.fragment);
                    // TV events and recordings both use the key eventId but lead to different
                    // actions.
                    Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent);
                    controller.navigate(R.id.action_event_detail, args, null);
                    break;
                }
                case Category: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                    NavController controller = NavigationUtils.findNavControllerForFragment(this.fragment);
                    // Category uses the key categoryId, the same key as the category and home
                    // listeners.
                    Bundle args = BundleArgs.createArgs("categoryId", recommendation.id, "isTransparent", this.fragment.getArgs().isTransparent);
                    controller.navigate(R.id.action_category_detail, args, null);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
