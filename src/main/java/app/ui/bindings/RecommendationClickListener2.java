/*
 * Turns a click on a Recommendation into an analytics call and a navigation, chosen by the
 * recommendation's type and, for VOD, Recording and TV items, by whether the clicked row's owner
 * is ContinueWatching. The owner comes from the row when it is an ActionViewHolder and is passed
 * on to every BaseAnalyticsFragment call. Continue-watching items go straight to a player
 * destination; the rest open a detail, image, web, deep-link or YouTube destination. Each branch
 * reports first and navigates only when VodsFragment.findNavController returns a controller, so a
 * missing controller still records the event.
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
import app.model.ActionViewHolder;
import app.model2.RecommendationOwner;

import eu.obvano.data.model.ClickAction;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.VodsFragment;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;

public final class RecommendationClickListener2 implements OnItemViewClickedListener {


    public final VodsFragment fragment;

    public RecommendationClickListener2(VodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object o, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Stays null unless the row is an ActionViewHolder with a non-null item; a null owner
        // never equals ContinueWatching, so such clicks take the detail routes.
        RecommendationOwner recommendationOwner = null;

        ActionViewHolder actionViewHolder;
        if (row instanceof ActionViewHolder) {
            actionViewHolder = (ActionViewHolder)row;
        } else {
            actionViewHolder = null;
        }

        RecommendationOwner actionViewHolderItem;
        if((actionViewHolder)!=null){
            actionViewHolderItem = actionViewHolder.item;
        }else {
            actionViewHolderItem=null;
        }
        if (actionViewHolderItem != null) {
            recommendationOwner = actionViewHolderItem;
        }


        // Items that are not Recommendations are ignored, so the owner lookup above has no effect
        // for them.
        if (!(o instanceof Recommendation)) {

            return;
        }

        Recommendation recommendation = (Recommendation)o;
        // A switch on an enum throws NullPointerException when type is null; a type with no case
        // here does nothing.
        switch (recommendation.type) {
            case VOD: {
                // A continue-watching VOD starts playback with vodId and ignoreFollow false; any
                // other owner opens the VOD detail page with isTransparent false.
                if (Intrinsics.areEqual(recommendationOwner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                    BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodPlaybackEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavController navController = VodsFragment.findNavController(fragment);
                    if (navController != null) {
                        long recommendationId1 = recommendation.id;
                        navController.navigate(R.id.action_vod_player, BundleArgs.createArgs("vodId", recommendationId1, "ignoreFollow", false),null);
                    }
                    return;
                }
                BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                NavController recommendationOwner2 = VodsFragment.findNavController(fragment);
                if (recommendationOwner2 != null) {
                    long recommendationId4 = recommendation.id;
                    recommendationOwner2.navigate(R.id.action_vod_detail,BundleArgs.createArgs("vodId", recommendationId4, "isTransparent", false),null);

                }

                return;
            }
            case Category: {

                // Categories open their detail page keyed by categoryId, whatever the owner.
                BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.CategoryDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                NavController vodType = VodsFragment.findNavController(fragment);
                if (vodType != null) {
                    long contentId = recommendation.id;

                    vodType.navigate(R.id.action_category_detail,    BundleArgs.createArgs("categoryId", contentId, "isTransparent", false),null);


                }
                return;
            }
            case Recording: {
                // Recordings follow the same split as VOD: continue watching plays the recording
                // by eventId, otherwise the recording detail opens, both keyed by
                // recommendation.id.
                if (Intrinsics.areEqual(recommendationOwner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                    BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingPlaybackEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavController navController = VodsFragment.findNavController(fragment);
                    if (navController != null) {
                        long recommendationId2 = recommendation.id;
                        navController.navigate(R.id.action_recording_player, BundleArgs.createArgs("eventId", recommendationId2, "ignoreFollow", false),null);


                    }
                    return;
                }
                BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                NavController navController2 = VodsFragment.findNavController(fragment);
                if (navController2 != null) {
                    long recommendationId5 = recommendation.id;
                    navController2.navigate(R.id.action_recording_detail, BundleArgs.createArgs("eventId", recommendationId5, "isTransparent", false),null);

                }
                return;
            }
            case TV: {
                if (Intrinsics.areEqual(recommendationOwner, RecommendationOwner.ContinueWatching.INSTANCE)) {
                    // Continue-watching TV entries play the channel from channelId, not id, at the
                    // start date; if channelId is null the click does nothing, not even the
                    // analytics call.
                    Long channelId = recommendation.channelId;
                    if (channelId != null) {
                        long cid = channelId.longValue();
                        BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, cid, AnalyticsEvent.EventPlaybackEvent.INSTANCE, null, recommendationOwner, 8, null);
                        NavController navController = VodsFragment.findNavController(fragment);
                        if (navController != null) {
                            Date start = recommendation.start;
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("channelId", cid));
                            // The date goes in as Parcelable or Serializable, whichever Date implements
                            if (Parcelable.class.isAssignableFrom(Date.class)) {
                                bundle.putParcelable("date", (Parcelable) start);
                            } else if (Serializable.class.isAssignableFrom(Date.class)) {
                                // java.util.Date implements Serializable but not Parcelable, so
                                // this is the branch taken, storing start as it is.
                                bundle.putSerializable("date", start);
                            }
                            bundle.putBoolean("ignoreFollow", false);
                            navController.navigate(R.id.action_tv_player, bundle, null);

                        }
                    }
                    return;
                }
                // Any other TV entry opens the event detail with eventId set to recommendation.id.
                BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                NavController navController3 = VodsFragment.findNavController(fragment);
                if (navController3 != null) {
                    long recommendationId7 = recommendation.id;
                    navController3.navigate(R.id.action_event_detail, BundleArgs.createArgs("eventId", recommendationId7, "isTransparent", false),null);
                }
                return;
            }
            case Channel: {
                // Channel items go to the TV player whatever the owner, using recommendation.id as
                // channelId and start as the date.
                BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, null, recommendationOwner, 8, null);
                NavController navController = VodsFragment.findNavController(fragment);
                if (navController != null) {
                    long channelId = recommendation.id;
                    Date start = recommendation.start;
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("channelId", channelId));
                    // The date goes in as Parcelable or Serializable, whichever Date implements
                    if (Parcelable.class.isAssignableFrom(Date.class)) {
                        bundle.putParcelable("date", (Parcelable) start);
                    } else if (Serializable.class.isAssignableFrom(Date.class)) {
                        // As in the TV branch, Date is Serializable, so start is stored with
                        // putSerializable.
                        bundle.putSerializable("date", start);
                    }
                    bundle.putBoolean("ignoreFollow", false);
                    navController.navigate(R.id.action_tv_player, bundle, null);

                }
                return;
            }
            case Image: {
                // Image items act on actionType: null does nothing, Enlarge shows the image and
                // Url opens a link; other click actions fall through to the return below.
                ClickAction clickAction = recommendation.actionType;
                if (clickAction == null) {
                    return;
                }

                switch (clickAction) {
                    case Enlarge: {
                        String recommendationImage = recommendation.image;
                        // Without an image URL nothing is reported and nothing opens.
                        if (recommendationImage != null) {
                            BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.ImageDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                            NavController navController = VodsFragment.findNavController(fragment);
                            if (navController != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("imageUrl", recommendationImage);
                                navController.navigate(R.id.action_image_detail, bundle, null);
                            }
                        }
                        return;
                    }
                    case Url: {
                        String recommendationAction = recommendation.action;
                        // A null action does nothing; otherwise the URL is tried as a deep link
                        // first and falls back to the web view.
                        if (recommendationAction != null) {
                            NavController localNavController = VodsFragment.findNavController(fragment);
                            if (localNavController != null) {
                                NavDestination localCurrentDestination = localNavController.getCurrentDestination();
                                if (localCurrentDestination != null) {
                                    Uri localDeepLink = Uri.parse(recommendationAction);
                                    // The deep link is followed only when the current destination
                                    // matches the parsed URI; openContent then receives the raw
                                    // URL string in place of an event object.
                                    if (localCurrentDestination.hasDeepLink(localDeepLink)) {
                                        BaseAnalyticsFragment.openContent(fragment, recommendation.type, recommendation.id, recommendationAction, null, recommendationOwner, 8, null);
                                        NavController localNavController2 = VodsFragment.findNavController(fragment);
                                        if (localNavController2 != null) {
                                            Uri localDeepLink2 = Uri.parse(recommendationAction);
                                            // navigate(Uri) picks the destination from the deep
                                            // link in the navigation graph rather than from an
                                            // action id.
                                            localNavController2.navigate(localDeepLink2);
                                        }
                                        return;
                                    }
                                }
                            }
                            // Reached when there is no controller, no current destination or no
                            // matching deep link; the URL then opens in the web view with closeUrl
                            // null, reported as WebDetailEvent.
                            BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.WebDetailEvent.INSTANCE, null, recommendationOwner, 8, null);
                            NavController localNavController3 = VodsFragment.findNavController(fragment);
                            if (localNavController3 != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("closeUrl", null);
                                bundle.putString("url", recommendationAction);
                                localNavController3.navigate(R.id.action_web_view, bundle, null);
                            }
                        }
                        return;
                    }
                }

                return;
            }
            case Youtube: {
                String recommendationYoutubeId = recommendation.youtubeId;
                // YouTube items need a youtubeId; the destination gets the id, the title as
                // stored, that youtubeId and a null youtubeChannelName.
                if (recommendationYoutubeId != null) {
                    BaseAnalyticsFragment.openContentWithType(fragment, recommendation.type, recommendation.id, AnalyticsEvent.YoutubePlaybackEvent.INSTANCE, null, recommendationOwner, 8, null);
                    NavController localNavController = VodsFragment.findNavController(fragment);
                    if (localNavController != null) {
                        long localId = recommendation.id;
                        String localTitle = recommendation.title;
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", localId);
                        bundle.putString("title", localTitle);
                        bundle.putString("youtubeId", recommendationYoutubeId);
                        bundle.putString("youtubeChannelName", null);
                        localNavController.navigate(R.id.action_youtube, bundle, null);
                    }
                }
                return;
            }
        }
    }


}
