/*
 * Routes clicks on search results to the matching screen, reporting each through selectContent
 * together with the current search query. Each branch reports first and then navigates only when
 * SearchFragment.getNavController returns non-null, so a missing controller still leaves the event
 * recorded. Detail screens get isTransparent false. Image items branch again on their click
 * action, either enlarging the picture or opening a web view. Non-Recommendation items and
 * unhandled types do nothing.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;
import app.viewmodels.RecommendationViewModel2;
import androidx.core.os.BundleKt;
import eu.obvano.data.model.ClickAction;
import eu.obvano.data.model.Recommendation;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.SearchFragment;
import androidx.leanback.widget.OnItemViewClickedListener;

import java.io.Serializable;
import java.util.Date;

public final class SearchRecommendationClickListener implements OnItemViewClickedListener {
    public final SearchFragment fragment;

    public SearchRecommendationClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // rowItem is non-null only when the clicked row is an ActionViewHolder. It is passed as
        // the last argument of every report call.
        ActionViewHolder actionViewHolder = row instanceof ActionViewHolder ? (ActionViewHolder) row : null;
        RecommendationOwner rowItem = actionViewHolder != null ? actionViewHolder.item : null;
        // The query is read from view model state before the type check, so it is fetched even for
        // clicks that are then ignored. Its state must already be a
        // RecommendationViewModel2.State, or the cast throws.
        String query = ((RecommendationViewModel2.State) SearchFragment.getViewModel(this.fragment).getState()).getQuery();
        if (!(item instanceof Recommendation)) {
            return;
        }
        Recommendation recommendation = (Recommendation) item;
        RecommendationType recommendationType = recommendation.type;
        switch (recommendationType) {
            case Category: {
                this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, query, rowItem);
                NavController navController = SearchFragment.getNavController(this.fragment);
                if (navController != null) {
                    // categoryId is the required key of CategoryDetailFragmentArgs.fromBundle, and
                    // false keeps the detail screen non-transparent.
                    navController.navigate(R.id.action_category_detail,
                            ArgBundles.of("categoryId", recommendation.id, "isTransparent", false), null);
                }
                break;
            }
            case Channel: {
                this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, query, rowItem);
                NavController navController = SearchFragment.getNavController(this.fragment);
                if (navController != null) {
                    long id = recommendation.id;
                    Date start = recommendation.start;
                    // channelId goes in through bundleOf, and the date is then stored by whichever
                    // interface Date implements. java.util.Date is Serializable and not
                    // Parcelable, so putSerializable is the branch taken, and a null start is
                    // stored as null under date.
                    Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("channelId", id));
                    if (Parcelable.class.isAssignableFrom(Date.class)) {
                        bundle.putParcelable("date", (Parcelable) start);
                    } else if (Serializable.class.isAssignableFrom(Date.class)) {
                        bundle.putSerializable("date", start);
                    }
                    bundle.putBoolean("ignoreFollow", false);
                    navController.navigate(R.id.action_tv_player, bundle, null);
                }
                break;
            }
            case Image: {
                ClickAction clickAction = recommendation.actionType;
                // An image with no click action, or with an action other than Enlarge or Url, is
                // neither reported nor opened.
                if (clickAction == null) {
                    break;
                }
                switch (clickAction) {
                    case Enlarge: {
                        String imageUrl = recommendation.image;
                        // The click is reported only when there is an image URL to show, so images
                        // without one leave no event.
                        if (imageUrl != null) {
                            this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.ImageDetailEvent.INSTANCE, query, rowItem);
                            NavController navController = SearchFragment.getNavController(this.fragment);
                            if (navController != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("imageUrl", imageUrl);
                                navController.navigate(R.id.action_image_detail, bundle, null);
                            }
                        }
                        break;
                    }
                    case Url: {
                        String url = recommendation.action;
                        // A Url action with no action string is neither reported nor opened.
                        if (url != null) {
                            this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.WebDetailEvent.INSTANCE, query, rowItem);
                            NavController navController = SearchFragment.getNavController(this.fragment);
                            if (navController != null) {
                                Bundle bundle = new Bundle();
                                // closeUrl is written as null so that the key exists alongside
                                // url.
                                bundle.putString("closeUrl", null);
                                bundle.putString("url", url);
                                navController.navigate(R.id.action_web_view, bundle, null);
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case Recording: {
                this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, query, rowItem);
                NavController navController = SearchFragment.getNavController(this.fragment);
                if (navController != null) {
                    // Recording and TV both pass their id under eventId, but they target different
                    // destination actions.
                    navController.navigate(R.id.action_recording_detail,
                            ArgBundles.of("eventId", recommendation.id, "isTransparent", false), null);
                }
                break;
            }
            case TV: {
                this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, query, rowItem);
                NavController navController = SearchFragment.getNavController(this.fragment);
                if (navController != null) {
                    navController.navigate(R.id.action_event_detail,
                            ArgBundles.of("eventId", recommendation.id, "isTransparent", false), null);
                }
                break;
            }
            case VOD: {
                this.fragment.selectContent(recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, query, rowItem);
                NavController navController = SearchFragment.getNavController(this.fragment);
                if (navController != null) {
                    navController.navigate(R.id.action_vod_detail,
                            ArgBundles.of("vodId", recommendation.id, "isTransparent", false), null);
                }
                break;
            }
            case Youtube: {
                String youtubeId = recommendation.youtubeId;
                if (youtubeId != null) {
                    // This branch goes through openContentWithType instead of selectContent, and
                    // the search query is not among its arguments.
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, rowItem, 8, null);
                    NavController navController = SearchFragment.getNavController(this.fragment);
                    if (navController != null) {
                        long id = recommendation.id;
                        String title = recommendation.title;
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", id);
                        bundle.putString("title", title);
                        bundle.putString("youtubeId", youtubeId);
                        bundle.putString("youtubeChannelName", null);
                        // No NavOptions are given here, unlike the recording player listener,
                        // which pops its own screen with popUpTo.
                        navController.navigate(R.id.action_youtube, bundle, null);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
