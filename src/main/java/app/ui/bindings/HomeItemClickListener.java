/*
 * Routes clicks on home screen items to the right screen: for each Recommendation it records an
 * analytics event and then navigates with a Bundle of arguments built for the target. TV, VOD and
 * Recording items open their player when the containing row's owner is ContinueWatching and their
 * detail screen otherwise. Youtube, Channel and Category items go to one destination each, and
 * Image items are enlarged or followed as a URL according to their ClickAction. Each navigation is
 * skipped when HomeFragment.findNavController returns null, but the analytics call just before it
 * has already been made.
 */
package app.ui.bindings;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import br.umtelecom.playtv.R;


import app.device.AnalyticsEvent;

import eu.obvano.data.model.ClickAction;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.HomeFragment;

import app.model.ActionViewHolder;

import app.model2.RecommendationOwner;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;

public final class HomeItemClickListener implements OnItemViewClickedListener {
    public final HomeFragment fragment;

    public HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row object) {
        // Only an ActionViewHolder row carries a RecommendationOwner; a ContinueWatching owner
        // sends TV, VOD and Recording items to their player instead of their detail screen.
        Row row = (Row) object;
        ActionViewHolder actionRow = (ActionViewHolder) (!(row instanceof ActionViewHolder) ? null : row);
        RecommendationOwner owner = actionRow != null ? actionRow.item : null;
        // Clicks on anything that is not a Recommendation fall through and do nothing.
        if (item instanceof Recommendation) {
            Recommendation recommendation = (Recommendation) item;
            switch (recommendation.type) {
                case TV: {
                    // Intrinsics.areEqual is a null-safe equals, so a null owner counts as not
                    // ContinueWatching and leads to the detail screen.
                    if (Intrinsics.areEqual(owner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                        // Continuing a TV item plays its channel rather than the event, so it
                        // needs channelId; when that is null the click is dropped with no
                        // analytics and no navigation.
                        Long channelIdValue = recommendation.channelId;
                        if (channelIdValue != null) {
                            long channelId = channelIdValue;
                            // The analytics id here is the channel id, not recommendation.id as in
                            // the detail branch below.
                            BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, channelId, AnalyticsEvent.EventPlaybackEvent.INSTANCE, null, owner, 8, null);
                            NavController controller = HomeFragment.findNavController(this.fragment);
                            if (controller != null) {
                                // bundleOf with a single Long pair stores channelId as a long,
                                // matching the getLong read in TvPlayerFragmentArgs.fromBundle.
                                Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("channelId", channelId));
                                Date start = recommendation.start;
                                // java.util.Date implements Serializable but not Parcelable, so
                                // this check always takes the putSerializable branch; a null start
                                // is still stored under the date key.
                                if (Parcelable.class.isAssignableFrom(Date.class)) {
                                    args.putParcelable("date", (Parcelable) start);
                                } else if (Serializable.class.isAssignableFrom(Date.class)) {
                                    args.putSerializable("date", start);
                                }

                                // ignoreFollow is set explicitly to false, the same value
                                // TvPlayerFragmentArgs falls back to when the key is absent.
                                args.putBoolean("ignoreFollow", false);
                                controller.navigate(R.id.action_tv_player, args, null);
                            }
                        }
                    } else {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            // Detail screens opened from the home screen always get isTransparent
                            // false.
                            Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", false);
                            controller.navigate(R.id.action_event_detail, args, null);
                        }
                    }
                    break;
                }
                case VOD: {
                    if (Intrinsics.areEqual(owner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodPlaybackEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            // createArgs is reused with ignoreFollow as its boolean key, so this
                            // Bundle holds vodId and ignoreFollow=false for the VOD player.
                            Bundle args = BundleArgs.createArgs("vodId", recommendation.id, "ignoreFollow", false);
                            controller.navigate(R.id.action_vod_player, args, null);
                        }
                    } else {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            Bundle args = BundleArgs.createArgs("vodId", recommendation.id, "isTransparent", false);
                            controller.navigate(R.id.action_vod_detail, args, null);
                        }
                    }
                    break;
                }
                case Recording: {
                    if (Intrinsics.areEqual(owner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingPlaybackEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            // Recording playback is keyed by eventId, like the recording detail
                            // screen in the other branch.
                            Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "ignoreFollow", false);
                            controller.navigate(R.id.action_recording_player, args, null);
                        }
                    } else {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            Bundle args = BundleArgs.createArgs("eventId", recommendation.id, "isTransparent", false);
                            controller.navigate(R.id.action_recording_detail, args, null);
                        }
                    }
                    break;
                }
                case Youtube: {
                    // A Youtube item without a youtubeId is ignored entirely, which matches
                    // YouTubePlayerFragmentArgs.fromBundle rejecting a missing or null youtubeId.
                    String youtubeId = recommendation.youtubeId;
                    if (youtubeId != null) {
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, owner, 8, null);
                        NavController controller = HomeFragment.findNavController(this.fragment);
                        if (controller != null) {
                            // title may be null; YouTubePlayerFragmentArgs keeps a null title as
                            // is.
                            String title = recommendation.title;
                            Bundle args = new Bundle();
                            args.putLong("id", recommendation.id);
                            args.putString("title", title);
                            args.putString("youtubeId", youtubeId);
                            // youtubeChannelName is stored as null rather than left out; either
                            // way fromBundle yields null for it.
                            args.putString("youtubeChannelName", null);
                            controller.navigate(R.id.action_youtube, args, null);
                        }
                    }
                    break;
                }
                case Channel: {
                    // A Channel item's own id is the channel id, so it goes straight to the TV
                    // player with no owner check.
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, null, owner, 8, null);
                    NavController controller = HomeFragment.findNavController(this.fragment);
                    if (controller != null) {
                        Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("channelId", recommendation.id));
                        // start may be null here too; it goes through the same Serializable branch
                        // as in the TV case.
                        Date start = recommendation.start;
                        if (Parcelable.class.isAssignableFrom(Date.class)) {
                            args.putParcelable("date", (Parcelable) start);
                        } else if (Serializable.class.isAssignableFrom(Date.class)) {
                            args.putSerializable("date", start);
                        }

                        args.putBoolean("ignoreFollow", false);
                        controller.navigate(R.id.action_tv_player, args, null);
                    }
                    break;
                }
                case Category: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, owner, 8, null);
                    NavController controller = HomeFragment.findNavController(this.fragment);
                    if (controller != null) {
                        Bundle args = BundleArgs.createArgs("categoryId", recommendation.id, "isTransparent", false);
                        controller.navigate(R.id.action_category_detail, args, null);
                    }
                    break;
                }
                case Image: {
                    // Image items do nothing unless they carry a ClickAction; the null check keeps
                    // the inner switch from throwing NullPointerException on a null enum.
                    ClickAction actionType = recommendation.actionType;
                    if (actionType != null) {
                        switch (actionType) {
                            case Enlarge: {
                                String image = recommendation.image;
                                // Without an image URL the Enlarge click is dropped.
                                if (image != null) {
                                    String url = image;
                                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.ImageDetailEvent.INSTANCE, null, owner, 8, null);
                                    NavController controller = HomeFragment.findNavController(this.fragment);
                                    if (controller != null) {
                                        Bundle args = new Bundle();
                                        // ImageDetailFragmentArgs.fromBundle throws on a null
                                        // imageUrl; the check above guarantees a non-null value
                                        // here.
                                        args.putString("imageUrl", url);
                                        controller.navigate(R.id.action_image_detail, args, null);
                                    }
                                }
                                break;
                            }
                            case Url: {
                                // The link to open comes from action, not from image.
                                String action = recommendation.action;
                                if (action != null) {
                                    String url = action;
                                    NavController controller = HomeFragment.findNavController(this.fragment);
                                    boolean routeResult;
                                    // A link the current destination can handle is opened as a deep link, any other in the web view.
                                    if (controller != null) {
                                        NavDestination destination = controller.getCurrentDestination();
                                        if (destination != null) {
                                            Uri uri = Uri.parse(action);
                                            // Intrinsics.checkExpressionValueIsNotNull throws
                                            // IllegalStateException on a null result; Uri.parse
                                            // returns a Uri for any non-null string.
                                            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
                                            routeResult = destination.hasDeepLink(uri);
                                        } else {
                                            routeResult = false;
                                        }
                                    } else {
                                        routeResult = false;
                                    }

                                    // For example, with no controller or no current destination
                                    // routeResult stays false, so the click opens the URL in the
                                    // web view.
                                    if (routeResult) {
                                        // Deep-link clicks are recorded with openContent, passing
                                        // the URL where the other branches pass an AnalyticsEvent.
                                        BaseAnalyticsFragment.openContent(this.fragment, recommendation.type, recommendation.id, url, null, owner, 8, null);
                                        NavController deepLinkController = HomeFragment.findNavController(this.fragment);
                                        if (deepLinkController != null) {
                                            Uri deepLink = Uri.parse(action);
                                            Intrinsics.checkExpressionValueIsNotNull(deepLink, "Uri.parse(this)");
                                            deepLinkController.navigate(deepLink);
                                        }
                                    } else {
                                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.WebDetailEvent.INSTANCE, null, owner, 8, null);
                                        NavController webController = HomeFragment.findNavController(this.fragment);
                                        if (webController != null) {
                                            Bundle args = new Bundle();
                                            // closeUrl is sent as null and url as the clicked link
                                            // for the web view screen.
                                            args.putString("closeUrl", null);
                                            args.putString("url", url);
                                            webController.navigate(R.id.action_web_view, args, null);
                                        }
                                    }
                                }
                                break;
                            }
                            // Any other ClickAction value leaves the click without effect.
                            default:
                                break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
