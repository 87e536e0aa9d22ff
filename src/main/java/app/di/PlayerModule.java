/*
 * Koin definition lambda that assembles an ExoStreamPlayer. It takes an AdViewProvider and a
 * SubtitleView from the definition parameters and builds a load control with a long forward buffer
 * and no back buffer. It resolves the track selector, data source factory, session, error
 * provider, Marlin runtime and Widevine proxy callback from the scope. Finally it asks the scope
 * for a SimpleExoPlayer fed with the load control, selector and subtitle view.
 */
package app.di;

import android.content.Context;
import app.device.EdgeSession;
import app.player.ExoStreamPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.WidevineProxyCallback;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.DefaultLoadControl;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.TypeQualifier;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PlayerModule extends Lambda implements Function2 {
    public static final PlayerModule instance = new PlayerModule();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters paramsHolder = (DefinitionParameters) params;
        // Index 0 of the definition parameters. ScopeLookup null-checks scope and paramsHolder
        // first, so a missing element or wrong type fails here before anything is built.
        com.google.android.exoplayer2.ui.AdViewProvider adsComponent = (com.google.android.exoplayer2.ui.AdViewProvider) ScopeLookup.getParameter(scope,
                "$receiver", paramsHolder, "<name for destructuring parameter 0>",
                com.google.android.exoplayer2.ui.AdViewProvider.class, 0);
        // Index 1, so callers must pass the parameters in the order AdViewProvider, then
        // SubtitleView.
        SubtitleView view = (SubtitleView) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(SubtitleView.class));
        com.google.android.exoplayer2.util.Assertions.checkState(true);
        // trimOnReset is true, and each allocation segment is 65536 bytes (64 KiB).
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Min and max buffer are both 50000 ms, so the player aims to hold 50 s ahead. Playback
        // starts once 2500 ms is buffered, or 5000 ms after a rebuffer. A target of -1 leaves the
        // byte target unset so it is derived from the selected tracks, time thresholds take
        // priority over size, and the back buffer is 0 ms.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(50000, 50000, 2500, 5000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).build();
        // Resolved once and passed both to PlayerSetupProvider and ExoStreamPlayer, so the player
        // and its wrapper share the same selector instance.
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = (com.google.android.exoplayer2.trackselection.DefaultTrackSelector) scope.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.class), null, null);
        com.google.android.exoplayer2.upstream.DataSource.Factory upstreamFactory = (com.google.android.exoplayer2.upstream.DataSource.Factory) scope.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null);
        EdgeSession edgeSession = (EdgeSession) scope.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null);
        // The TypeQualifier selects the ErrorMessageProvider registered under the
        // ExoPlaybackException type, not an unqualified one.
        TypeQualifier errorQualifier = new TypeQualifier(Reflection.getOrCreateKotlinClass(ExoPlaybackException.class));
        ErrorMessageProvider errorMessageProvider = (ErrorMessageProvider) scope.get(
                Reflection.getOrCreateKotlinClass(ErrorMessageProvider.class), errorQualifier, null);
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        // Passed as a builder; build() is not called here.
        com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder adsBuilder = new com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) scope.get(Reflection.getOrCreateKotlinClass(MarlinRuntime.class), null, null);
        PlayerSetupProvider setupProvider = new PlayerSetupProvider(loadControl, trackSelector, view);
        // setupProvider goes in the parameters slot of get, so the SimpleExoPlayer definition
        // receives the load control, track selector and subtitle view built above.
        com.google.android.exoplayer2.SimpleExoPlayer player = (com.google.android.exoplayer2.SimpleExoPlayer) scope.get(
                Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class), null, setupProvider);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) scope.get(
                Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null);
        return new ExoStreamPlayer(adsComponent, upstreamFactory, edgeSession, errorMessageProvider, adsBuilder,
                marlinRuntime, player, trackSelector, widevineProxyCallback);
    }

    public PlayerModule() {
        super(2);
    }
}
