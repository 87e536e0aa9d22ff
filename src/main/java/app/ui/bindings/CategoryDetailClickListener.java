/*
 * Handles clicks on items inside a category detail screen. When the clicked item is a
 * Recommendation of type Category, TV, VOD or Recording, it records an analytics event for that
 * type and then navigates to the matching detail destination, passing the recommendation id and
 * the current screen's isTransparent flag. If the containing row is an ActionViewHolder, its owner
 * goes into the analytics call. Items of any other class or type are ignored.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;

import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.CategoryDetailFragment;

import app.model.ActionViewHolder;

import app.model2.RecommendationOwner;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Row;

import support.NavigationUtils;

public final class CategoryDetailClickListener implements BaseOnItemViewClickedListener<Object> {
	public final CategoryDetailFragment fragment;

	public CategoryDetailClickListener(CategoryDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object object) {
		// The fourth argument is the row the item sits in; it is cast to Row without a check, so
		// any other non-null class here would throw ClassCastException.
		Row row = (Row) object;
		ActionViewHolder actionRow = (ActionViewHolder) (!(row instanceof ActionViewHolder) ? null : row);
		// Rows that are not an ActionViewHolder give a null owner, which is passed on to the
		// analytics call as is.
		RecommendationOwner owner = actionRow != null ? actionRow.item : null;
		if (item instanceof Recommendation) {
			Recommendation recommendation = (Recommendation) item;
			switch (recommendation.type) {
			case Category: {
				BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
				NavController controller = NavigationUtils.findNavControllerForFragment(fragment);
				// isTransparent is copied from this fragment's own detail arguments, so a
				// transparent category detail opens the next detail screen transparent as well.
				Bundle args = BundleArgs.createArgs("categoryId", recommendation.id, "isTransparent", fragment.getDetailArgs().isTransparent);
				controller.navigate(R.id.action_category_detail, args, null);
				break;
			}
			case TV: {
				BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
				NavController controller = NavigationUtils.findNavControllerForFragment(fragment);
				Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", fragment.getDetailArgs().isTransparent);
				controller.navigate(R.id.action_event_detail, args, null);
				break;
			}
			case VOD: {
				BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
				NavController controller = NavigationUtils.findNavControllerForFragment(fragment);
				Bundle args = BundleArgs.createArgs("vodId", recommendation.id, "isTransparent", fragment.getDetailArgs().isTransparent);
				controller.navigate(R.id.action_vod_detail, args, null);
				break;
			}
			case Recording: {
				BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
				NavController controller = NavigationUtils.findNavControllerForFragment(fragment);
				// Recordings use the key eventId, the same key as the TV case, but go to the
				// recording detail action instead.
				Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", fragment.getDetailArgs().isTransparent);
				controller.navigate(R.id.action_recording_detail, args, null);
				break;
			}
			default:
				break;
			}
		}
	}
}
