/*
 * Koin definition that assembles a StreamPlayer. Four call parameters arrive in fixed positions:
 * an AdViewProvider, a SubtitleView, a DateListener and a DateCallback. It creates a fresh
 * BufferLoadControl and resolves the track selector, data source factory, EdgeSession,
 * ExoPlaybackException error provider, MarlinRuntime and WidevineProxyCallback from the scope. It
 * then obtains a SimpleExoPlayer by forwarding the load control, track selector and subtitle view
 * as that definition's parameters, so the player and the StreamPlayer hold the same load control
 * and selector.
 */
package app.di;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;

import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.WidevineProxyCallback;

import app.device.EdgeSession;
import app.player.DateCallback;
import app.player.DateListener;
import app.player.StreamPlayer;
import app.player2.BufferLoadControl;

public final class PlayerFactory2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlayerFactory2 instance;

    static {
        instance = new PlayerFactory2();
    }

    public PlayerFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parametersObj) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.DefinitionParameters parameters = (org.koin.core.parameter.DefinitionParameters) parametersObj;
        com.google.android.exoplayer2.ui.AdViewProvider adViewProvider = (com.google.android.exoplayer2.ui.AdViewProvider) ScopeLookup.getParameter(scope,
                "$receiver", parameters, "<name for destructuring parameter 0>",
                com.google.android.exoplayer2.ui.AdViewProvider.class, 0);
        // Positions 1 to 3 must be present with these types; a caller passing fewer than four
        // parameters makes elementAt throw.
        SubtitleView subtitleView = (SubtitleView) parameters.elementAt(1, kotlin.jvm.JvmClassMappingKt.getKotlinClass(SubtitleView.class));
        DateListener dateListener = (DateListener) parameters.elementAt(2, kotlin.jvm.JvmClassMappingKt.getKotlinClass(DateListener.class));
        DateCallback dateCallback = (DateCallback) parameters.elementAt(3, kotlin.jvm.JvmClassMappingKt.getKotlinClass(DateCallback.class));
        // Pooled buffer memory for this player's load control. With trimOnReset true the allocator
        // releases unused memory on reset, and it hands out segments of 65536 bytes (64 KiB).
        com.google.android.exoplayer2.upstream.DefaultAllocator bufferSize = new com.google.android.exoplayer2.upstream.DefaultAllocator(true, 65536);
        // The numeric arguments go straight to BufferLoadControl, which defines what each one
        // means.
        BufferLoadControl bufferLoadControl = new BufferLoadControl(bufferSize, 15000, 50000, 2500, 5000, -1, true, null, 0, false);
        // DefaultTrackSelector is registered with Factory kind, so this is a new selector for each
        // StreamPlayer. That one object is then shared between the ExoPlayer and the StreamPlayer
        // below.
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector = (com.google.android.exoplayer2.trackselection.DefaultTrackSelector) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.class), null, null);
        com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory = (com.google.android.exoplayer2.upstream.DataSource.Factory) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class),
                null, null);
        // EdgeSession is resolved without qualifier or parameters, so it follows whatever lifetime
        // its own definition sets.
        EdgeSession edgeSession = (EdgeSession) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(EdgeSession.class), null, null);
        kotlin.reflect.KClass exceptionClass = kotlin.jvm.JvmClassMappingKt.getKotlinClass(ExoPlaybackException.class);
        org.koin.core.qualifier.TypeQualifier errorMessageProviderQualifier = new org.koin.core.qualifier.TypeQualifier(exceptionClass);
        // The ExoPlaybackException qualifier selects the ExoPlayer-side provider rather than the
        // one MediaPlayerFactory uses.
        com.google.android.exoplayer2.util.ErrorMessageProvider errorMessageProvider = (com.google.android.exoplayer2.util.ErrorMessageProvider) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.util.ErrorMessageProvider.class), errorMessageProviderQualifier, null);
        Context context = org.koin.android.ext.koin.ModuleExtKt.androidContext(scope);
        // Handed to StreamPlayer as a builder, not as a built ads loader.
        com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder adsLoaderBuilder = new com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(MarlinRuntime.class), null, null);
        // Packs the values the SimpleExoPlayer definition reads as its parameters; their order
        // must match the positions that definition expects.
        SubtitleLoaderHolder subtitleLoaderHolder = new SubtitleLoaderHolder(bufferLoadControl, trackSelector, subtitleView);
        // SimpleExoPlayer is also a Factory definition, so each StreamPlayer built here gets its
        // own player instance, wired to the same load control and track selector it receives.
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = (com.google.android.exoplayer2.SimpleExoPlayer) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class),
                null, subtitleLoaderHolder);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) scope.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(WidevineProxyCallback.class), null, null);
        // Several arguments share interfaces with the scope lookups, so the argument order must
        // track the StreamPlayer constructor exactly.
        return new StreamPlayer(adViewProvider, dataSourceFactory, edgeSession, errorMessageProvider, dateListener, dateCallback, adsLoaderBuilder, bufferLoadControl, marlinRuntime, exoPlayer, trackSelector, widevineProxyCallback);
    }
}
