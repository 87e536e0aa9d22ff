/*
 * Handles clicks in the TV player's rows. Each of the three playback actions (skip previous, skip
 * next, skip to live) launches its own job on the player fragment's lifecycle scope. A
 * Recommendation hides the parent's controls, logs the opening through openContentWithType with
 * the row's RecommendationOwner when the row has one, and navigates to the detail screen for its
 * type; a YouTube item goes to the YouTube player instead. Any other item is ignored.
 */
package app.ui.bindings;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import app.player.SkipToLiveAction;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.TvPlayerFragment;

public final class TvRecommendationClickListener implements OnItemViewClickedListener {

    public final TvPlayerFragment fragment;
    /**
     * Only this fragment receives the onControlsHidden call; navigation, analytics and the job
     * scopes all use fragment instead.
     */
    public final TvPlaybackFragment parentFragment;

    public TvRecommendationClickListener(TvPlayerFragment fragment, TvPlaybackFragment parentFragment) {
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (!(item instanceof Action)) {
            if (item instanceof Recommendation) {
                // The controls are hidden before any navigation, even for items that then go
                // nowhere, such as a YouTube item without a youtubeId.
                this.parentFragment.onControlsHidden(true);

                // Only rows of type ActionViewHolder carry an owner; for any other row the
                // analytics call gets null.
                ActionViewHolder actionViewHolder = row instanceof ActionViewHolder ? (ActionViewHolder) row : null;
                RecommendationOwner owner = null;
                if (actionViewHolder != null) {
                    owner = actionViewHolder.item;
                }

                Recommendation item3 = (Recommendation) item;
                switch (item3.type) {
                    case TV:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                        fragment.getNavController().navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                        break;
                    case Recording:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                        // RecordingDetailFragmentArgs.fromBundle reads exactly these two keys and
                        // requires eventId, so the key names must stay in step with it.
                        fragment.getNavController().navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                        break;
                    case VOD:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                        // The VOD detail screen takes its id under vodId, not eventId.
                        fragment.getNavController().navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", item3.id, "isTransparent", true), null);
                        break;
                    case Youtube:
                        String youtubeId = item3.youtubeId;
                        // Without a youtubeId, nothing is logged and no navigation happens.
                        if (youtubeId != null) {
                            BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, owner, 8, null);

                            // Without an attached activity the analytics event is still logged,
                            // but no navigation takes place.
                            FragmentActivity activity = fragment.getActivity();
                            if (activity != null) {
                                // YouTube navigation goes through the activity's navHostFragment
                                // controller, not through the fragment's own controller.
                                NavController controller = Navigation.findNavController(activity, R.id.navHostFragment);
                                long id = item3.id;
                                String title = item3.title;
                                // Pops the back stack up to and including the TV player, so going
                                // back from the YouTube screen does not return to the player.
                                // youtubeChannelName is then put explicitly as null.
                                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(R.id.fragment_tv_player, true).build();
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
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                        fragment.getNavController().navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", item3.id, "isTransparent", true), null);
                        break;
                }
            }
        } else {
            if (item instanceof PlaybackControlsRow.SkipPreviousAction) {
                // Each click starts a new job, and nothing here cancels a job still running from
                // an earlier click.
                TvPlayerScreenJoinsKt.launchWhenStarted(LifecycleOwnerKt.getLifecycleScope(fragment), new PlaybackActionJob(this));
            } else if (item instanceof PlaybackControlsRow.SkipNextAction) {
                TvPlayerScreenJoinsKt.launchWhenStarted(LifecycleOwnerKt.getLifecycleScope(fragment), new AlternatePlaybackActionJob(this));
            } else if (item instanceof SkipToLiveAction) {
                TvPlayerScreenJoinsKt.launchWhenStarted(LifecycleOwnerKt.getLifecycleScope(fragment), new SkipToLiveJob(this));
            }
        }
    }
}
