package app.di;

import android.content.Context;
import app.device.EdgeSession;
import app.player.ExoStreamPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.WidevineProxyCallback;
import i6.DefaultAllocator;
import j6.ErrorMessageProvider;
import r4.DefaultLoadControl;
import ve.DefinitionParameters;
import we.TypeQualifier;
import xc.Function2;
import xe.Scope;
import yc.Lambda;
import yc.Reflection;

/**
 * Factory for the stream player: reads an ads component at index 0 and a SubtitleView at index 1
 * from the definition parameters, so callers must pass both in that order.
 */
public final class PlayerModule extends Lambda implements Function2 {
    public static final PlayerModule instance = new PlayerModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        // Index 0 is read through ScopeLookup, which also null-checks the scope and the
        // parameters.
        com.google.android.exoplayer2.source.ads.b_2.a_2 adsComponent = (com.google.android.exoplayer2.source.ads.b_2.a_2) ScopeLookup.getParameter(scope,
                "$receiver", paramsHolder, "<name for destructuring parameter 0>",
                com.google.android.exoplayer2.source.ads.b_2.a_2.class, 0);
        SubtitleView view = (SubtitleView) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(SubtitleView.class));
        i2.d_2.e(true);
        // Passing true trims allocations on reset; 65536 is the size of each allocation in bytes.
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Buffering in milliseconds: 15000 minimum, 50000 maximum, 2500 before playback starts and
        // 5000 after a rebuffer. Its second 50000 is the other minimum-buffer argument, so min and
        // max are not equal. -1 leaves the target buffer bytes unset, and true gives time
        // thresholds priority over size thresholds.
        DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 15000, 50000, 50000, 2500, 5000, -1, true, 0, false);
        // The track selector is passed both to the player setup and to ExoStreamPlayer, so both
        // use the same scoped instance.
        g6.c_2 trackSelector = (g6.c_2) scope.get(Reflection.getOrCreateKotlinClass(g6.c_2.class), null, null);
        com.google.android.exoplayer2.upstream.b_2.a_2 upstreamFactory = (com.google.android.exoplayer2.upstream.b_2.a_2) scope.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.b_2.a_2.class), null, null);
        EdgeSession edgeSession = (EdgeSession) scope.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null);
        // The ErrorMessageProvider is bound under a type qualifier of ExoPlaybackException; an
        // unqualified lookup would not find this binding.
        TypeQualifier errorQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(ExoPlaybackException.class));
        ErrorMessageProvider errorMessageProvider = (ErrorMessageProvider) scope.get(
                Reflection.getOrCreateKotlinClass(ErrorMessageProvider.class), errorQualifier, null);
        Context context = kd.n_2.b(scope);
        w4.b_2.c_2 adsBuilder = new w4.b_2.c_2(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) scope.get(Reflection.getOrCreateKotlinClass(MarlinRuntime.class), null, null);
        // This player is built with the load control, the track selector and the subtitle view
        // passed in as definition parameters, so the player instance depends on this call's
        // parameters.
        PlayerSetupProvider setupProvider = new PlayerSetupProvider(loadControl, trackSelector, view);
        com.google.android.exoplayer2.o_2 player = (com.google.android.exoplayer2.o_2) scope.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.o_2.class), null, setupProvider);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) scope.get(
                Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null);
        return new ExoStreamPlayer(adsComponent, upstreamFactory, edgeSession, errorMessageProvider, adsBuilder,
                marlinRuntime, player, trackSelector, widevineProxyCallback);
    }

    public PlayerModule() {
        super(2);
    }
}
