/*
 * Reacts to clicks on recommendations shown over the recording player. It hides the player
 * controls, reports the content through openContentWithType, and navigates to the matching detail
 * screen with isTransparent set to true. YouTube items navigate instead through the activity's
 * navHostFragment controller and pop the recording player off the back stack. Items that are not
 * Recommendation objects are ignored entirely, and other recommendation types hide the controls
 * but go nowhere.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import eu.obvano.data.model.Recommendation;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.RecordingPlayerFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavOptions;
import support.NavigationUtils;

public final class RecordingPlayerClickListener implements OnItemViewClickedListener {
    public final RecordingPlayerFragment fragment;

    public RecordingPlayerClickListener(RecordingPlayerFragment recordingPlayerFragment) {
        this.fragment = recordingPlayerFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // This check runs before the controls are hidden, so clicks on other item kinds leave the
        // player overlay untouched.
        if (!(item instanceof Recommendation)) {
            return;
        }
        // Controls are hidden for every recommendation, including a Youtube item with no
        // youtubeId, which then neither reports nor navigates.
        this.fragment.getPlaybackFragment().onControlsHidden(true);
        // rowItem is non-null only when the clicked row is an ActionViewHolder. It is handed to
        // each openContentWithType call below.
        ActionViewHolder actionViewHolder = row instanceof ActionViewHolder ? (ActionViewHolder) row : null;
        RecommendationOwner rowItem = actionViewHolder != null ? actionViewHolder.item : null;
        Recommendation recommendation = (Recommendation) item;
        RecommendationType recommendationType = recommendation.type;
        switch (recommendationType) {
            case Category:
                BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, rowItem, 8, null);
                // The categoryId key must be present because CategoryDetailFragmentArgs.fromBundle
                // throws without it. Passing true overrides that class's false default for
                // isTransparent.
                this.fragment.getNavController()
                        .navigate(R.id.action_category_detail,
                        ArgBundles.of("categoryId", recommendation.id, "isTransparent", true), null);
                break;
            case Recording:
                BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, rowItem, 8, null);
                // Recording and TV items both pass their id under eventId, but each goes to a
                // different destination action.
                this.fragment.getNavController()
                        .navigate(R.id.action_recording_detail,
                        ArgBundles.of("eventId", recommendation.id, "isTransparent", true), null);
                break;
            case TV:
                BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, rowItem, 8, null);
                this.fragment.getNavController()
                        .navigate(R.id.action_event_detail,
                        ArgBundles.of("eventId", recommendation.id, "isTransparent", true), null);
                break;
            case VOD:
                BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, rowItem, 8, null);
                // VOD items use vodId as the key name instead of eventId.
                this.fragment.getNavController()
                        .navigate(R.id.action_vod_detail,
                        ArgBundles.of("vodId", recommendation.id, "isTransparent", true), null);
                break;
            case Youtube: {
                String youtubeId = recommendation.youtubeId;
                if (youtubeId != null) {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, rowItem, 8, null);
                    // getActivity is null when the fragment is detached. In that case
                    // openContentWithType has already been called, but no navigation happens.
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        // The controller comes from the activity's navHostFragment rather than
                        // this.fragment.getNavController(), so the popUpTo below applies to that
                        // host's back stack.
                        NavController navController = NavigationUtils.findNavControllerForActivity(activity, R.id.navHostFragment);
                        long id = recommendation.id;
                        String title = recommendation.title;
                        // Pops the recording player (inclusive) off the back stack.
                        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.fragment_recording_player, true).build();
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", id);
                        bundle.putString("title", title);
                        bundle.putString("youtubeId", youtubeId);
                        // The key is written with a null value, so it exists in the bundle without
                        // a channel name.
                        bundle.putString("youtubeChannelName", null);
                        navController.navigate(R.id.action_youtube, bundle, options);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
