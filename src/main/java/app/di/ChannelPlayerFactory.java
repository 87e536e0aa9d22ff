/*
 * Chooses and builds a details presenter from four definition parameters: a Glide RequestManager,
 * a flag, an ExoPlayer and a track selector. When either player piece is missing, it returns a
 * DetailsPresenter. When both are present, it returns a RecordingPreviewPresenter that also takes
 * the data source factory, recommendation repository and Widevine callback from the scope.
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
import app.ui.presenters.DetailsPresenter;
import app.ui.presenters.RecordingPreviewPresenter;
import app.data.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ChannelPlayerFactory extends Lambda implements Function2 {
    public static final ChannelPlayerFactory INSTANCE = new ChannelPlayerFactory();

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope createQualifier = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) args;
        RequestManager requestManager = (RequestManager) ScopeLookup.getParameter(createQualifier, "$receiver", it, "<name for destructuring parameter 0>", RequestManager.class, 0);
        // The flag is cast to Boolean and unboxed, so index 1 must be non-null. Indexes 2 and 3
        // may be null, and they select the branch.
        boolean bool = (Boolean) it.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class));
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = (com.google.android.exoplayer2.SimpleExoPlayer) it.elementAt(2, Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.SimpleExoPlayer.class));
        DefaultTrackSelector trackSelector = (DefaultTrackSelector) it.elementAt(3, Reflection.getOrCreateKotlinClass(DefaultTrackSelector.class));
        // The ProviderHolder must exist in the scope, but its provider may be null; the colour
        // then becomes null in either presenter.
        Provider provider = ((ProviderHolder) createQualifier.get(Reflection.getOrCreateKotlinClass(ProviderHolder.class), null, null)).provider;
        // Example: parameters (manager, false, player, selector) take the recording preview
        // branch. Replacing either of the last two with null gives a DetailsPresenter, and the
        // three extra scope lookups are skipped.
        return (exoPlayer == null || trackSelector == null) ? new DetailsPresenter(requestManager, bool, provider != null ? provider.getColor() : null) : new RecordingPreviewPresenter(requestManager, bool, provider != null ? provider.getColor() : null, (com.google.android.exoplayer2.upstream.DataSource.Factory) createQualifier.get(Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.upstream.DataSource.Factory.class), null, null), exoPlayer, (RecommendationRepository) createQualifier.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), trackSelector, (WidevineProxyCallback) createQualifier.get(Reflection.getOrCreateKotlinClass(WidevineProxyCallback.class), null, null));
    }

    public ChannelPlayerFactory() {
        super(2);
    }
}
