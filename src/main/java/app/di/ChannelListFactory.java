/*
 * Chooses and builds a card presenter from four definition parameters: a Glide RequestManager, a
 * flag, an ExoPlayer and a track selector. When either player piece is missing, it returns a plain
 * DetailPresenter. When both are present, it returns a VodPreviewPresenter wired with the data
 * source factory, recommendation repository and Widevine callback taken from the scope.
 */
package app.di;

import app.device.ProviderHolder;
import eu.obvano.data.model.Provider;
import eu.obvano.tv.player.WidevineProxyCallback;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import app.ui.presenters.DetailPresenter;
import app.ui.presenters.VodPreviewPresenter;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ChannelListFactory extends Lambda implements Function2 {
    public static final ChannelListFactory INSTANCE = new ChannelListFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        RequestManager requestManager = (RequestManager) ScopeLookup.getParameter(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0);
        // The flag is cast to Boolean and unboxed, so index 1 must hold a non-null value. Indexes
        // 2 and 3 may be null, and their nullness selects the presenter type.
        boolean bool = (Boolean) it.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class));
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = (com.google.android.exoplayer2.SimpleExoPlayer) it.elementAt(2, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class));
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) it.elementAt(3, Reflection.getOrCreateKotlinClass(DefaultTrackSelector.class));
        // ProviderHolder is required via get, but its provider field may still be null, which is
        // why both branches use a null-safe colour.
        Provider provider = ((ProviderHolder) createQualifier.get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null)).provider;
        // Example: parameters (manager, true, null, selector) give a DetailPresenter because the
        // player is null. Only a non-null player together with a non-null selector leads to the
        // preview presenter and its three extra scope lookups.
        return (exoPlayer == null || trackSelector == null) ? new DetailPresenter(requestManager, bool, provider != null ? provider.getColor() : null) : new VodPreviewPresenter(requestManager, bool, provider != null ? provider.getColor() : null, (com.google.android.exoplayer2.upstream.DataSource.Factory) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null), exoPlayer, (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), trackSelector, (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null));
    }

    public ChannelListFactory() {
        super(2);
    }
}
