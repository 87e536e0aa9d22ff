package app.di;

import android.content.Context;

import ads.AdsSupport;
import allocation.BufferAllocator;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.SubtitleView;
import config.PlayerFlags;
import app.device.EdgeSession;
import errors.ErrorMessageProvider;
import eu.obvano.tv.player.MarlinRuntime;
import eu.obvano.tv.player.WidevineProxyCallback;
import extensions.AndroidExt;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import loading.LoadControl;
import params.ParametersHolder;
import player.PlayerDependencies;
import qualifiers.TypeQualifier;
import reflect.KClass;
import scopes.Scope;
import trackselection.TrackSelector;

/**
 * Builds the PlayerDependencies bundle for one player screen, taking the ad view provider and
 * subtitle view as call-time parameters at positions 0 and 1.
 */
public final class PlayerDependenciesFactory extends Lambda implements Function2 {
    public static final PlayerDependenciesFactory INSTANCE = new PlayerDependenciesFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) args;
        com.google.android.exoplayer2.source.ads.b_2.a_2 adViewProvider = (com.google.android.exoplayer2.source.ads.b_2.a_2) ScopeLookup.resolve(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", com.google.android.exoplayer2.source.ads.b_2.a_2.class, 0);
        // Parameter order is a contract with the caller: index 1 must be the SubtitleView.
        SubtitleView view = (SubtitleView) it.elementAt(1, Reflection.getOrCreateKotlinClass(SubtitleView.class));
        // The flag is switched on before any player component is built, so everything created
        // below sees it enabled.
        PlayerFlags.setEnabled(true);
        // A fresh allocator with 65536-byte segments per call, so each player owns its own buffer
        // pool.
        BufferAllocator allocator = new BufferAllocator(true, 65536);
        // Buffer thresholds in milliseconds, for example 15000 minimum and 50000 maximum buffered
        // media, with 2500 and 5000 needed before playback starts or resumes; a new LoadControl is
        // made on every call.
        LoadControl loadControl = new LoadControl(allocator, 15000, 50000, 50000, 2500, 5000, -1, true, 0, false);
        TrackSelector trackSelector = (TrackSelector) createQualifier.get(Reflection.getOrCreateKotlinClass(TrackSelector.class), null, null);
        com.google.android.exoplayer2.upstream.b_2.a_2 dataSourceFactory = (com.google.android.exoplayer2.upstream.b_2.a_2) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.b_2.a_2.class), null, null);
        EdgeSession edgeSession = (EdgeSession) createQualifier.get(Reflection.getOrCreateKotlinClass(EdgeSession.class), null, null);
        KClass exceptionClass = Reflection.getOrCreateKotlinClass(ExoPlaybackException.class);
        // Selects the ErrorMessageProvider bound for ExoPlaybackException rather than any other
        // provider type.
        TypeQualifier exceptionQualifier = new TypeQualifier(exceptionClass);
        ErrorMessageProvider errorMessageProvider = (ErrorMessageProvider) createQualifier.get(Reflection.getOrCreateKotlinClass(ErrorMessageProvider.class), exceptionQualifier, null);
        Context context = AndroidExt.androidContext(createQualifier);
        AdsSupport.AdsLoaderBuilder adsLoaderBuilder = new AdsSupport.AdsLoaderBuilder(context);
        MarlinRuntime marlinRuntime = (MarlinRuntime) createQualifier.get(Reflection.getOrCreateKotlinClass(MarlinRuntime.class), null, null);
        // The player is resolved with this load control, track selector and subtitle view as its
        // parameters, so it shares the same trackSelector later passed to PlayerDependencies.
        SubtitleViewProvider parameters = new SubtitleViewProvider(loadControl, trackSelector, view);
        com.google.android.exoplayer2.o_2 player = (com.google.android.exoplayer2.o_2) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.o_2.class), null, parameters);
        WidevineProxyCallback widevineProxyCallback = (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null);
        PlayerDependencies dependencies = new PlayerDependencies(adViewProvider, dataSourceFactory, edgeSession, errorMessageProvider, adsLoaderBuilder, marlinRuntime, player, trackSelector, widevineProxyCallback);
        return dependencies;
    }

    public PlayerDependenciesFactory() {
        super(2);
    }
}
