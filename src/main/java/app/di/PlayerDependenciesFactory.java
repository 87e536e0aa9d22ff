/*
 * Assembles an EdgeStreamPlayer from two definition parameters, an ad view provider and a subtitle
 * view, plus services resolved from the Koin scope. It first builds a buffering policy, then asks
 * the scope for a SimpleExoPlayer and passes that policy, the scope's track selector and the
 * subtitle view as parameters. The same track selector reference therefore goes both into the
 * player parameters and into EdgeStreamPlayer. The error message provider is the one qualified by
 * ExoPlaybackException, and a fresh IMA ads loader builder is created on each call.
 */
package app.di;

import android.content.Context;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.Assertions;
import app.device.EdgeSession;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.WidevineProxyCallback;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.google.android.exoplayer2.DefaultLoadControl;
import org.koin.core.parameter.DefinitionParameters;
import app.player.EdgeStreamPlayer;
import org.koin.core.qualifier.TypeQualifier;
import kotlin.reflect.KClass;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class PlayerDependenciesFactory extends Lambda implements Function2 {
    public static final PlayerDependenciesFactory INSTANCE = new PlayerDependenciesFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        com.google.android.exoplayer2.ui.AdViewProvider adViewProvider = (com.google.android.exoplayer2.ui.AdViewProvider) ScopeLookup.getParameter(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", com.google.android.exoplayer2.ui.AdViewProvider.class, 0);
        SubtitleView view = (SubtitleView) it.elementAt(1, Reflection.getOrCreateKotlinClass(SubtitleView.class));
        Assertions.checkState(true);
        // The first argument trims the allocator's memory when it is reset. Each allocation is
        // 65536 bytes (64 KiB).
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        // Durations follow ExoPlayer's order: minimum and maximum buffer both 50 s, 2.5 s buffered
        // before playback starts and 5 s after a rebuffer. The -1 target leaves the byte target to
        // ExoPlayer's own calculation. Time thresholds take priority over size, and no back buffer
        // is kept.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(50000, 50000, 2500, 5000).setTargetBufferBytes(-1).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).build();
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) createQualifier.get(Reflection.getOrCreateKotlinClass(DefaultTrackSelector.class), null, null);
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = (com.google.android.exoplayer2.upstream.DataSource.Factory) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null);
        EdgeSession edgeSession = (EdgeSession) createQualifier.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null);
        KClass exceptionClass = Reflection.getOrCreateKotlinClass(ExoPlaybackException.class);
        // The TypeQualifier built from the ExoPlaybackException class picks the
        // ErrorMessageProvider registered under that qualifier rather than an unqualified one.
        TypeQualifier exceptionQualifier = new TypeQualifier(exceptionClass);
        ErrorMessageProvider errorMessageProvider = (ErrorMessageProvider) createQualifier.get(Reflection.getOrCreateKotlinClass(ErrorMessageProvider.class), exceptionQualifier, null);
        Context context = ModuleExtKt.androidContext(createQualifier);
        ImaAdsLoader.Builder adsLoaderBuilder = new ImaAdsLoader.Builder(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) createQualifier.get(Reflection.getOrCreateKotlinClass(MarlinRuntime.class), null, null);
        PlayerSetupProvider parameters = new PlayerSetupProvider(loadControl, trackSelector, view);
        // PlayerSetupProvider is passed as the parameters argument of get, carrying the load
        // control, track selector and subtitle view built above into the player's definition.
        com.google.android.exoplayer2.SimpleExoPlayer player = (com.google.android.exoplayer2.SimpleExoPlayer) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class), null, parameters);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null);
        // Every collaborator is resolved before this constructor runs, so a missing scope
        // definition fails the call before any EdgeStreamPlayer exists.
        EdgeStreamPlayer dependencies = new EdgeStreamPlayer(adViewProvider, dataSourceFactory, edgeSession, errorMessageProvider, adsLoaderBuilder, marlinRuntime, player, trackSelector, widevineProxyCallback);
        return dependencies;
    }

    public PlayerDependenciesFactory() {
        super(2);
    }
}
