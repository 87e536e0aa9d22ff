package app.ui.bindings;

import android.os.Bundle;

import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import app.player.SkipToLiveAction;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.TvPlayerFragment;

/**
 * Routes clicks on playback rows: Leanback actions start coroutine jobs, while recommendation
 * cards record an analytics event and then open a detail screen or YouTube.
 */
public final class TvRecommendationClickListener implements j1.z_2 {

    public final TvPlayerFragment fragment;
    public final PlaybackFragmentHost parentFragment;

    public TvRecommendationClickListener(TvPlayerFragment fragment, PlaybackFragmentHost parentFragment) {
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    @Override
    public void a(androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object item, androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object row) {
        // Anything that is neither an action nor a Recommendation is ignored, and so is a
        // Recommendation whose type matches no case.
        if (!(item instanceof j1.a_2)) {
            if (item instanceof Recommendation) {
                // Controls are hidden before navigating, so the overlay is not left showing over
                // the screen that opens next.
                this.parentFragment.onControlsHidden(true);

                // The owning row is optional. When the row is not an ActionViewHolder, the
                // analytics call gets a null owner.
                ActionViewHolder actionViewHolder = row instanceof ActionViewHolder ? (ActionViewHolder) row : null;
                RecommendationOwner owner = null;
                if (actionViewHolder != null) {
                    owner = actionViewHolder.item;
                }

                Recommendation item3 = (Recommendation) item;
                switch (item3.type) {
                    case TV:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                        // Event detail is keyed by "eventId" and shown transparent over the
                        // player.
                        TvPlayerFragment.getNavController(fragment).navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                        break;
                    case Recording:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                        // Recordings reuse the "eventId" key, which is the name
                        // RecordingDetailFragmentArgs reads.
                        TvPlayerFragment.getNavController(fragment).navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", item3.id, "isTransparent", true), null);
                        break;
                    case VOD:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                        TvPlayerFragment.getNavController(fragment).navigate(R.id.action_vod_detail, BundleArgs.createArgs("vodId", item3.id, "isTransparent", true), null);
                        break;
                    case Youtube:
                        String youtubeId = item3.youtubeId;
                        // With no youtubeId there is nothing to play, so neither analytics nor
                        // navigation happens.
                        if (youtubeId != null) {
                            BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, owner, 8, null);

                            // The YouTube route goes through the activity's nav host. It is
                            // skipped when the fragment is not attached to an activity.
                            y0.f_2 activity = fragment.s();
                            if (activity != null) {
                                NavController controller = h.c_2.g(activity, R.id.navHostFragment);
                                long id = item3.id;
                                String title = item3.title;
                                // These options pop back to the TV player destination, inclusive,
                                // so the player is removed from the back stack before YouTube
                                // opens.
                                r1.n_2 navOptions = new r1.n_2(false, R.id.fragment_tv_player, true, -1, -1, -1, -1);
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", id);
                                bundle.putString("title", title);
                                bundle.putString("youtubeId", youtubeId);
                                // Recommendations carry no channel name, so it is passed
                                // explicitly as null.
                                bundle.putString("youtubeChannelName", null);
                                controller.navigate(R.id.action_youtube, bundle, navOptions);
                            }
                        }
                        break;

                    case Category:
                        BaseAnalyticsFragment.openContentWithType(fragment, item3.type, item3.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                        TvPlayerFragment.getNavController(fragment).navigate(R.id.action_category_detail, BundleArgs.createArgs("categoryId", item3.id, "isTransparent", true), null);
                        break;
                }
            }
        } else {
            if (item instanceof androidx.leanback.widget.x_2.h_2) {
                // Each action kind runs as a job in the fragment's lifecycle scope, so it is
                // cancelled with the fragment.
                h.b_2.g(fragment).h(new PlaybackActionJob(this, null));
            } else if (item instanceof androidx.leanback.widget.x_2.i_2) {
                h.b_2.g(fragment).h(new AlternatePlaybackActionJob(this, null));
            } else if (item instanceof SkipToLiveAction) {
                h.b_2.g(fragment).h(new SkipToLiveJob(this, null));
            }
        }
    }
}
