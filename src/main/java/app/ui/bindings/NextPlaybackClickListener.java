/*
 * Handles a click on an item in the next-playback list. For TV, Recording and VOD recommendations
 * it logs the matching playback analytics event. If the fragment has a PlayerInteractor, the item
 * is handed to it; if not, the listener navigates to the player destination for that type. A TV
 * item also needs a channel id, and without one the click does nothing, not even analytics. Other
 * types and non-recommendation items are ignored.
 */
package app.ui.bindings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import app.device.AnalyticsEvent;
import br.umtelecom.playtv.R;
import eu.obvano.data.model.Recommendation;
import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import app.player2.PlayerInteractor;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.Row;
import support.NavigationUtils;

import java.io.Serializable;
import java.util.Date;

public final class NextPlaybackClickListener implements BaseOnItemViewClickedListener<Object> {
    public final NextPlaybackItemsFragment fragment;

    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Object obj2) {
        Row recordingRowDescriptor = (Row) obj2;
        if (obj instanceof Recommendation) {
            Recommendation recommendation = (Recommendation) obj;
            switch (recommendation.type) {
                case TV: {
                    // channelId is a nullable Number and is unboxed to a long only after the null
                    // check. That check gates both analytics and playback for TV items.
                    Number number = recommendation.channelId;
                    if (number != null) {
                        long longValue = number.longValue();
                        BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.EventPlaybackEvent.INSTANCE, null, null, 24, null);
                        NextPlaybackItemsFragment nextPlaybackItemsFragment = this.fragment;
                        PlayerInteractor playerInteractor = nextPlaybackItemsFragment.getListener();
                        if (playerInteractor != null) {
                            // When an interactor is present, seekTo gets the channel and the
                            // recommendation's start time with offset, and no new player screen is
                            // opened.
                            PlayerInteractor.PlayerInteractorDefaults.seekTo(playerInteractor, longValue, recommendation.startWithOffset, false, 4, null);
                        } else {
                            NavController findNavControllerForFragment = NavigationUtils.findNavControllerForFragment(nextPlaybackItemsFragment);
                            Date date = recommendation.startWithOffset;
                            // The bundle for the TV player carries channelId as a long, the start
                            // date, and ignoreFollow=false.
                            Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("channelId", longValue));
                            // Date is Serializable but not Parcelable, so the else branch runs and
                            // the date goes in with putSerializable. A null date is stored as
                            // null.
                            if (Parcelable.class.isAssignableFrom(Date.class)) {
                                bundle.putParcelable("date", (Parcelable) date);
                            } else if (Serializable.class.isAssignableFrom(Date.class)) {
                                bundle.putSerializable("date", date);
                            }
                            bundle.putBoolean("ignoreFollow", false);
                            findNavControllerForFragment.navigate(R.id.action_tv_player, bundle, null);
                        }
                    }
                    break;
                }
                case Recording: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.RecordingPlaybackEvent.INSTANCE, null, null, 24, null);
                    NextPlaybackItemsFragment nextPlaybackItemsFragment2 = this.fragment;
                    PlayerInteractor playerInteractor2 = nextPlaybackItemsFragment2.getListener();
                    if (playerInteractor2 != null) {
                        // For recordings, updateProgress is called with the recording id and
                        // false. Without an interactor, navigation uses the "eventId" key instead.
                        playerInteractor2.updateProgress(recommendation.id, false);
                    } else {
                        NavigationUtils.findNavControllerForFragment(nextPlaybackItemsFragment2).navigate(R.id.action_recording_player, BundleArgs.createArgs("eventId", recommendation.id, "ignoreFollow", false), null);
                    }
                    break;
                }
                case VOD: {
                    BaseAnalyticsFragment.openContentWithType(this.fragment, recommendation.type, recommendation.id, AnalyticsEvent.VodPlaybackEvent.INSTANCE, null, null, 24, null);
                    NextPlaybackItemsFragment nextPlaybackItemsFragment3 = this.fragment;
                    PlayerInteractor playerInteractor3 = nextPlaybackItemsFragment3.getListener();
                    if (playerInteractor3 != null) {
                        // VOD items start playback by id through the interactor. Without an
                        // interactor, the VOD player opens with vodId and ignoreFollow=false.
                        playerInteractor3.startPlayback(recommendation.id, false);
                    } else {
                        NavigationUtils.findNavControllerForFragment(nextPlaybackItemsFragment3).navigate(R.id.action_vod_player, BundleArgs.createArgs("vodId", recommendation.id, "ignoreFollow", false), null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public NextPlaybackClickListener(NextPlaybackItemsFragment nextPlaybackItemsFragment) {
        this.fragment = nextPlaybackItemsFragment;
    }
}
