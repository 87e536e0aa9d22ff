package app.ui.bindings;

import app.device.AnalyticsEvent;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.TvChannelsFragment;
import app.player2.PlayerInteractor;
import app.model.ChannelCardModel;
import rows.ItemClickListener;
import rows.RecordingRowDescriptor;

/**
 * Click handler on the channel list that sends an analytics event and switches the player to the
 * clicked channel.
 */
public final class TvChannelsClickListener implements ItemClickListener {
    public final TvChannelsFragment fragment;

    @Override
    public void onItemClicked(androidx.leanback.widget.d0_2.a_2 itemViewHolder, Object obj, androidx.leanback.widget.g0_2.b_2 rowViewHolder, Object obj2) {
        RecordingRowDescriptor recordingRowDescriptor = (RecordingRowDescriptor) obj2;
        if (obj instanceof ChannelCardModel) {
            BaseAnalyticsFragment.openContentWithType(this.fragment, RecommendationType.Channel, ((ChannelCardModel) obj).channelId, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, null, null, 24, null);
            // No date is passed, so the channel is opened without a start time.
            PlayerInteractor.PlayerInteractorDefaults.seekTo(this.fragment.playerInteractor, ((ChannelCardModel) obj).channelId, null, false, 6, null);
        }
    }

    public TvChannelsClickListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }
}
