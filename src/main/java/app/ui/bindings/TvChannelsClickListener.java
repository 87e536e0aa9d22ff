/*
 * Handles a click on a channel card in the TV channels screen. It logs a channel playback event
 * for the card's channel id, then asks the fragment's PlayerInteractor to seek to that channel
 * with no start date. Clicks on anything that is not a ChannelCardModel are ignored.
 */
package app.ui.bindings;

import app.device.AnalyticsEvent;
import eu.obvano.data.model.RecommendationType;
import eu.obvano.tv.fragments.TvChannelsFragment;
import app.player2.PlayerInteractor;
import app.model.ChannelCardModel;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Row;

public final class TvChannelsClickListener implements OnItemViewClickedListener {
    public final TvChannelsFragment fragment;

    @Override
    public void onItemClicked(androidx.leanback.widget.Presenter.ViewHolder itemViewHolder, Object obj, androidx.leanback.widget.RowPresenter.ViewHolder rowViewHolder, Row obj2) {
        Row recordingRowDescriptor = obj2;
        if (obj instanceof ChannelCardModel) {
            BaseAnalyticsFragment.openContentWithType(this.fragment, RecommendationType.Channel, ((ChannelCardModel) obj).channelId, AnalyticsEvent.ChannelPlaybackEvent.INSTANCE, null, null, 24, null);
            // There is no navigation fallback here: the interactor returned by getPlayerInteractor
            // is used directly.
            PlayerInteractor.PlayerInteractorDefaults.seekTo(this.fragment.getPlayerInteractor(), ((ChannelCardModel) obj).channelId, null, false, 6, null);
        }
    }

    public TvChannelsClickListener(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }
}
