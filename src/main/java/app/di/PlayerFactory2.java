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

/**
 * Builds a StreamPlayer. The caller must pass four parameters by position: ad view provider,
 * SubtitleView, DateListener and DateCallback.
 */
public final class PlayerFactory2 extends runtime.Definition implements functions.Function2 {
    public static final PlayerFactory2 instance;

    static {
        instance = new PlayerFactory2();
    }

    public PlayerFactory2() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parametersObj) {
        scopes.Scope scope = (scopes.Scope) receiver;
        params.ParametersHolder parameters = (params.ParametersHolder) parametersObj;
        // Position 0 is read through the helper, which also null-checks the receiver and the
        // holder.
        com.google.android.exoplayer2.source.ads.b_2.a_2 adViewProvider = (com.google.android.exoplayer2.source.ads.b_2.a_2) ParameterReader.read(scope,
                "$receiver", parameters, "<name for destructuring parameter 0>",
                com.google.android.exoplayer2.source.ads.b_2.a_2.class, 0);
        SubtitleView subtitleView = (SubtitleView) parameters.elementAt(1, runtime.JvmClassMapping.kotlinClass(SubtitleView.class));
        DateListener dateListener = (DateListener) parameters.elementAt(2, runtime.JvmClassMapping.kotlinClass(DateListener.class));
        DateCallback dateCallback = (DateCallback) parameters.elementAt(3, runtime.JvmClassMapping.kotlinClass(DateCallback.class));
        // The allocator is trimmed on reset and uses 65536-byte (64 KiB) segments.
        allocation.BufferAllocator bufferSize = new allocation.BufferAllocator(true, 65536);
        // The buffer limits are 15000 to 50000 ms. Playback starts after 2500 ms are buffered, or
        // 5000 ms after a rebuffer. A target of -1 leaves the byte target to the default.
        BufferLoadControl bufferLoadControl = new BufferLoadControl(bufferSize, 15000, 50000, 2500, 5000, -1, true, null, 0, false);
        // Resolved once here, then passed to both the player and the StreamPlayer so they share
        // the same selector.
        tracks.TrackSelector trackSelector = (tracks.TrackSelector) scope.get(runtime.JvmClassMapping.kotlinClass(tracks.TrackSelector.class), null, null);
        com.google.android.exoplayer2.upstream.b_2.a_2 dataSourceFactory = (com.google.android.exoplayer2.upstream.b_2.a_2) scope.get(runtime.JvmClassMapping.kotlinClass(com.google.android.exoplayer2.upstream.b_2.a_2.class),
                null, null);
        EdgeSession edgeSession = (EdgeSession) scope.get(runtime.JvmClassMapping.kotlinClass(EdgeSession.class), null, null);
        reflect.KClass exceptionClass = runtime.JvmClassMapping.kotlinClass(ExoPlaybackException.class);
        qualifiers.TypeQualifier errorMessageProviderQualifier = new qualifiers.TypeQualifier(exceptionClass);
        // The ExoPlaybackException qualifier picks the ExoPlayer provider rather than the
        // MediaPlayer one.
        errors.ErrorMessageProvider errorMessageProvider = (errors.ErrorMessageProvider) scope.get(runtime.JvmClassMapping.kotlinClass(errors.ErrorMessageProvider.class), errorMessageProviderQualifier, null);
        Context context = koinext.AndroidExt.androidContext(scope);
        ads.AdsMediaSourceFactory.AdsLoaderBuilder adsLoaderBuilder = new ads.AdsMediaSourceFactory.AdsLoaderBuilder(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) scope.get(runtime.JvmClassMapping.kotlinClass(MarlinRuntime.class), null, null);
        // The same load control instance goes to both the ExoPlayer and the StreamPlayer.
        SubtitleLoaderHolder subtitleLoaderHolder = new SubtitleLoaderHolder(bufferLoadControl, trackSelector, subtitleView);
        com.google.android.exoplayer2.o_2 exoPlayer = (com.google.android.exoplayer2.o_2) scope.get(runtime.JvmClassMapping.kotlinClass(com.google.android.exoplayer2.o_2.class),
                null, subtitleLoaderHolder);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) scope.get(runtime.JvmClassMapping.kotlinClass(WidevineProxyCallback.class), null, null);
        return new StreamPlayer(adViewProvider, dataSourceFactory, edgeSession, errorMessageProvider, dateListener, dateCallback, adsLoaderBuilder, bufferLoadControl, marlinRuntime, exoPlayer, trackSelector, widevineProxyCallback);
    }
}
