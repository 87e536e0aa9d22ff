package app.di;

import android.media.tv.TvView;
import com.google.android.exoplayer2.ui.SubtitleView;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.ExoPlayerStream;
import app.player.PlayerAdapter;
import app.player.StreamRouter;
import app.player.TvBroadcastStream;
import app.player.TvPairStream;

/**
 * Builds a StreamRouter. It expects five positional parameters: date provider, SubtitleView,
 * DateListener, DateCallback and TvView, in that order.
 */
public final class PlayerDefinition2 extends yc.i_2 implements xc.p_2 {
    public static final PlayerDefinition2 INSTANCE = new PlayerDefinition2();

    public PlayerDefinition2() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        xe.a_2 scope = (xe.a_2) obj;
        ve.a_2 parametersHolder = (ve.a_2) obj2;
        com.google.android.exoplayer2.source.ads.b_2.a_2 dateProvider = (com.google.android.exoplayer2.source.ads.b_2.a_2) DefinitionParams.checkedGet(scope, "$receiver", parametersHolder, "<name for destructuring parameter 0>", com.google.android.exoplayer2.source.ads.b_2.a_2.class, 0);
        SubtitleView subtitleView = (SubtitleView) parametersHolder.a(1, yc.o_2.a(SubtitleView.class));
        DateListener playerView = (DateListener) parametersHolder.a(2, yc.o_2.a(DateListener.class));
        DateCallback overlay = (DateCallback) parametersHolder.a(3, yc.o_2.a(DateCallback.class));
        TvView tvView = (TvView) parametersHolder.a(4, yc.o_2.a(TvView.class));
        // The TvView goes only to the broadcast stream. The pair stream gets just the listener and
        // the overlay, and the ExoPlayer stream also gets the subtitle view and the date provider.
        TvViewStateProvider tvViewStateProvider = new TvViewStateProvider(playerView, overlay, tvView);
        PlayerAdapter stream = (PlayerAdapter) scope.a(yc.o_2.a(TvBroadcastStream.class), null, tvViewStateProvider);
        TvPairStateProvider tvPairStateProvider = new TvPairStateProvider(playerView, overlay);
        PlayerAdapter stream2 = (PlayerAdapter) scope.a(yc.o_2.a(TvPairStream.class), null, tvPairStateProvider);
        SubtitleParams subtitleParams = new SubtitleParams(dateProvider, subtitleView, playerView, overlay);
        PlayerAdapter stream3 = (PlayerAdapter) scope.a(yc.o_2.a(ExoPlayerStream.class), null, subtitleParams);
        // The router receives the streams in the order broadcast, pair, ExoPlayer.
        return new StreamRouter(stream, stream2, stream3);
    }
}
