/*
 * Handles clicks on channel cards: a click on a ChannelCardModel reports a channel playback event
 * for the card's channelId through BaseAnalyticsFragment.openContentWithType, then navigates to
 * the TV player with that channel, no date and ignoreFollow false. Clicks on any other item do
 * nothing.
 */
package app.ui.bindings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.navigation.NavController;

import br.umtelecom.playtv.R;

import app.device.AnalyticsEvent;
import app.model.ChannelCardModel;

import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.ChannelsFragment;

import support.NavigationUtils;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;

import java.io.Serializable;
import java.util.Date;

public final class ChannelClickListener implements OnItemViewClickedListener {

    public final ChannelsFragment fragment;

    public ChannelClickListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object o, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (!(o instanceof ChannelCardModel)) {
            return;
        }
        ChannelCardModel channelCardModel = (ChannelCardModel)o;
        BaseAnalyticsFragment.openContentWithType(fragment, RecommendationType.Channel, channelCardModel.channelId, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, null, null, 24, null);
        // If the fragment is no longer attached to an activity, the event is still reported but no
        // navigation happens.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        NavController navController = NavigationUtils.findNavControllerForActivity(activity, R.id.navHostFragment);

        Bundle bundle = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("channelId", channelCardModel.channelId));
        // The date goes in as Parcelable or Serializable, whichever Date implements
        if (Parcelable.class.isAssignableFrom(Date.class)) {
            bundle.putParcelable("date", null);
        } else if (Serializable.class.isAssignableFrom(Date.class)) {
            // java.util.Date implements Serializable but not Parcelable, so this branch runs and
            // stores a null date.
            bundle.putSerializable("date", null);
        }
        bundle.putBoolean("ignoreFollow", false);

        navController.navigate(R.id.action_tv_player, bundle, null);

    }
}
