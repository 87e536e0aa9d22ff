/*
 * Handles clicks on recommendations in the VOD player's rows. A click hides the playback
 * fragment's controls, logs the opening through openContentWithType with the row's
 * RecommendationOwner when there is one, and navigates to the matching detail screen; a YouTube
 * item goes to the YouTube player instead. Items that are not Recommendations are ignored, so
 * playback actions are not handled here.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.VodPlayerFragment;

public final class VodRecommendationClickListener implements OnItemViewClickedListener {

    public final VodPlayerFragment fragment;

    public VodRecommendationClickListener(VodPlayerFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof Recommendation) {
            // The controls are hidden first, even when the item's type then leads nowhere, such as
            // a YouTube item without a youtubeId.
            this.fragment.getPlaybackFragment().onControlsHidden(true);

            // Gives null for any row that is not an ActionViewHolder, and the analytics call then
            // receives a null owner.
            ActionViewHolder actionViewHolder = (ActionViewHolder) (row instanceof ActionViewHolder ? row : null);
            RecommendationOwner owner = null;
            if (actionViewHolder != null) {
                owner = actionViewHolder.item;
            }

            Recommendation item3 = (Recommendation) item;
            switch (item3.type) {
                case TV:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, item3.type, item3.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                    this.fragment.getNavController().navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                    break;
                case Recording:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, item3.type, item3.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                    // These keys must match what the target screens read. For the recording
                    // screen, RecordingDetailFragmentArgs.fromBundle requires eventId and falls
                    // back to false for isTransparent.
                    this.fragment.getNavController().navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                    break;
                case VOD:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, item3.type, item3.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                    // The VOD detail screen takes its id as vodId, and the category detail screen
                    // takes it as categoryId.
                    this.fragment.getNavController().navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", item3.id, "isTransparent", true), null);
                    break;
                case Youtube:
                    String youtubeId = item3.youtubeId;
                    // No youtubeId means no analytics event and no navigation.
                    if (youtubeId != null) {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, item3.type, item3.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, owner, 8, null);

                        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                        // A detached fragment has no activity, so the event is logged but no
                        // navigation takes place.
                        if (activity != null) {
                            NavController controller = Navigation.findNavController(activity, R.id.navHostFragment);
                            long id = item3.id;
                            String title = item3.title;
                            // Pops the back stack through the VOD player inclusive, so going back
                            // from YouTube skips the player. Unlike the TV listener,
                            // launchSingleTop is left at its default.
                            NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.fragment_vod_player, true).build();
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", id);
                            bundle.putString("title", title);
                            bundle.putString("youtubeId", youtubeId);
                            bundle.putString("youtubeChannelName", null);
                            controller.navigate(R.id.action_youtube, bundle, navOptions);

                        }
                    }
                    break;
                case Category:
                    BaseAnalyticsFragment.openContentWithType(this.fragment, item3.type, item3.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                    this.fragment.getNavController().navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", item3.id, "isTransparent", true), null);
                    break;
            }
        }
    }
}
