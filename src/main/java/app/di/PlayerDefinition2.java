/*
 * Koin definition that assembles a StreamRouter from three PlayerAdapter instances, each resolved
 * from Koin with its own parameters. It reads five positional parameters, an AdViewProvider, a
 * SubtitleView, a DateListener, a DateCallback and a TvView, and hands different subsets to the
 * TvBroadcastStream, MediaPlayerSession and StreamPlayer definitions.
 */
package app.di;

import android.media.tv.TvView;
import com.google.android.exoplayer2.ui.SubtitleView;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.StreamPlayer;
import app.player.PlayerAdapter;
import app.player.StreamRouter;
import app.player.TvBroadcastStream;
import app.player.MediaPlayerSession;

public final class PlayerDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerDefinition2 INSTANCE = new PlayerDefinition2();

    public PlayerDefinition2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) obj;
        org.koin.core.parameter.DefinitionParameters parametersHolder = (org.koin.core.parameter.DefinitionParameters) obj2;
        // Parameters are positional: callers must pass all five in exactly this order, because a
        // wrong order or a missing value fails here when Koin resolves the definition.
        com.google.android.exoplayer2.ui.AdViewProvider dateProvider = (com.google.android.exoplayer2.ui.AdViewProvider) ScopeLookup.getParameter(scope, "$receiver", parametersHolder, "<name for destructuring parameter 0>", com.google.android.exoplayer2.ui.AdViewProvider.class, 0);
        SubtitleView subtitleView = (SubtitleView) parametersHolder.elementAt(1, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SubtitleView.class));
        DateListener playerView = (DateListener) parametersHolder.elementAt(2, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateListener.class));
        DateCallback overlay = (DateCallback) parametersHolder.elementAt(3, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DateCallback.class));
        TvView tvView = (TvView) parametersHolder.elementAt(4, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvView.class));
        // The listener, callback and TvView are handed over as the parameter supplier for the
        // TvBroadcastStream lookup.
        TvViewStateProvider tvViewStateProvider = new TvViewStateProvider(playerView, overlay, tvView);
        // The lookup is by TvBroadcastStream's class, but the result is cast to PlayerAdapter, so
        // that definition must yield a PlayerAdapter.
        PlayerAdapter stream = (PlayerAdapter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvBroadcastStream.class), null, tvViewStateProvider);
        // The MediaPlayerSession lookup gets only the listener and callback, not the TvView.
        TvPairStateProvider tvPairStateProvider = new TvPairStateProvider(playerView, overlay);
        PlayerAdapter stream2 = (PlayerAdapter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MediaPlayerSession.class), null, tvPairStateProvider);
        // StreamPlayer also gets the AdViewProvider and SubtitleView, while the TvView goes only
        // to the broadcast stream.
        SubtitleParams subtitleParams = new SubtitleParams(dateProvider, subtitleView, playerView, overlay);
        PlayerAdapter stream3 = (PlayerAdapter) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(StreamPlayer.class), null, subtitleParams);
        // The router receives the adapters in the order broadcast stream, media session, stream
        // player.
        return new StreamRouter(stream, stream2, stream3);
    }
}
